/*
 * Grid of four fixed drawable backgrounds. Tapping one saves its resource id under "bg_ok" through
 * Jacb_Brwn_Settings_PREFRANCE.
 */
package com.drarafen.lourdbuddhalivewallpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class Jacb_Brwn_Select_bg_ADAPTER extends BaseAdapter {
	Context mContext;
	/**
	 * Static, and ordered to match grid positions: position 0 is R.drawable.a1.
	 */
	public static int[] img = { R.drawable.a1 ,
            R.drawable.a2 ,
            R.drawable.a3 ,
            R.drawable.a4};

	public Jacb_Brwn_Select_bg_ADAPTER(Context con) {
		this.mContext = con;

	}
	

	@Override
	public int getCount() {
		return img.length;
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(final int pos, View v, ViewGroup parent) {
		LayoutInflater myInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = myInflater.inflate(R.layout.jacb_brwn_adapter_layout,
				parent, false);

		Jacb_Brwn_Second_roundcorner iv = (Jacb_Brwn_Second_roundcorner) view
				.findViewById(R.id.my_bg);
		Jacb_Brwn_Second_roundcorner ok = (Jacb_Brwn_Second_roundcorner) view
				.findViewById(R.id.my_ok);

		// The tick view is hidden in every cell, and nothing here shows it again.
		ok.setVisibility(View.GONE);

		iv.setImageResource(img[pos]);

		iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Jacb_Brwn_Settings_PREFRANCE spf = new Jacb_Brwn_Settings_PREFRANCE(
						mContext);
				// Stores the raw drawable resource id, so whoever reads "bg_ok" must resolve it
				// against this same build's resources.
				spf.save_INT("bg_ok", img[pos]);

			}
		});

		return view;
	}


}
