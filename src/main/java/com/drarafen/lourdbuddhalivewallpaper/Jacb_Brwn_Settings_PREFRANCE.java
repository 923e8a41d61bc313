package com.drarafen.lourdbuddhalivewallpaper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every instance reads and writes the same preferences file, so what a screen saves is what the
 * renderer reads.
 */
public class Jacb_Brwn_Settings_PREFRANCE {
	SharedPreferences pref;

	public Jacb_Brwn_Settings_PREFRANCE(Context con) {
		pref = con.getSharedPreferences("jacb_brwn_settings", Context.MODE_PRIVATE);
	}

	public void save_STRING(String key, String value) {
		pref.edit().putString(key, value).commit();
	}

	public String get_STRING(String key, String def) {
		return pref.getString(key, def);
	}

	public void save_INT(String key, int value) {
		pref.edit().putInt(key, value).commit();
	}

	public int get_INT(String key, int def) {
		return pref.getInt(key, def);
	}
}
