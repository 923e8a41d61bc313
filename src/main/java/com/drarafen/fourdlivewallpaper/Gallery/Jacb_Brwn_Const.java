package com.drarafen.fourdlivewallpaper.Gallery;

import android.graphics.Bitmap;

/**
 * The custom face image: FINAL_BMP textures the face, selected_FRAME is shown in the settings.
 */
public class Jacb_Brwn_Const {
	public static Bitmap selected_FRAME;
	public static Bitmap FINAL_BMP;
}
