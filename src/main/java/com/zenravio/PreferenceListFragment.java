/*
 * Inflates a preference XML resource into a PreferenceScreen in onCreate, then binds that one
 * screen to the ListView of a new layout in each onCreateView, and findPreference searches that
 * same screen. So onCreate must run before either of the other two. Any reflection failure stops
 * creation with an unchecked IllegalStateException.
 */
package com.zenravio;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * A support-library fragment that shows the preference screen of an XML resource in a list. The
 * platform's PreferenceManager, which saves to the default SharedPreferences, has no public
 * constructor, so it is reached by reflection.
 */
public class PreferenceListFragment extends Fragment
{
	private int xml_id;
	/**
	 * Null until onCreate succeeds; findPreference and onCreateView both dereference it.
	 */
	private PreferenceScreen screen;

	public PreferenceListFragment(int xml_id)
	{
		this.xml_id = xml_id;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		try
		{
			Constructor<PreferenceManager> create = PreferenceManager.class.getDeclaredConstructor(Activity.class, int.class);
			create.setAccessible(true);
			PreferenceManager manager = create.newInstance(getActivity(), 100);

			Method inflate = PreferenceManager.class.getDeclaredMethod("inflateFromResource", Context.class, int.class, PreferenceScreen.class);
			inflate.setAccessible(true);
			// The resource id given to the constructor picks which preference XML is inflated
			// here.
			screen = (PreferenceScreen)inflate.invoke(manager, getActivity(), xml_id, null);
		}
		catch(ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.preference_list_content, container, false);
		// The layout must hold a ListView with the id android.R.id.list for this bind.
		screen.bind((ListView)view.findViewById(android.R.id.list));
		return view;
	}

	public Preference findPreference(CharSequence key)
	{
		return screen.findPreference(key);
	}
}
