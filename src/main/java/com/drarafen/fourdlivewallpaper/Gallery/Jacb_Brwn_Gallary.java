/*
 * One app-wide, mutable list of bitmaps, shared statically across screens.
 */
package com.drarafen.fourdlivewallpaper.Gallery;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class Jacb_Brwn_Gallary {
	public static ArrayList<Bitmap> SELECTED_IMAGE = new ArrayList<Bitmap>();
}
