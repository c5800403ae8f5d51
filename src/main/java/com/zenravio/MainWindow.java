/*
 * Hosts a three-page pager and handles the buttons that make, copy and clear passwords. onCreate
 * builds the pager, opens it on the generator page and registers an adapter over Common.Data's
 * shared history list. onClick reads the generation settings from the default shared preferences,
 * builds the password with SecureRandom, shows it, prepends it to that list and refreshes the
 * adapter and the history fragment. Each button press also sends an analytics event through
 * EasyTracker, whose activity tracking is started and stopped in onStart and onStop.
 */
package com.zenravio;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import java.security.SecureRandom;
import java.util.Random;

public class MainWindow extends FragmentActivity implements OnClickListener
{
	static final String tag = "AEGIS";

	static final String small_letters_a = "aeiouy";
	static final String big_letters_a = "AEIOUY";

	static final String small_letters_b = "bcdfghjklmnpqrstvwxz";
	static final String big_letters_b = "BCDFGHJKLMNPQRSTVWXZ";

	static final String nums = "0123456789";

	static final String specs = "!@#$%+-*,()";

	static final String underscore = "_";

	/**
	 * Vocable passwords are built from pairs of adjacent characters in this string, so its order
	 * decides which pairs can appear.
	 */
	static final String syllables = "anemelotakinorofogidesibidakapolicetiguhavewekunitesok0123456789";
	
	SharedPreferences prefs;
	Editor editor;

	PagerAdapter p_adapter;
	ViewPager pager;
	/**
	 * Last generated password, which the copy button copies; it stays empty until a password is
	 * made.
	 */
	String res = "";

	@Override
    protected void onStart()
	{
        super.onStart();
        // Starting and stopping the tracker in onStart and onStop ties the analytics session to
        // the span in which the activity is visible.
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_layout);

		p_adapter = new PagerAdapter(getSupportFragmentManager(), getApplicationContext());

		pager = (ViewPager)findViewById(R.id.viewpager);
		pager.setAdapter(p_adapter);

		// Index 1 is the generator page, between settings (0) and history (2) as PagerAdapter
		// orders them.
		pager.setCurrentItem(1);
		
		// Before Honeycomb the window title view is recolored white.
		if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB)
		{
			TextView t = (TextView)findViewById(android.R.id.title);
			t.setTextColor(Color.rgb(255, 255, 255));
		}
		
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		// The adapter wraps Common.Data's list directly, so onClick changes that list and then
		// calls notifyDataSetChanged to refresh the history view.
		ArrayAdapter<String> adpt = new ArrayAdapter<String>(this, android.R.layout.select_dialog_singlechoice, Common.Data.GetList());
		adpt.setNotifyOnChange(true);
		Common.Data.SetAdapter(adpt);
	}

	/**
	 * An empty string only shows a message. Otherwise the newer ClipboardManager is used from
	 * Honeycomb on and the deprecated text clipboard below it, and both paths show the same
	 * success toast.
	 */
	private void CopyPassword(String string)
	{
		if(string.length() == 0)
			Common.ShowMessage(this, R.string.nothing_copy);
		else
		{
			if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
			{
				ClipboardManager clip = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData cl = ClipData.newPlainText("pass", string);
				clip.setPrimaryClip(cl);

				Common.ShowMessage(this, R.string.copy_success);
			}
			else
			{
				@SuppressWarnings("deprecation")
				android.text.ClipboardManager clipboard = (android.text.ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setText(string);

				Common.ShowMessage(this, R.string.copy_success);
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		Tracker tracker = EasyTracker.getInstance(this);
		
		switch(v.getId())
		{
		case R.id.copy:
			CopyPassword(res);
			tracker.send(MapBuilder.createEvent(
					getResources().getString(R.string.CATEGORY),
                    getResources().getString(R.string.CopyFromMainWindow),
                    null,
                    null).build());
			break;
		case R.id.copy_from_history:
			// The checked position indexes straight into the shared list, because the adapter
			// shows that list in the same order.
			if(Common.Data.GetFragment().getListView().getCheckedItemPosition() != ListView.INVALID_POSITION)
			{
				String point = Common.Data.GetList().get(Common.Data.GetFragment().getListView().getCheckedItemPosition());
				CopyPassword(point);
			}
			else
				Common.ShowMessage(this, R.string.nothing_selected);
			
			tracker.send(MapBuilder.createEvent(
					getResources().getString(R.string.CATEGORY),
                    getResources().getString(R.string.CopyFromHistory),
                    null,
                    null).build());
			break;
		case R.id.clear:
			// Clearing the choices as well keeps an old checked position from pointing past the
			// emptied list.
			Common.Data.GetList().clear();
			Common.Data.GetFragment().getListView().clearChoices();
			Common.Data.GetAdapter().notifyDataSetChanged();
			tracker.send(MapBuilder.createEvent(
					getResources().getString(R.string.CATEGORY),
                    getResources().getString(R.string.ClearHistory),
                    null,
                    null).build());
			break;
		case R.id.make:
			// If parsing fails in usual mode, len stays 1: the catch saves the default of 12 for
			// later clicks, but this click still makes a one-character password.
			int len = 1;
			String mode = prefs.getString("mode", "");
			// An unset mode is treated as usual generation.
			if(mode.equals("usual") || mode.equals(""))
			{
				Random random = new SecureRandom();

				try
				{
					len = Integer.parseInt(prefs.getString("password_length", ""));

					// A length above the maximum is clamped and saved back, and 0 becomes the
					// minimum without being saved.
					if(len > Common.max_pass_length)
					{
						len = Common.max_pass_length;

						editor = prefs.edit();
						editor.putString("password_length", Integer.toString(len));
						editor.commit();
					}
					else if(len == 0)
						len = Common.min_pass_length;
				}
				catch(NumberFormatException e){
					editor = prefs.edit();
					editor.putString("password_length", Integer.toString(Common.default_pass_length));
					editor.commit();
				}
				
				Boolean vocable = prefs.getBoolean("vocable", false);
				if(vocable)
				{
					res = "";
					tracker.send(MapBuilder.createEvent(
							getResources().getString(R.string.CATEGORY),
		                    getResources().getString(R.string.MakeVocablePassword),
		                    null,
		                    null).build());
					// A length of 1 takes one random character. An even length takes len/2
					// adjacent pairs. An odd length takes pairs for len-1 and then one random
					// character, so 7 gives three pairs plus one character.
					if(len == 1)
						res += syllables.charAt(random.nextInt(syllables.length()));
					else
					{
						if(len % 2 != 0)
						{
							len--;
							for(int i = 0; i < len; i++, i++)
							{
								int index = random.nextInt(syllables.length());
								
								// leave room for the second character of the pair
								if(index == syllables.length() - 1)
									index--;

								// A pair starts at index and continues at index+1, so the last
								// character never starts a pair and the second-to-last one is
								// chosen for two of the 64 draws.
								res += syllables.charAt(index);
								res += syllables.charAt(index+1);
							}
							res += syllables.charAt(random.nextInt(syllables.length()));
						}
						else
						{
							for(int i = 0; i < len; i++, i++)
							{
								int index = random.nextInt(syllables.length());
								
								if(index == syllables.length() - 1)
									index--;

								res += syllables.charAt(index);
								res += syllables.charAt(index+1);
							}
						}
					}
					
				}
				else
				{
					String symbols = "";
					tracker.send(MapBuilder.createEvent(
							getResources().getString(R.string.CATEGORY),
		                    getResources().getString(R.string.MakeUsualPassword),
		                    null,
		                    null).build());
					
					// Groups are added in a fixed order, consonants before vowels in each case,
					// and each one is on unless its preference is false. The draw below is uniform
					// over the combined string, so larger groups show up more often.
					if(prefs.getBoolean("big_letters", true))
					{
						symbols += big_letters_b;
						symbols += big_letters_a;
					}

					if(prefs.getBoolean("small_letters", true))
					{
						symbols += small_letters_b;
						symbols += small_letters_a;
					}

					if(prefs.getBoolean("numbers", true))
						symbols += nums;

					if(prefs.getBoolean("spec_chars",  true))
						symbols += specs;

					if(prefs.getBoolean("underscore", true))
						symbols += underscore;
					

					// no character group selected: re-enable all of them
					if(symbols == "")
					{
						editor = prefs.edit();
						editor.putBoolean("big_letters", true);
						editor.putBoolean("small_letters", true);
						editor.putBoolean("numbers", true);
						editor.putBoolean("underscore", true);
						editor.putBoolean("spec_chars", true);
						editor.commit();
						
						// The literal contains every group, so this click already uses all
						// characters while the flags saved above apply to later clicks.
						symbols = "BCDFGHJKLMNPQRSTVWXZAEIOUYaeiouybcdfghjklmnpqrstvwxz0123456789_!@#$%+-*,()";
					}
					res = "";
					// Each position is drawn on its own, so characters can repeat.
					for(int i = 0; i < len; i++)
						res += symbols.charAt(random.nextInt(symbols.length()));
				}

				TextView t = (TextView)findViewById(R.id.Password);
				t.setText(res);
				
			}
			else if(mode.equals("userdef"))
			{
				editor = prefs.edit();
				try
				{
					// In this mode only the upper bound is clamped. A parse failure saves the
					// default length and uses it for this click.
					len = Integer.parseInt(prefs.getString("p_length", ""));
					
					if(len > Common.max_pass_length)
					{
						len = Common.max_pass_length;
						
						editor.putString("p_length", Integer.toString(len));
					}
					editor.commit();
				}
				catch(NumberFormatException e){
					len = Common.default_pass_length;
					
					editor.putString("p_length", Integer.toString(len));
					editor.commit();
				}
				
				String dict = prefs.getString("userdef_syms", "");
				// With an empty dictionary no password is made, so nothing is added to history.
				if(dict.length() != 0)
				{
					res = "";
					tracker.send(MapBuilder.createEvent(
							getResources().getString(R.string.CATEGORY),
		                    getResources().getString(R.string.MakeUserdefPassword),
		                    null,
		                    null).build());
					Random random = new SecureRandom();
					for(int i = 0; i < len; i++)
						res += dict.charAt(random.nextInt(dict.length()));
					TextView text = (TextView)findViewById(R.id.Password);
					text.setText(res);
				}
				else
				{
					Common.ShowMessage(this, R.string.dict_empty);
					break;
				}
			}
			else
				break;
			
			// Runs only when a password was made.
			Common.Data.AddPassword(res);

			// The adapter is notified after the list changes, and the history list is scrolled to
			// position 0, where AddPassword puts the newest entry.
			Common.Data.GetAdapter().notifyDataSetChanged();
			if(Common.Data.GetList().size() > 0)
			{
				Common.Data.GetFragment().getListView().setSelection(0);
			}
			
			break;
		}		
	}
}
