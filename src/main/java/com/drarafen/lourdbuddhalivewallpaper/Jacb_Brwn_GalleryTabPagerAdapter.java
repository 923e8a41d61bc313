/*
 * Supplies the picker's ViewPager with its pages, building a new fragment each time the pager asks
 * for one.
 */
package com.drarafen.lourdbuddhalivewallpaper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The picker's two pages: the gallery at 0, the resource images at 1.
 */
public class Jacb_Brwn_GalleryTabPagerAdapter extends FragmentPagerAdapter {

	public Jacb_Brwn_GalleryTabPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		if (position == 0) {
			return new Jacb_Brwn_FirstTab();
		}
		return new Jacb_Brwn_SecondTab();
	}

	@Override
	public int getCount() {
		// Must match the positions that getItem handles; every position other than 0 gets the
		// second tab.
		return 2;
	}
}
