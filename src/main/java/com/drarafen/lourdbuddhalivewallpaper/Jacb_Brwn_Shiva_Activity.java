/*
 * Hosts the wallpaper scene in a GLSurfaceView drawn by Jacb_Brwn_Shiva_Renderer and passes finger
 * drags to it. Each resume decodes a temp PNG from external storage into the shared
 * Jacb_Brwn_Const.FINAL_BMP and selected_FRAME, then builds a fresh renderer and view. A popup
 * menu leads to Jacb_Brwn_Settings or Preview and tries the interstitial each time. The static
 * isflag is cleared on each resume and set on pause, on back and when opening Preview. THIS points
 * at the most recently created instance until that one is destroyed.
 */
package com.drarafen.lourdbuddhalivewallpaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.drarafen.fourdlivewallpaper.Gallery.Jacb_Brwn_Const;
import com.drarafen.fourdlivewallpaper.Gallery.Jacb_Brwn_Util;

import java.io.File;

public class Jacb_Brwn_Shiva_Activity extends Activity {
	Jacb_Brwn_Shiva_Renderer render;
	public static boolean isflag = false;
	public static Context THIS;
	GLSurfaceView view;
	RelativeLayout container;
	InterstitialAd entryInterstitialAd;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView(R.layout.jacb_brwn_main);

		entryInterstitialAd = new InterstitialAd(this);
		entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
		AdRequest adRequest = new AdRequest.Builder().build();
		entryInterstitialAd.loadAd(adRequest);

		THIS = this;
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			String root = "file://" + Environment.getExternalStorageDirectory()
					+ "/" + Jacb_Brwn_Util.getAppName(this) + "/"
					+ Jacb_Brwn_Util.getAppName(this) + "temp.png";
			File mediaFile = new File(root);
			Uri fileUri = Uri.parse(mediaFile.getAbsolutePath());
			// The path joins the external storage root, an app-named folder and an app-named
			// temp.png. Any exception here is shown as a text message, and the GL view below is
			// still rebuilt.
			previewCapturedImage(fileUri);
		} catch (Exception e) {
			Jacb_Brwn_Util.show_Text(this, e.toString());
		}

		isflag = false;
		// A new renderer and surface view are created on every resume and added to the container,
		// in place of the last resume's view; taking that one out stops its render thread.
		render = new Jacb_Brwn_Shiva_Renderer(getApplicationContext());
		container = (RelativeLayout) this.findViewById(R.id.contain);
		container.removeView(view);
		view = new GLSurfaceView(this);
		view.setRenderer(render);
		view.setOnTouchListener(new Touch_me());
		container.addView(view);
	}

	private void previewCapturedImage(Uri uri) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 0;
			// decodeFile returns null when the file is missing or is not an image; in that case
			// both shared bitmaps become null rather than keeping the previous picture.
			Bitmap bitmap = BitmapFactory.decodeFile(uri.getPath(), options);
			Jacb_Brwn_Const.FINAL_BMP = bitmap;
			Jacb_Brwn_Const.selected_FRAME = bitmap;
		} catch (NullPointerException e) {
			Jacb_Brwn_Util.show_Text(this, e.toString());
		}
	}

	/**
	 * Turns raw touches into incremental drags. DOWN stores the start point, and each MOVE sends
	 * the change since the previous event, then makes that event the new reference. For example,
	 * down at (100, 200) then a move to (110, 190) gives deltaX 10 and deltaY -10; a further move
	 * to (115, 190) gives 5 and 0.
	 */
	class Touch_me implements View.OnTouchListener {

		float oldX, oldY;

		public boolean onTouch(View v, MotionEvent event) {
			if (event == null) {
				return false;
			} else {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					oldX = event.getX();
					oldY = event.getY();
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					final float newX = event.getX();
					final float newY = event.getY();

					final float deltaX = newX - oldX;
					final float deltaY = newY - oldY;

					oldX = event.getX();
					oldY = event.getY();
					// The deltas are final copies handed to the render thread through queueEvent,
					// so renderer state is changed only on that thread.
					view.queueEvent(new Runnable() {
						public void run() {
							render.handleTouchDrag(deltaX, deltaY);
						}
					});
				}
				// Returning true for DOWN keeps the later MOVE events coming to this listener.
				return true;
			}
		}
	}

	class Show_DIALOG implements View.OnClickListener {
		public void onClick(View v) {
			showDialog(1);
		}

	}

	class custom_DIALOG implements DialogInterface.OnClickListener {
		public void onClick(DialogInterface dialog, int item) {
			setMenu(item);
		}

	}

	/**
	 * Runs the chosen list index on the GL thread, as the drag handler does.
	 */
	private void setMenu(final int item) {
		view.queueEvent(new Runnable() {
			public void run() {

				switch (item) {
				case 0:

					break;

				}
			}
		});
	}

	/**
	 * Builds the same list dialog from R.array.menu_items for any id passed; a tap hands the item
	 * index to setMenu.
	 */
	protected Dialog onCreateDialog(int id) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(getResources().getStringArray(R.array.menu_items),
				new custom_DIALOG());
		return builder.create();

	}

	public void onClickSet(View v) {
		try {

			PopupMenu popup = new PopupMenu(Jacb_Brwn_Shiva_Activity.this, v);
			popup.getMenuInflater().inflate(R.menu.custom_menu,
					popup.getMenu());
			popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
				public boolean onMenuItemClick(MenuItem item) {
					switch (item.getItemId()) {
					case R.id.settings:
						Intent ip = new Intent(Jacb_Brwn_Shiva_Activity.this,
								Jacb_Brwn_Settings.class);
						startActivity(ip);
						// The ad is tried after the next screen has been started, and is skipped
						// if it has not loaded yet.
						if (entryInterstitialAd.isLoaded()) {
							entryInterstitialAd.show();
						}
						break;
					case R.id.setwall:
						set_WALLPAPER();

						if (entryInterstitialAd.isLoaded()) {
							entryInterstitialAd.show();
						}
						break;
					default:
						return false;
					}
					return true;
				}
			});

			popup.show();

		} catch (Exception e) {
			Toast.makeText(this, "Error " + e.toString(), Toast.LENGTH_SHORT)
					.show();
		}
	}

	public void set_WALLPAPER() {

		isflag = true;
		Intent ip = new Intent(Jacb_Brwn_Shiva_Activity.this, Preview.class);
		startActivity(ip);
	}

	@Override
	protected void onPause() {
		super.onPause();
		isflag = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears THIS only if it still points here, since a newer instance may already have
		// replaced it in its onCreate.
		if (THIS == this)
			THIS = null;
	}

	public void onBackPressed() {
		isflag = true;
		// finishAffinity closes this activity and the ones below it in the task that share its
		// affinity, not only this screen.
		super.finishAffinity();
	}
}
