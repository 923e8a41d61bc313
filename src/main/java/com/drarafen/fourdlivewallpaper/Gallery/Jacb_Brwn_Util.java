/*
 * Helpers used by the gallery screens: decoding each image in an asset folder, showing a short
 * toast, and reading the app's displayed label.
 */
package com.drarafen.fourdlivewallpaper.Gallery;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class Jacb_Brwn_Util {

	/**
	 * Decodes every file of assets/folder into list, in AssetManager.list order.
	 */
	public static void list_Images(Context con, String folder, ArrayList<Bitmap> list) {
		AssetManager assets = con.getAssets();
		try {
			// An IOException while listing or opening stops the loop and shows its text in a
			// toast; bitmaps decoded before it stay in the list. decodeStream returns null for a
			// file it can't decode, and that null is added to the list.
			for (String name : assets.list(folder)) {
				InputStream is = assets.open(folder + "/" + name);
				try {
					list.add(BitmapFactory.decodeStream(is));
				} finally {
					is.close();
				}
			}
		} catch (IOException e) {
			show_Text(con, e.toString());
		}
	}

	public static void show_Text(Context con, String text) {
		Toast.makeText(con, text, Toast.LENGTH_SHORT).show();
	}

	public static String getAppName(Context con) {
		return con.getApplicationInfo().loadLabel(con.getPackageManager()).toString();
	}
}
