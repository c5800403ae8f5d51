/*
 * Backs the settings page built from R.xml.settings and keeps the stored preferences within the
 * bounds MainWindow relies on. onCreate repairs unparsable or out-of-range lengths, shows the
 * current lengths and mode as summaries, blocks spaces in the user-defined character set, and
 * disables the character-group options while vocable is on. onPreferenceChange then clamps each
 * new length, saves it itself and refuses the raw value, records mode changes, and forces mode
 * back to usual when vocable is switched on.
 */
package com.zenravio;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.Spanned;

public class SettingsFragment extends PreferenceListFragment implements OnPreferenceChangeListener
{
	SharedPreferences prefs;
	Editor editor;

	static final String tag = "AEGIS";
	

	public SettingsFragment()
	{
		super(R.xml.settings);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		
		Preference Plength = findPreference("password_length");
		Preference UsrdefLength = findPreference("p_length");
		EditTextPreference UsrdefSyms = (EditTextPreference)findPreference("userdef_syms");
		Preference Mode = findPreference("mode");
		Preference Vocable = findPreference("vocable");
		// rejects any input containing a space
		InputFilter filter = new InputFilter()
		{
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
			{
                // Returning "" drops the whole inserted text if any character in it is a space, so
                // pasted text containing one space is lost entirely; returning null keeps the
                // input as typed.
                for(int i = start; i < end; i++)
                {
                    if(source.charAt(i) == ' ')
                    {
                        return "";
                    }
                }

                return null;
			}
		};
		
		UsrdefSyms.getEditText().setFilters(new InputFilter[]{filter});
		
		int pass_len;

		try
		{
			pass_len = Integer.parseInt(prefs.getString("password_length", ""));
		}
		catch(NumberFormatException e){
			// An unparsable stored length is reset to the minimum, 1, here, whereas a click in
			// MainWindow resets it to the default of 12.
			pass_len = Common.min_pass_length;
			editor = prefs.edit();
			editor.putString("password_length", Integer.toString(pass_len));
			editor.commit();
		}
		
		int usrdef_len;

		try
		{
			usrdef_len = Integer.parseInt(prefs.getString("p_length", ""));
		}
		catch(NumberFormatException e){
			usrdef_len = Common.min_pass_length;
			editor = prefs.edit();
			editor.putString("p_length", Integer.toString(usrdef_len));
			editor.commit();
		}
		
		// The range check runs after parsing, so a value just repaired is checked too: above 30
		// becomes 30 and 0 becomes 1, each saved back, while negative values are kept.
		if(pass_len > Common.max_pass_length)
		{
			pass_len = Common.max_pass_length;
			editor = prefs.edit();
			editor.putString("password_length", Integer.toString(pass_len));
			editor.commit();
		}
		else if(pass_len == 0)
		{
			pass_len = Common.min_pass_length;
			editor = prefs.edit();
			editor.putString("password_length", Integer.toString(pass_len));
			editor.commit();
		}

		Plength.setSummary(Integer.toString(pass_len));
		Plength.setOnPreferenceChangeListener(this);
		
		if(usrdef_len > Common.max_pass_length)
		{
			usrdef_len = Common.max_pass_length;
			editor = prefs.edit();
			editor.putString("p_length", Integer.toString(usrdef_len));
			editor.commit();
		}
		else if(usrdef_len == 0)
		{
			usrdef_len = Common.min_pass_length;
			editor = prefs.edit();
			editor.putString("p_length", Integer.toString(usrdef_len));
			editor.commit();
		}
		
		UsrdefLength.setSummary(Integer.toString(usrdef_len));
		UsrdefLength.setOnPreferenceChangeListener(this);

		// For a mode other than these two, including an unset one, the summary is left as it is.
		String mode = prefs.getString("mode", "");
		
		if(mode.equals("usual"))
			Mode.setSummary(R.string.usual_pass);
		else if(mode.equals("userdef"))
			Mode.setSummary(R.string.userdef_pass);
		
		boolean block_opt = prefs.getBoolean("vocable", false);
		
		BlockOptions(block_opt);

		Mode.setOnPreferenceChangeListener(this);
		Vocable.setOnPreferenceChangeListener(this);
	}
	
	/**
	 * Enables or disables the five character-group preferences together. They are disabled while
	 * vocable is on because vocable generation in MainWindow uses only the syllable string.
	 */
	void BlockOptions(boolean block_opt)
	{
		if(block_opt)
		{
			Preference PB1, PB2, PB3, PB4, PB5;
			PB1 = findPreference("big_letters");
			PB1.setEnabled(false);

			PB2 = findPreference("small_letters");
			PB2.setEnabled(false);

			PB3 = findPreference("numbers");
			PB3.setEnabled(false);

			PB4 = findPreference("spec_chars");
			PB4.setEnabled(false);

			PB5 = findPreference("underscore");
			PB5.setEnabled(false);
		}
		else
		{
			Preference PB1, PB2, PB3, PB4, PB5;
			PB1 = findPreference("big_letters");
			PB1.setEnabled(true);

			PB2 = findPreference("small_letters");
			PB2.setEnabled(true);

			PB3 = findPreference("numbers");
			PB3.setEnabled(true);

			PB4 = findPreference("spec_chars");
			PB4.setEnabled(true);

			PB5 = findPreference("underscore");
			PB5.setEnabled(true);
		}
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue)
	{
		int pass_length;
		// The listener runs before the new value is stored, so the stored vocable flag still holds
		// the old state and its inverse is the new one.
		if(preference.getKey().equals("vocable"))
		{
			boolean block_opt = prefs.getBoolean("vocable", false);
			BlockOptions(!block_opt);
			
			// Switching vocable on also sets mode to usual, both in storage and on the list
			// widget, because MainWindow makes vocable passwords only in usual mode.
			if((Boolean)newValue)
			{
				editor = prefs.edit();
				editor.putString("mode", "usual");
				editor.commit();
				ListPreference mode_list = (ListPreference)findPreference("mode");
				mode_list.setValue("usual");
				mode_list.setSummary(R.string.usual_pass);
			}
			
			return true;
		}

		try
		{
			// A non-numeric entry becomes the default, so "abc" gives 12, while "45" gives 30 and
			// "0" gives 1.
			pass_length = Integer.parseInt((String)newValue);
		}
		catch(NumberFormatException e){
			pass_length = Common.default_pass_length;
		}

		if(pass_length > Common.max_pass_length)
			pass_length = Common.max_pass_length;
		else if(pass_length == 0)
			pass_length = Common.min_pass_length;
			

		// lengths are stored here already clamped, so the raw value is rejected and the dialog's
		// text is set to the clamped one
		if(preference.getKey().equals("password_length"))
		{
			editor = prefs.edit();
			editor.putString("password_length", Integer.toString(pass_length));
			editor.commit();
			preference.setSummary(Integer.toString(pass_length));
			((EditTextPreference)preference).setText(Integer.toString(pass_length));
			return false;
		}
		else if(preference.getKey().equals("p_length"))
		{
			editor = prefs.edit();
			editor.putString("p_length", Integer.toString(pass_length));
			editor.commit();
			preference.setSummary(Integer.toString(pass_length));
			((EditTextPreference)preference).setText(Integer.toString(pass_length));
			return false;
		}
		else if(preference.getKey().equals("mode"))
		{
			// The new mode is saved here and the method then returns true, so the ListPreference
			// also keeps the same value.
			editor = prefs.edit();
			editor.putString("mode", (String)newValue);
			editor.commit();
			if(((String)newValue).equals("usual"))
				preference.setSummary(R.string.usual_pass);
			else if(((String)newValue).equals("userdef"))
				preference.setSummary(R.string.userdef_pass);
		}
		else
			return false;
		
		// Only the mode branch reaches this point; every other key has already returned.
		return true;
	}
}
