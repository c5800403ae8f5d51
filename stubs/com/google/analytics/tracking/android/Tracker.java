/*
 * Stand-in for Google Analytics v3's Tracker, which no registry here serves. It sends nothing over
 * the network: each hit is written to Android's log under the tag "Analytics".
 */
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.Map;

public class Tracker
{
	static final String tag = "Analytics";

	public void send(Map<String, String> params)
	{
		Log.i(tag, "hit " + params);
	}
}
