package com.drarafen.lourdbuddhalivewallpaper;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * The images chosen in the picker, in the order chosen, and their asset paths.
 */
public class Jacb_Brwn_New_Gallary {
	public static ArrayList<Bitmap> bmp = new ArrayList<Bitmap>();
	public static ArrayList<String> SELECTED_IMAGE_FINAL = new ArrayList<String>();
}
