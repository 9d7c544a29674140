/*
 * A thin wrapper over the app's default SharedPreferences that stores and reads strings, ints and
 * booleans by key. Each call looks the preferences up afresh, so an instance holds only the
 * context.
 */
package com.garreza.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharePref {

	/**
	 * Used only to reach the default preferences, so every instance shares the same file.
	 */
	protected Context mContext;

	public SharePref(Context context) {
		this.mContext = context;
	}

	public void set(String key, String value) {
		SharedPreferences mPreference = PreferenceManager
				.getDefaultSharedPreferences(mContext);
		SharedPreferences.Editor edit = mPreference.edit();
		edit.putString(key, value);
		// commit writes synchronously before returning; its success result is ignored.
		edit.commit();
	}

	public void set(String key, int value) {
		SharedPreferences mPreference = PreferenceManager
				.getDefaultSharedPreferences(mContext);
		SharedPreferences.Editor edit = mPreference.edit();
		edit.putInt(key, value);
		edit.commit();
	}

	public void set(String key, boolean value) {
		SharedPreferences mPreference = PreferenceManager
				.getDefaultSharedPreferences(mContext);
		SharedPreferences.Editor edit = mPreference.edit();
		edit.putBoolean(key, value);
		edit.commit();
	}

	public String getString(String key, String default_value) {
		SharedPreferences mPreference = PreferenceManager
				.getDefaultSharedPreferences(mContext);
		// Returns default_value when the key is absent; a key stored with another type throws
		// ClassCastException.
		return mPreference.getString(key, default_value);
	}

	public int getInt(String key, int default_value) {
		SharedPreferences mPreference = PreferenceManager
				.getDefaultSharedPreferences(mContext);
		return mPreference.getInt(key, default_value);
	}

	public boolean getBoolean(String key, boolean default_value) {
		SharedPreferences mPreference = PreferenceManager
				.getDefaultSharedPreferences(mContext);
		return mPreference.getBoolean(key, default_value);
	}

}
