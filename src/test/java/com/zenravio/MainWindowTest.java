/*
 * Robolectric tests that drive MainWindow through its buttons and check the shown password, the
 * clipboard, toasts, the history list and the Analytics log. Preferences are written to the
 * default SharedPreferences before a press, and that press reads them, sometimes writing a
 * corrected value back. Common.Data is reached statically, so its list is emptied before each test
 * to keep earlier passwords out.
 */
package com.zenravio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerTitleStrip;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainWindowTest
{
	/**
	 * Preference keys of the usual-mode character groups; SettingsFragmentTest reuses them.
	 */
	static final String[] GROUPS = {"big_letters", "small_letters", "numbers", "spec_chars", "underscore"};

	ActivityController<MainWindow> controller;
	MainWindow window;
	SharedPreferences prefs;
	ClipboardManager clipboard;

	@Before
	public void start()
	{
		Common.Data.GetList().clear();
		controller = Robolectric.buildActivity(MainWindow.class).setup();
		window = controller.get();
		prefs = PreferenceManager.getDefaultSharedPreferences(window);
		clipboard = (ClipboardManager)window.getSystemService(Context.CLIPBOARD_SERVICE);
	}

	String press(int id)
	{
		// Returns the Password view's text after the click, so callers see whatever the button
		// left shown.
		window.findViewById(id).performClick();
		return ((TextView)window.findViewById(R.id.Password)).getText().toString();
	}

	String clipboardText()
	{
		// Assumes a primary clip exists; copiesShownPassword checks hasPrimaryClip where none
		// should be.
		return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
	}

	@Test
	public void opensOnGeneratorWithPageTitles()
	{
		// Index 1 of the three pages is the one the title strip names Generator.
		assertEquals(1, window.pager.getCurrentItem());
		PagerTitleStrip strip = (PagerTitleStrip)window.findViewById(R.id.pagerTitleStrip);
		String[] titles = {"Settings", "Generator", "History"};
		for(int i = 0; i < titles.length; i++)
			assertEquals(titles[i], ((TextView)strip.getChildAt(i)).getText().toString());
	}

	@Test
	public void makesUsualPasswordFromSwitchedOnGroups()
	{
		prefs.edit().putString("password_length", "8").putBoolean("big_letters", false).putBoolean("small_letters", false)
				.putBoolean("spec_chars", false).putBoolean("underscore", false).commit();
		String password = press(R.id.make);
		// With only numbers switched on and length 8, every character must be a digit, and the
		// newest entry heads the history.
		assertTrue(password, password.matches("[0-9]{8}"));
		assertEquals(password, Common.Data.GetList().get(0));
	}

	@Test
	public void allGroupsOffSwitchesThemBackOn()
	{
		SharedPreferences.Editor editor = prefs.edit();
		for(String group : GROUPS)
			editor.putBoolean(group, false);
		editor.commit();
		// No length is stored in this test, so 12 is expected; afterwards every group must read
		// true again.
		assertEquals(12, press(R.id.make).length());
		for(String group : GROUPS)
			assertTrue(group, prefs.getBoolean(group, false));
	}

	@Test
	public void lengthRules()
	{
		// Usual mode caps 45 at 30 and rewrites the stored text, and raises 0 to 1.
		prefs.edit().putString("password_length", "45").commit();
		assertEquals(30, press(R.id.make).length());
		assertEquals("30", prefs.getString("password_length", ""));
		prefs.edit().putString("password_length", "0").commit();
		assertEquals(1, press(R.id.make).length());

		// Userdef mode keeps its own length key, p_length: 45 becomes 30, and text that is not a
		// number falls back to 12, both written back.
		prefs.edit().putString("mode", "userdef").putString("userdef_syms", "x").putString("p_length", "45").commit();
		assertEquals(30, press(R.id.make).length());
		assertEquals("30", prefs.getString("p_length", ""));
		prefs.edit().putString("p_length", "many").commit();
		assertEquals(12, press(R.id.make).length());
		assertEquals("12", prefs.getString("p_length", ""));
	}

	@Test
	public void makesVocablePasswordFromNeighbouringPairs()
	{
		prefs.edit().putBoolean("vocable", true).commit();
		// Pairs at even offsets must be syllables from MainWindow's list, and the last character
		// must occur in it: length 7 checks pairs at 0, 2 and 4 plus character 6, and length 1
		// checks only character 0.
		for(int len : new int[]{1, 6, 7})
		{
			prefs.edit().putString("password_length", Integer.toString(len)).commit();
			String password = press(R.id.make);
			assertEquals(len, password.length());
			for(int i = 0; i + 1 < len; i += 2)
				assertTrue(password, MainWindow.syllables.contains(password.substring(i, i + 2)));
			assertTrue(password, MainWindow.syllables.indexOf(password.charAt(len - 1)) >= 0);
		}
	}

	@Test
	public void makesUserdefPasswordFromDictionary()
	{
		prefs.edit().putString("mode", "userdef").putString("p_length", "5").putString("userdef_syms", "xy").commit();
		String password = press(R.id.make);
		assertTrue(password, password.matches("[xy]{5}"));

		// An empty dictionary leaves the earlier password shown and toasts dict_empty.
		prefs.edit().putString("userdef_syms", "").commit();
		assertEquals(password, press(R.id.make));
		assertEquals(window.getString(R.string.dict_empty), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void copiesShownPassword()
	{
		// Copy with nothing generated yet toasts nothing_copy and leaves the clipboard empty.
		press(R.id.copy);
		assertEquals(window.getString(R.string.nothing_copy), ShadowToast.getTextOfLatestToast());
		assertFalse(clipboard.hasPrimaryClip());

		String password = press(R.id.make);
		press(R.id.copy);
		assertEquals(password, clipboardText());
		assertEquals(window.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void historyKeepsTenNewestFirstAndCopiesChecked()
	{
		List<String> made = new ArrayList<String>();
		// Each new password is put at the front, so made is newest first; after 11 presses the
		// oldest is gone and 10 remain.
		for(int i = 0; i < 11; i++)
			made.add(0, press(R.id.make));
		ListView list = Common.Data.GetFragment().getListView();
		assertEquals(10, list.getAdapter().getCount());
		assertEquals(made.subList(0, 10), Common.Data.GetList());

		press(R.id.copy_from_history);
		assertEquals(window.getString(R.string.nothing_selected), ShadowToast.getTextOfLatestToast());

		// Under the single-choice mode this click checks row 3, which copy_from_history then
		// copies.
		list.performItemClick(null, 3, 3);
		press(R.id.copy_from_history);
		assertEquals(made.get(3), clipboardText());
		assertEquals(window.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void clearEmptiesHistoryAndItsCheck()
	{
		press(R.id.make);
		press(R.id.make);
		ListView list = Common.Data.GetFragment().getListView();
		list.performItemClick(null, 1, 1);
		press(R.id.clear);
		assertEquals(0, list.getAdapter().getCount());
		// Clearing must also drop the checked row, not only the entries.
		assertEquals(ListView.INVALID_POSITION, list.getCheckedItemPosition());
	}

	@Test
	public void buttonsStartAndStopReachAnalytics()
	{
		press(R.id.copy);
		press(R.id.make);
		prefs.edit().putBoolean("vocable", true).commit();
		press(R.id.make);
		prefs.edit().putString("mode", "userdef").putString("userdef_syms", "x").commit();
		press(R.id.make);
		press(R.id.copy_from_history);
		press(R.id.clear);
		// Stopping the activity writes the activityStop line.
		controller.pause().stop();

		List<ShadowLog.LogItem> logged = ShadowLog.getLogsForTag("Analytics");
		int[] actions = {R.string.CopyFromMainWindow, R.string.MakeUsualPassword, R.string.MakeVocablePassword,
				R.string.MakeUserdefPassword, R.string.CopyFromHistory, R.string.ClearHistory};
		// One hit per button press, in press order, between the start and stop lines: 6 + 2 = 8
		// entries. The last make press expects MakeUserdefPassword even though vocable is still
		// true.
		assertEquals(actions.length + 2, logged.size());
		assertEquals("activityStart " + MainWindow.class.getName(), logged.get(0).msg);
		for(int i = 0; i < actions.length; i++)
		{
			String hit = logged.get(i + 1).msg;
			assertTrue(hit, hit.contains("category=" + window.getString(R.string.CATEGORY)));
			assertTrue(hit, hit.contains("action=" + window.getString(actions[i])));
		}
		assertEquals("activityStop " + MainWindow.class.getName(), logged.get(actions.length + 1).msg);
	}
}
