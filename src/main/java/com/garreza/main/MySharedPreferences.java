/*
 * Reads and writes the wallpaper settings in one private SharedPreferences file. The named getters
 * and update methods cover fixed keys, each with its own default. The overloaded set and the get
 * methods take any key. Every write is committed right away, so a read just after an update
 * already sees the new value.
 */
package com.garreza.main;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every instance opens the same "MyPrefs" file.
 */
public class MySharedPreferences {

	public final String PREFS_NAME = "MyPrefs";

	SharedPreferences my_share;
	/**
	 * Made once in the constructor and reused by the update methods. The set methods open a new
	 * editor on each call.
	 */
	SharedPreferences.Editor editor;

	public MySharedPreferences(Context mContext) {
		// MODE_PRIVATE keeps the file readable only by this app.
		my_share = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		editor = my_share.edit();
	}

	public int getBG() {
		return my_share.getInt("bg", 1);
	}

	public void updateBG(int bg) {
		editor.putInt("bg", bg);
		// commit writes synchronously. Its boolean result is not used.
		editor.commit();
	}

	public int getSpeed() {
		return my_share.getInt("speed", 70);
	}

	public void updateSpeed(int speed) {
		editor.putInt("speed", speed);
		editor.commit();
	}

	public boolean getIsRandom() {
		// The value is kept under the key "iscolor" and defaults to true.
		return my_share.getBoolean("iscolor", true);
	}

	public void updateIsRandom(boolean iscolor) {
		editor.putBoolean("iscolor", iscolor);
		editor.commit();
	}

	public boolean getIsAutoScrollBackground() {
		return my_share.getBoolean(Config.KEY_AUTOSCRBG, false);
	}

	public void updateIsAutoScrollBackground(boolean IsAutoScrollBackground) {
		editor.putBoolean(Config.KEY_AUTOSCRBG, IsAutoScrollBackground);
		editor.commit();
	}

	public int getXSpeed() {
		return my_share.getInt("xspeed", 1);
	}

	public void updateXSpeed(int xspeed) {
		editor.putInt("xspeed", xspeed);
		editor.commit();
	}

	/**
	 * Each overload stores its value under the given key, with the type of the value argument.
	 */
	public void set(String key, String value) {
		SharedPreferences.Editor edit = my_share.edit();
		edit.putString(key, value);
		edit.commit();
	}

	public void set(String key, int value) {
		SharedPreferences.Editor edit = my_share.edit();
		edit.putInt(key, value);
		edit.commit();
	}

	public void set(String key, boolean value) {
		SharedPreferences.Editor edit = my_share.edit();
		edit.putBoolean(key, value);
		edit.commit();
	}

	public String getString(String key, String default_value) {
		return my_share.getString(key, default_value);
	}

	/**
	 * If the key holds a value of another type, SharedPreferences throws ClassCastException and
	 * does not return the default.
	 */
	public int getInt(String key, int default_value) {
		return my_share.getInt(key, default_value);
	}

	public boolean getBoolean(String key, boolean default_value) {
		return my_share.getBoolean(key, default_value);
	}

}
