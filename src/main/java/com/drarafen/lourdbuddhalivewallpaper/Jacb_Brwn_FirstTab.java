/*
 * Fragment whose view is inflated from the gallery fragment layout.
 */
package com.drarafen.lourdbuddhalivewallpaper;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Jacb_Brwn_FirstTab extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LayoutInflater myInflater = (LayoutInflater) this.getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The view is inflated with a null parent, so the XML root's layout parameters are not
		// resolved against the container.
		View v = myInflater.inflate(R.layout.jacb_brwn_gallery_fragment, null);

		return v;
	}

}
