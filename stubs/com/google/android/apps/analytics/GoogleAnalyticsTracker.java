/*
 * Stand-in for Google's analytics tracker (the analytics service is not rebuilt here): it keeps the
 * custom variables and queues the page views of one session; dispatch logs what is queued and
 * clears it, and stop ends the session.
 */
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;

public class GoogleAnalyticsTracker {
	static final String TAG = "GoogleAnalyticsTracker";
	static GoogleAnalyticsTracker instance;

	final String[] custom_vars = new String[6];
	final ArrayList<String> page_views = new ArrayList<String>();
	String account_id;

	public static GoogleAnalyticsTracker getInstance() {
		if (instance == null)
			instance = new GoogleAnalyticsTracker();
		return instance;
	}

	public void startNewSession(String account_id, Context context) {
		this.account_id = account_id;
	}

	/** Slots go from 1 to 5; the scope is not kept. */
	public boolean setCustomVar(int index, String name, String value, int scope) {
		if (index < 1 || index >= custom_vars.length)
			return false;
		custom_vars[index] = name + "=" + value;
		return true;
	}

	public void trackPageView(String page) {
		if (account_id != null)
			page_views.add(page);
	}

	public boolean dispatch() {
		if (account_id == null)
			return false;
		for (String page : page_views)
			Log.d(TAG, account_id + " page view " + page + " " + Arrays.toString(custom_vars));
		page_views.clear();
		return true;
	}

	public void stop() {
		account_id = null;
		page_views.clear();
	}
}
