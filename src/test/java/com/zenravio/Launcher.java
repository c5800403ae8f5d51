package com.zenravio;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under its host here, Robolectric (mvn -q test -Dtest=Launcher): opens MainWindow
 * as a launcher would and prints what the screen then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher
{
	@Test
	public void start()
	{
		MainWindow window = Robolectric.buildActivity(MainWindow.class).create().start().resume().visible().get();
		System.out.println("Titles:");
		print(window.findViewById(R.id.pagerTitleStrip));
		System.out.println("Page " + window.pager.getCurrentItem() + ":");
		print(window.p_adapter.getItem(window.pager.getCurrentItem()).getView());
	}

	private static void print(View view)
	{
		if(view instanceof TextView)
			System.out.println("  " + ((TextView)view).getText());
		else if(view instanceof ViewGroup)
			for(int i = 0; i < ((ViewGroup)view).getChildCount(); i++)
				print(((ViewGroup)view).getChildAt(i));
	}
}
