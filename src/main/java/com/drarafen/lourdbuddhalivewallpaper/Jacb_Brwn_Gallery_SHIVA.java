/*
 * Full-screen activity with two pager tabs, a horizontal strip of chosen images, a banner ad and
 * an interstitial. The interstitial loads once in onCreate and is shown on a tab-header tap only
 * if it has loaded. The static rcv lets other classes replace the strip's adapter through
 * set_ADAPTER. onClickGo opens the preview only once Jacb_Brwn_New_Gallary.bmp holds at least ten
 * bitmaps. Back press saves "custom_image" as "off".
 */
package com.drarafen.lourdbuddhalivewallpaper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.drarafen.fourdlivewallpaper.Gallery.Jacb_Brwn_Util;

import java.util.ArrayList;

public class Jacb_Brwn_Gallery_SHIVA extends FragmentActivity {

	/**
	 * Static so set_ADAPTER, called from the resource grid's click handler, can reach the strip;
	 * it holds whichever view the most recent onCreate found.
	 */
	static RecyclerView rcv;

	ViewPager pager;
	Jacb_Brwn_GalleryTabPagerAdapter adapter;
	private String[] tabNames = { "Gallery", "Resource Image" };
	TextView tvTabFirst, tvTabSecond;

	InterstitialAd entryInterstitialAd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.jacb_brwn_gallery_two_layout);

		entryInterstitialAd = new InterstitialAd(
				Jacb_Brwn_Gallery_SHIVA.this);

		entryInterstitialAd.setAdUnitId(
				getString(R.string.interstitial));
		AdRequest entryAdRequest = new AdRequest.Builder().build();

		entryInterstitialAd.loadAd(entryAdRequest);

		AdView banAdView = (AdView) findViewById(R.id.adView);
		AdRequest banRequest = new AdRequest.Builder().build();
		banAdView.loadAd(banRequest);

		rcv = (RecyclerView) findViewById(R.id.recycler_view);
		tvTabFirst = (TextView) findViewById(R.id.tvTabFirst);
		tvTabSecond = (TextView) findViewById(R.id.tvTabSecond);

		LinearLayoutManager llm = new LinearLayoutManager(Jacb_Brwn_Gallery_SHIVA.this, LinearLayoutManager.HORIZONTAL, false);
		rcv.setLayoutManager(llm);

		// Must come after the tab headers are looked up, because setViewPager sets their
		// backgrounds right away.
		setViewPager();

		tvTabFirst.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping a header selects its page and sets both header backgrounds directly; the
				// page-change listener sets them again.
				pager.setCurrentItem(0);
				tvTabFirst.setBackgroundResource(R.drawable.gallery_pressed);
				tvTabSecond.setBackgroundResource(R.drawable.resource_unpressed);
				if (entryInterstitialAd.isLoaded()) {
					entryInterstitialAd.show();
				}

			}
		});
		tvTabSecond.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pager.setCurrentItem(1);
				tvTabFirst.setBackgroundResource(R.drawable.gallery_unpressed);
				tvTabSecond
						.setBackgroundResource(R.drawable.resource_pressed);
				if (entryInterstitialAd.isLoaded()) {
					entryInterstitialAd.show();
				}

			}
		});

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		Jacb_Brwn_Settings_PREFRANCE spf = new Jacb_Brwn_Settings_PREFRANCE(
				getApplicationContext());
		// This is saved after super.onBackPressed(), so it still runs while the activity is
		// finishing.
		spf.save_STRING("custom_image", "off");
	}

	/**
	 * Builds a new adapter on each call instead of updating the old one, so the strip always shows
	 * the current contents of img.
	 */
	public static void set_ADAPTER(Context con, ArrayList<Bitmap> img) {

		rcv.setAdapter(new Jacb_Brwn_MyFiltterAdapter(con, img));
	}

	public void onClickGo(View view) {
		// For example, 9 selected images show the message and 10 or more open the preview.
		if (Jacb_Brwn_New_Gallary.bmp.size() < 10) {
			Jacb_Brwn_Util.show_Text(Jacb_Brwn_Gallery_SHIVA.this,
					"You have to select 10 image minimum.!!");
		} else {
			Intent ip = new Intent(Jacb_Brwn_Gallery_SHIVA.this,
					Jacb_Brwn_PreviewActivity.class);
			startActivity(ip);
		}

	}

	public void onClickback(View view) {
		onBackPressed();
	}

	private void setViewPager() {
		pager = (ViewPager) findViewById(R.id.viewPager);
		adapter = new Jacb_Brwn_GalleryTabPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(adapter);

		pager.setCurrentItem(0);
		tvTabFirst.setBackgroundResource(R.drawable.gallery_pressed);
		tvTabSecond.setBackgroundResource(R.drawable.resource_unpressed);

		// Keeps the header backgrounds matched to the page when the user swipes instead of tapping
		// a header.
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if (position == 0) {
					tvTabFirst
							.setBackgroundResource(R.drawable.gallery_pressed);
					tvTabSecond
							.setBackgroundResource(R.drawable.resource_unpressed);
					adapter.notifyDataSetChanged();
				} else if (position == 1) {
					tvTabFirst
							.setBackgroundResource(R.drawable.gallery_unpressed);
					tvTabSecond
							.setBackgroundResource(R.drawable.resource_pressed);
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

	}

}
