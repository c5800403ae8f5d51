/*
 * Robolectric tests of SettingsFragment as MainWindow's pager adapter holds it. Rows are tapped in
 * the settings list and text is typed into EditTextPreference dialogs. The tests then check the
 * stored preferences, the summaries and whether the group switches are enabled. Values stored
 * before open() test the clean-up done when the page opens.
 */
package com.zenravio;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.DialogPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest
{
	/**
	 * Built with the test instance, before open(), so a test can store values first; it is the
	 * default store the settings write to.
	 */
	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	SettingsFragment settings;

	void open()
	{
		MainWindow window = Robolectric.buildActivity(MainWindow.class).setup().get();
		settings = (SettingsFragment)window.p_adapter.getPrefs();
	}

	/** Taps the preference's row in the settings list. */
	AlertDialog tap(String key)
	{
		Preference preference = settings.findPreference(key);
		ListView list = (ListView)settings.getView().findViewById(android.R.id.list);
		// Clicks the row whose adapter item is this very Preference object, then idles the main
		// looper so any dialog is shown; other preferences than dialog ones return null.
		for(int i = 0; i < list.getAdapter().getCount(); i++)
			if(list.getAdapter().getItem(i) == preference)
				list.performItemClick(null, i, i);
		shadowOf(getMainLooper()).idle();
		return preference instanceof DialogPreference ? (AlertDialog)((DialogPreference)preference).getDialog() : null;
	}

	void enter(String key, String text)
	{
		AlertDialog dialog = tap(key);
		((EditTextPreference)settings.findPreference(key)).getEditText().setText(text);
		// Pressing OK after setting the text stores it; the looper is idled again before the
		// caller checks.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
	}

	String summary(String key)
	{
		return settings.findPreference(key).getSummary().toString();
	}

	void assertGroupsEnabled(boolean enabled)
	{
		for(String group : MainWindowTest.GROUPS)
			assertEquals(group, enabled, settings.findPreference(group).isEnabled());
	}

	@Test
	public void changesSettings()
	{
		open();
		enter("password_length", "20");
		assertEquals("20", prefs.getString("password_length", ""));
		assertEquals("20", summary("password_length"));
		// OK with the text unchanged must keep 20 stored.
		tap("password_length").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertEquals("20", prefs.getString("password_length", ""));

		// Row 1 of the mode list stores userdef.
		tap("mode").getListView().performItemClick(null, 1, 1);
		shadowOf(getMainLooper()).idle();
		assertEquals("userdef", prefs.getString("mode", ""));
		assertEquals(settings.getString(R.string.userdef_pass), summary("mode"));

		// Switching vocable on disables the group switches and puts mode back to usual.
		tap("vocable");
		assertTrue(prefs.getBoolean("vocable", false));
		assertGroupsEnabled(false);
		assertEquals("usual", prefs.getString("mode", ""));
		assertEquals(settings.getString(R.string.usual_pass), summary("mode"));
		tap("vocable");
		assertFalse(prefs.getBoolean("vocable", true));
		assertGroupsEnabled(true);

		// A dictionary containing a space is stored as an empty string; one without a space is
		// kept.
		enter("userdef_syms", "ab c");
		assertEquals("", prefs.getString("userdef_syms", null));
		enter("userdef_syms", "abc");
		assertEquals("abc", prefs.getString("userdef_syms", null));
	}

	@Test
	public void normalisesStoredSettingsOnOpen()
	{
		// On open, a stored length of 45 becomes 30 and the unreadable p_length becomes 1, unlike
		// typed text, which gives 12. Vocable already on leaves the groups disabled.
		prefs.edit().putString("password_length", "45").putString("p_length", "abc").putString("mode", "userdef")
				.putBoolean("vocable", true).commit();
		open();
		assertEquals("30", prefs.getString("password_length", ""));
		assertEquals("30", summary("password_length"));
		assertEquals("1", prefs.getString("p_length", ""));
		assertEquals("1", summary("p_length"));
		assertEquals(settings.getString(R.string.userdef_pass), summary("mode"));
		assertGroupsEnabled(false);
	}

	@Test
	public void clampsEnteredLengths()
	{
		open();
		// Each pair is the typed text and the expected stored value and summary: values above 30
		// are capped, 0 rises to 1, and non-numbers give 12.
		String[][] cases = {{"45", "30"}, {"0", "1"}, {"many", "12"}};
		for(String[] entered : cases)
		{
			enter("p_length", entered[0]);
			assertEquals(entered[1], prefs.getString("p_length", ""));
			assertEquals(entered[1], summary("p_length"));
		}
	}
}
