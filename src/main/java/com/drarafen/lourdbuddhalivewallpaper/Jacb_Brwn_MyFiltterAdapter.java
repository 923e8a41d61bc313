/*
 * Binds a list of bitmaps to a RecyclerView: each view holder inflates one item layout, and
 * binding sets its image to the bitmap at that position. The adapter keeps the list it was given,
 * so changes to that list appear once the adapter is notified of them.
 */
package com.drarafen.lourdbuddhalivewallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The strip of chosen images: one image per bitmap.
 */
public class Jacb_Brwn_MyFiltterAdapter extends RecyclerView.Adapter<Jacb_Brwn_MyFiltterAdapter.Holder> {
	Context mContext;
	ArrayList<Bitmap> img;

	public Jacb_Brwn_MyFiltterAdapter(Context con, ArrayList<Bitmap> img) {
		this.mContext = con;
		this.img = img;
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new Holder(LayoutInflater.from(mContext).inflate(R.layout.jacb_brwn_filter_item, parent, false));
	}

	@Override
	public void onBindViewHolder(Holder holder, int position) {
		holder.iv.setImageBitmap(img.get(position));
	}

	@Override
	public int getItemCount() {
		return img.size();
	}

	/**
	 * Looks up the image view once per holder, so binding a recycled item doesn't search the
	 * layout again.
	 */
	static class Holder extends RecyclerView.ViewHolder {
		ImageView iv;

		Holder(View v) {
			super(v);
			iv = (ImageView) v.findViewById(R.id.filter_image);
		}
	}
}
