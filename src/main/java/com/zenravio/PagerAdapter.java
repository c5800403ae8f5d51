/*
 * Supplies the activity's ViewPager with three fragments that the constructor creates once:
 * settings, generator and history at positions 0, 1 and 2. Their titles are read from string
 * resources in the same order. getItem returns these same instances rather than new ones, and the
 * page count is the array length.
 */
package com.zenravio;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class PagerAdapter extends FragmentPagerAdapter
{
	private Fragment fragments[] = new Fragment[3];
	private String titles[];
	
	/**
	 * The cast holds because position 0 is filled with a SettingsFragment in the constructor.
	 */
	public PreferenceListFragment getPrefs()
	{
		return (PreferenceListFragment)fragments[0];
	}
	
	public PagerAdapter(FragmentManager fragmentManager, Context ctx)
	{
		super(fragmentManager);

		fragments[0] = new SettingsFragment();
		fragments[1] = new PassGenFragment();
		fragments[2] = new HistoryFragment();
		
		titles = new String[3];
		
		titles[0] = ctx.getString(R.string.settings);
		titles[1] = ctx.getString(R.string.main_fragment);
		titles[2] = ctx.getString(R.string.history_fragment);
	}

	@Override
	public Fragment getItem(int position)
	{
		return fragments[position];
	}

	@Override
	public int getCount()
	{
		return fragments.length;
	}
	
	@Override
    public CharSequence getPageTitle(int position)
	{
        return titles[position];
    }
}
