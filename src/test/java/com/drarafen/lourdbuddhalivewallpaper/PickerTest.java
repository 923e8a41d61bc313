/*
 * Robolectric tests of the image picker. They check that tab clicks and swipes move the pager and
 * swap the tab backgrounds, and that tapping resource images fills the chosen strip. They also
 * check that Go needs ten images before it opens the preview, that Save writes the joined image
 * and the main screen reloads it, and that back turns the custom-image setting off. Each test
 * clears the shared statics and uses the preferences file the screens use, so the values written
 * here are the ones those screens read.
 */
package com.drarafen.lourdbuddhalivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.drarafen.fourdlivewallpaper.Gallery.Jacb_Brwn_Const;
import com.drarafen.fourdlivewallpaperroot_UTILS.Jacb_Brwn_Cons;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J13 to J18: the picker, its tabs and chosen strip, and the preview that makes the custom face. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {
	Jacb_Brwn_Settings_PREFRANCE settings;
	Jacb_Brwn_Gallery_SHIVA picker;
	ViewPager pager;

	@Before
	public void setUp() {
		AppStatics.reset();
		settings = new Jacb_Brwn_Settings_PREFRANCE(RuntimeEnvironment.getApplication());
		picker = Robolectric.buildActivity(Jacb_Brwn_Gallery_SHIVA.class).setup().get();
		pager = (ViewPager) picker.findViewById(R.id.viewPager);
	}

	int background(int tab) {
		// Gives the drawable resource that the tab's background was inflated from, as recorded by
		// Robolectric's shadow.
		return shadowOf(picker.findViewById(tab).getBackground()).getCreatedFromResId();
	}

	@Test
	public void tabsAndSwipesMoveThePagerAndItsHighlight() {
		assertEquals(0, pager.getCurrentItem());
		assertEquals(R.drawable.gallery_pressed, background(R.id.tvTabFirst));

		picker.findViewById(R.id.tvTabSecond).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertEquals(R.drawable.gallery_unpressed, background(R.id.tvTabFirst));
		assertEquals(R.drawable.resource_pressed, background(R.id.tvTabSecond));

		pager.setCurrentItem(0);
		assertEquals(R.drawable.gallery_pressed, background(R.id.tvTabFirst));
		assertEquals(R.drawable.resource_unpressed, background(R.id.tvTabSecond));
		assertEquals(View.GONE, picker.findViewById(R.id.adView).getVisibility());
	}

	Fragment page(Class<? extends Fragment> type) {
		// Runs pending main-looper work so that the pager's fragment transactions are done before
		// the search; returns null when no fragment of that type exists.
		shadowOf(Looper.getMainLooper()).idle();
		for (Fragment f : picker.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return f;
			}
		}
		return null;
	}

	@Test
	public void galleryTabShowsItsPage() {
		picker.findViewById(R.id.tvTabFirst).performClick();
		assertTrue(page(Jacb_Brwn_FirstTab.class).getView().isShown());
	}

	/** Taps the resource image at that position, count times. */
	void choose(int position, int count) {
		picker.findViewById(R.id.tvTabSecond).performClick();
		GridView grid = (GridView) page(Jacb_Brwn_SecondTab.class).getView().findViewById(R.id.resource_img);
		for (int i = 0; i < count; i++) {
			// Each tap on the same cell adds another copy to the chosen list, so count taps add
			// count entries.
			grid.getChildAt(position).findViewById(R.id.my_bg1).performClick();
		}
	}

	@Test
	public void tappingAResourceImageAddsItToTheStrip() throws Exception {
		choose(2, 1);
		GridView grid = (GridView) page(Jacb_Brwn_SecondTab.class).getView().findViewById(R.id.resource_img);
		// The grid is expected to show every file in assets/shiva, in the order that
		// AssetManager.list returns them.
		String[] files = picker.getAssets().list("shiva");
		assertEquals(files.length, grid.getAdapter().getCount());
		assertEquals(1, Jacb_Brwn_New_Gallary.bmp.size());
		assertEquals("file:///android_asset/shiva/" + files[2], Jacb_Brwn_New_Gallary.SELECTED_IMAGE_FINAL.get(0));
		RecyclerView strip = (RecyclerView) picker.findViewById(R.id.recycler_view);
		assertEquals(1, strip.getAdapter().getItemCount());
	}

	@Test
	public void goNeedsTenImages() {
		// Nine picks are one short: Go shows the toast and starts nothing.
		choose(0, 9);
		picker.onClickGo(null);
		assertEquals("You have to select 10 image minimum.!!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(picker).getNextStartedActivity());

		// The tenth pick, from a different cell, lets Go open the preview.
		choose(1, 1);
		picker.onClickGo(null);
		assertEquals(Jacb_Brwn_PreviewActivity.class.getName(),
				shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void setSavesTheJoinedImageAsTheCustomFace() {
		// Set to on at the start so the end of the test can show that Save leaves it on.
		settings.save_STRING("custom_image", "on");
		// Ten copies of one image; the joined image is expected to be 320 wide, ten times 32.
		choose(3, 10);
		picker.onClickGo(null);
		Jacb_Brwn_PreviewActivity preview = Robolectric
				.buildActivity(Jacb_Brwn_PreviewActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();
		preview.onClickSave(null);

		File saved = new File(Environment.getExternalStorageDirectory(),
				"Face Sphere Wallpaper/Face Sphere Wallpapertemp.png");
		// Decodes the saved PNG back from disk, so the check is on the file rather than on the
		// bitmap in memory.
		assertEquals(320, BitmapFactory.decodeFile(saved.getPath()).getWidth());
		assertEquals("ok", Jacb_Brwn_Cons.SHOW);
		Intent main = shadowOf(preview).getNextStartedActivity();
		assertEquals(Jacb_Brwn_Shiva_Activity.class.getName(), main.getComponent().getClassName());
		assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		// Cleared so the check that follows proves the main screen reloads the image from the
		// saved file.
		Jacb_Brwn_Const.FINAL_BMP = null;
		Robolectric.buildActivity(Jacb_Brwn_Shiva_Activity.class, main).setup();
		Bitmap face = Jacb_Brwn_Const.FINAL_BMP;
		assertEquals(320, face.getWidth());
		assertEquals("on", settings.get_STRING("custom_image", null));
	}

	@Test
	public void backTurnsTheCustomImageOff() {
		settings.save_STRING("custom_image", "on");
		// Leaving the picker without saving sets the custom-image setting to off.
		picker.onBackPressed();
		assertEquals("off", settings.get_STRING("custom_image", null));
	}
}
