/*
 * Fragment that fills a grid with bitmaps listed from the "shiva" asset folder. It also refreshes
 * the static FILE_NAMES with that folder's file names. The grid adapter uses one position to index
 * both lists, so they must list the same files in the same order.
 */
package com.drarafen.lourdbuddhalivewallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.drarafen.fourdlivewallpaper.Gallery.Jacb_Brwn_Util;
import com.drarafen.fourdlivewallpaperroot_UTILS.Jacb_Brwn_Util_A;

import java.util.ArrayList;

public class Jacb_Brwn_SecondTab extends Fragment {

	GridView gv;
	ArrayList<Bitmap> LIST = new ArrayList<Bitmap>();
	public static ArrayList<String> FILE_NAMES = new ArrayList<String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LayoutInflater myInflater = (LayoutInflater) this.getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = myInflater.inflate(R.layout.jacb_brwn_resource_fragment, null);

		Jacb_Brwn_Util.list_Images(getActivity(), "shiva", LIST);

		// Empties the old list before the field is reassigned, so any holder of the old list sees
		// it empty.
		FILE_NAMES.removeAll(FILE_NAMES);
		Jacb_Brwn_Util_A util = new Jacb_Brwn_Util_A(getActivity());
		FILE_NAMES = util.getAssetFolderFiles("shiva");

		gv = (GridView) v.findViewById(R.id.resource_img);
		// The adapter shares LIST itself, so its cells show whatever list_Images placed there.
		gv.setAdapter(new Jacb_Brwn_Resource_main_ADAPTER(getActivity(), LIST));
		return v;
	}

}
