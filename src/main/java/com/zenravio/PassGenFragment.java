package com.zenravio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The generator page. Its buttons call MainWindow's onClick through android:onClick in the layout.
 */
public class PassGenFragment extends Fragment
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.pass_gen_layout, container, false);
	}
}
