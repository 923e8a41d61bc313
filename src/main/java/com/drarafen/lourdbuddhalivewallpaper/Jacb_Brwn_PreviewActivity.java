/*
 * Lays the chosen bitmaps side by side on one canvas and shows the result. Save writes that image
 * as a PNG into a folder named after the app on external storage, stores it in the shared statics,
 * and returns to the main screen.
 */
package com.drarafen.lourdbuddhalivewallpaper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.drarafen.fourdlivewallpaper.Gallery.Jacb_Brwn_Const;
import com.drarafen.fourdlivewallpaper.Gallery.Jacb_Brwn_Util;
import com.drarafen.fourdlivewallpaperroot_UTILS.Jacb_Brwn_Cons;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the chosen images joined side by side; Set makes that image the face's custom texture.
 */
public class Jacb_Brwn_PreviewActivity extends Activity {
	Bitmap joined;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.jacb_brwn_preview_layout);

		// Width is the sum of the widths and height is the tallest height; ten 32×32 images give
		// 320×32. With no images both stay 0, and createBitmap throws IllegalArgumentException.
		int width = 0, height = 0;
		for (Bitmap b : Jacb_Brwn_New_Gallary.bmp) {
			width += b.getWidth();
			height = Math.max(height, b.getHeight());
		}
		joined = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(joined);
		int left = 0;
		for (Bitmap b : Jacb_Brwn_New_Gallary.bmp) {
			// Shorter images are drawn at the top, and the area below them stays transparent.
			canvas.drawBitmap(b, left, 0, null);
			left += b.getWidth();
		}
		((ImageView) findViewById(R.id.preview_image)).setImageBitmap(joined);
	}

	/**
	 * Saves the image where the main screen reads it on every resume, then returns there.
	 */
	public void onClickSave(View v) {
		String name = Jacb_Brwn_Util.getAppName(this);
		File folder = new File(Environment.getExternalStorageDirectory(), name);
		folder.mkdirs();
		try {
			// The file is named with the app label followed by temp.png, inside the folder of the
			// same label.
			FileOutputStream out = new FileOutputStream(new File(folder, name + "temp.png"));
			try {
				joined.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			Jacb_Brwn_Util.show_Text(this, e.toString());
			return;
		}
		// Both statics refer to the same bitmap, so the face texture and the settings preview
		// share one object.
		Jacb_Brwn_Const.FINAL_BMP = joined;
		Jacb_Brwn_Const.selected_FRAME = joined;
		Jacb_Brwn_Cons.SHOW = "ok";

		Intent ip = new Intent(this, Jacb_Brwn_Shiva_Activity.class);
		// CLEAR_TOP finishes the screens above an existing main screen in the task, returning to
		// it instead of stacking a new one.
		ip.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(ip);
	}
}
