package com.drarafen.fourdlivewallpaperroot_UTILS;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class Jacb_Brwn_Util_A {
	Context mContext;

	public Jacb_Brwn_Util_A(Context con) {
		this.mContext = con;
	}

	/**
	 * The file names of assets/folder, in the same order as Jacb_Brwn_Util.list_Images.
	 */
	public ArrayList<String> getAssetFolderFiles(String folder) {
		try {
			return new ArrayList<String>(Arrays.asList(mContext.getAssets().list(folder)));
		} catch (IOException e) {
			return new ArrayList<String>();
		}
	}
}
