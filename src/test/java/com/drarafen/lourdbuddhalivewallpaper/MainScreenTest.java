/*
 * Robolectric tests of the main activity: its full-screen 3D view and menu button, loading a saved
 * custom image on resume, how a drag changes the next frame's rotation, and the menu's settings
 * and set-wallpaper items. setUp clears the shared statics first, because earlier tests in the
 * same JVM leave them set. It then builds a created, resumed and visible activity.
 */
package com.drarafen.lourdbuddhalivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import com.drarafen.fourdlivewallpaper.Gallery.Jacb_Brwn_Const;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

/** J1, J2, J3, J5, J6: the main screen, its custom image, its 3D view and its menu. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	ActivityController<Jacb_Brwn_Shiva_Activity> controller;
	Jacb_Brwn_Shiva_Activity activity;

	@Before
	public void setUp() {
		AppStatics.reset();
		controller = Robolectric.buildActivity(Jacb_Brwn_Shiva_Activity.class).setup();
		activity = controller.get();
	}

	GLSurfaceView glView() {
		RelativeLayout contain = (RelativeLayout) activity.findViewById(R.id.contain);
		// The 3D view is taken as the container's last child.
		return (GLSurfaceView) contain.getChildAt(contain.getChildCount() - 1);
	}

	@Test
	public void launchShowsThe3DViewUnderTheMenuButtonAndBackClosesTheApp() {
		assertTrue(glView().isShown());
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		View menu = activity.findViewById(R.id.menu_button);
		assertTrue(menu.isShown());
		assertTrue(menu.hasOnClickListeners());
		// a resume puts its new 3D view in place of the last one
		controller.pause().resume();
		// A single child shows that the old view was removed rather than kept beside the new one.
		assertEquals(1, ((RelativeLayout) activity.findViewById(R.id.contain)).getChildCount());

		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		// The back press sets this static flag as well as finishing the activity.
		assertTrue(Jacb_Brwn_Shiva_Activity.isflag);
	}

	@Test
	public void resumeLoadsTheSavedCustomImage() throws Exception {
		// Writes a known asset to the path the preview screen saves to, so that the resume below
		// finds a custom image; the folder carries the app label under test.
		File folder = new File(Environment.getExternalStorageDirectory(), "Face Sphere Wallpaper");
		folder.mkdirs();
		InputStream in = activity.getAssets().open("shiva/shiva_1.png");
		FileOutputStream out = new FileOutputStream(new File(folder, "Face Sphere Wallpapertemp.png"));
		byte[] bytes = new byte[4096];
		for (int n; (n = in.read(bytes)) > 0;) {
			out.write(bytes, 0, n);
		}
		out.close();
		in.close();

		controller.pause().resume();
		// 32 is the width the test expects of that asset, so the image came from the file.
		assertEquals(32, Jacb_Brwn_Const.FINAL_BMP.getWidth());
		assertSame(Jacb_Brwn_Const.FINAL_BMP, Jacb_Brwn_Const.selected_FRAME);
	}

	@Test
	public void dragOnThe3DViewTurnsTheNextFrameBackward() throws Exception {
		long now = SystemClock.uptimeMillis();
		glView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
		// A 32-pixel drag to the right, from x 100 to x 132.
		glView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 132, 100, 0));
		// the GL thread runs queued events in order: once this one has run, so has the drag
		final CountDownLatch handled = new CountDownLatch(1);
		glView().queueEvent(new Runnable() {
			public void run() {
				handled.countDown();
			}
		});
		// Waiting on the latch makes sure the drag has been handled on the GL thread before the
		// frame below is drawn.
		assertTrue(handled.await(10, TimeUnit.SECONDS));

		RecordingGL rec = new RecordingGL();
		// Draws one frame into a recording GL, so the recorded glRotatef calls show the rotation
		// after the drag.
		activity.render.onSurfaceCreated(rec.gl, null);
		activity.render.onDrawFrame(rec.gl);
		List<Object[]> turns = rec.calls("glRotatef");
		// 0.1 of the idle speed less 32 / 16 of the drag
		assertEquals(-1.9f, (Float) turns.get(turns.size() - 1)[0], 1e-4f);
	}

	/** Opens the menu with its button and chooses the item. */
	void choose(int item) {
		// The click builds the popup; the shadow then returns the latest popup and fires its
		// listener directly, without a real tap on the item.
		activity.findViewById(R.id.menu_button).performClick();
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
	}

	@Test
	public void menuSettingsOpensTheSettings() {
		choose(R.id.settings);
		// getNextStartedActivity returns the intent the activity started, without launching it.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Jacb_Brwn_Settings.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void menuSetWallpaperAsksTheChooserForTheWallpaperService() {
		choose(R.id.setwall);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Preview.class.getName(), started.getComponent().getClassName());
		// Leaving for the chooser sets the same flag as a back press.
		assertTrue(Jacb_Brwn_Shiva_Activity.isflag);

		// Building Preview from the captured intent runs its onCreate, which starts the chooser
		// and finishes.
		Preview preview = Robolectric.buildActivity(Preview.class, started).setup().get();
		Intent chooser = shadowOf(preview).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
		assertEquals(new ComponentName(preview, Jacb_Brwn_Shiva_WallpaperService.class),
				chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		assertTrue(preview.isFinishing());
	}
}
