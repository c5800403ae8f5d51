/*
 * Stand-in for Google Analytics v3's EasyTracker, which no registry here serves. One tracker per
 * process; the start and stop of an activity are written to Android's log with its name.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class EasyTracker extends Tracker
{
	private static EasyTracker instance;

	public static EasyTracker getInstance(Context ctx)
	{
		if(instance == null)
			instance = new EasyTracker();
		return instance;
	}

	public void activityStart(Activity activity)
	{
		Log.i(tag, "activityStart " + activity.getClass().getName());
	}

	public void activityStop(Activity activity)
	{
		Log.i(tag, "activityStop " + activity.getClass().getName());
	}
}
