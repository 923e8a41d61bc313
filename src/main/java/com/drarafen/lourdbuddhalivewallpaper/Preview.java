/*
 * Opens the system's live-wallpaper chooser with this app's wallpaper service preselected, then
 * closes itself.
 */
package com.drarafen.lourdbuddhalivewallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

/**
 * Asks the system's live-wallpaper chooser to show this app's wallpaper.
 */
public class Preview extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent ip = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
		ip.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
				new ComponentName(this, Jacb_Brwn_Shiva_WallpaperService.class));
		startActivity(ip);
		// Finishes at once, so that pressing back from the chooser doesn't return to this empty
		// screen.
		finish();
	}
}
