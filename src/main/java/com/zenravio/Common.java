/*
 * Holds the password-length bounds, a toast helper centered on screen, and static state shared by
 * the activity and fragments. That state is the password history list, the adapter that shows it,
 * and the list fragment that hosts it. The adapter and fragment stay null until their setters run,
 * so code calling GetAdapter or GetFragment depends on those setters having run first.
 */
package com.zenravio;

import android.content.Context;
import android.support.v4.app.ListFragment;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import java.util.ArrayList;

public final class Common
{
	/**
	 * Bounds used by both MainWindow and SettingsFragment: lengths above 30 become 30, 0 becomes
	 * 1, and 12 is used when a stored length cannot be parsed.
	 */
	final static int min_pass_length = 1;
	final static int max_pass_length = 30;
	final static int default_pass_length = 12;
	
	public static void ShowMessage(Context ctx, int id_resource)
	{
		Toast t = Toast.makeText(ctx, id_resource, Toast.LENGTH_SHORT);
		t.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		t.show();
	}
	
	public static final class Data
	{
		static int max_list = 10;
		static ArrayList<String> list = new ArrayList<String>();
		static ArrayAdapter<String> adapter;
		static ListFragment fragment;
		
		public static ArrayList<String> GetList()
		{
			return list;
		}
		
		public static void SetFragment(ListFragment frag)
		{
			fragment = frag;
		}
		
		public static ListFragment GetFragment()
		{
			return fragment;
		}
		
		public static void SetAdapter(ArrayAdapter<String> ad)
		{
			adapter = ad;
		}
		
		public static ArrayAdapter<String> GetAdapter()
		{
			return adapter;
		}
		
		public static int GetMaxList()
		{
			return max_list;
		}
		
		/**
		 * Zero becomes 1 so the history keeps at least one entry; other values, negatives
		 * included, are stored as given.
		 */
		public static void SetMaxList(int val)
		{
			if(val == 0)
				val = 1;
			max_list = val;
		}
		
		/**
		 * The newest password goes to index 0. When the list already holds exactly max_list
		 * entries, the oldest one at the end is removed first, so 10 entries plus a new one still
		 * gives 10.
		 */
		public static void AddPassword(String password)
		{
			if(list.size() == max_list)
				list.remove(list.size() - 1);
			list.add(0, password);
		}
	}
}
