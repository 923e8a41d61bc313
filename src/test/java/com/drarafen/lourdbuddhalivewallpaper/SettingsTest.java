/*
 * Drives the settings activity under Robolectric and checks, through a second preferences object
 * on the same application, which value each control saves. It also checks that reopening the
 * screen restores the saved values. open() builds a fresh activity each time it is called, so a
 * reopened screen reads whatever earlier clicks or direct saves left in the preferences. Other
 * tests cover the launch of the gallery picker, the display of the custom image and the return to
 * the main screen on back.
 */
package com.drarafen.lourdbuddhalivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Switch;

import com.drarafen.fourdlivewallpaper.Gallery.Jacb_Brwn_Const;
import com.drarafen.fourdlivewallpaperroot_UTILS.Jacb_Brwn_Cons;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J8 to J12: the settings screen saves what the renderer reads. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	Jacb_Brwn_Settings_PREFRANCE settings;

	@Before
	public void setUp() {
		AppStatics.reset();
		settings = new Jacb_Brwn_Settings_PREFRANCE(RuntimeEnvironment.getApplication());
	}

	Jacb_Brwn_Settings open() {
		// setup() runs the activity through create, start and resume. The views are therefore
		// inflated and any resume-time logic has run before a test touches them.
		return Robolectric.buildActivity(Jacb_Brwn_Settings.class).setup().get();
	}

	@Test
	public void textureChoiceIsSavedAndTurnsTheCustomImageOffUnlessShown() {
		// The custom image starts on, so the test can see the galaxy choice turn it off.
		settings.save_STRING("custom_image", "on");
		Jacb_Brwn_Settings screen = open();
		screen.findViewById(R.id.gallexy_check).performClick();
		assertEquals("gallexy", settings.get_STRING("texture_EFFECT", null));
		assertEquals("off", settings.get_STRING("custom_image", null));
		assertEquals(View.GONE, screen.findViewById(R.id.my_custom_image).getVisibility());

		settings.save_STRING("custom_image", "on");
		// With SHOW set to "ok", choosing normal leaves custom_image on. That is the "unless
		// shown" case in the test's name.
		Jacb_Brwn_Cons.SHOW = "ok";
		screen.findViewById(R.id.normal_check).performClick();
		assertEquals("normal", settings.get_STRING("texture_EFFECT", null));
		assertEquals("on", settings.get_STRING("custom_image", null));

		// The choice is saved directly and a new screen is opened, so the checked box must come
		// from the preferences, not from a click.
		settings.save_STRING("texture_EFFECT", "gallexy");
		assertTrue(((CompoundButton) open().findViewById(R.id.gallexy_check)).isChecked());
	}

	@Test
	public void switchesSaveOnOffAndAreRestored() {
		// The two arrays are parallel: the switch at ids[i] saves under keys[i].
		int[] ids = { R.id.show_bg, R.id.main_roatation, R.id.back_rotation };
		String[] keys = { "show_bg", "main_rotation", "back_rotation" };
		Jacb_Brwn_Settings screen = open();
		assertNotNull(((Switch) screen.findViewById(R.id.show_bg)).getThumbDrawable());
		for (int i = 0; i < ids.length; i++) {
			// With nothing saved, each switch starts checked. One click flips it and must save
			// "off".
			assertTrue(((CompoundButton) screen.findViewById(ids[i])).isChecked());
			screen.findViewById(ids[i]).performClick();
			assertEquals(keys[i], "off", settings.get_STRING(keys[i], null));
		}
		// A new activity must read each saved "off" back and show the switch unchecked.
		screen = open();
		for (int id : ids) {
			assertFalse(((CompoundButton) screen.findViewById(id)).isChecked());
		}
	}

	@Test
	public void tappingABackgroundSavesIt() {
		GridView grid = (GridView) open().findViewById(R.id.select_image);
		// The grid shows four backgrounds. Tapping the third one must save its drawable resource
		// id as an int under "bg_ok".
		assertEquals(4, grid.getChildCount());
		grid.getChildAt(2).findViewById(R.id.my_bg).performClick();
		assertEquals(R.drawable.a3, settings.get_INT("bg_ok", 0));
	}

	@Test
	public void customImageSwitchOpensThePickerOrTurnsItOff() {
		Jacb_Brwn_Settings screen = open();
		View custom = screen.findViewById(R.id.custom_image);
		// The first click turns the custom image on and starts the gallery activity. The second
		// click turns it off and hides the image view.
		custom.performClick();
		assertEquals(Jacb_Brwn_Gallery_SHIVA.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertEquals("on", settings.get_STRING("custom_image", null));

		custom.performClick();
		assertEquals("off", settings.get_STRING("custom_image", null));
		assertEquals(View.GONE, screen.findViewById(R.id.my_custom_image).getVisibility());
	}

	@Test
	public void resumeShowsTheCustomImageAndBackReturnsToTheMainScreen() {
		settings.save_STRING("custom_image", "on");
		// The frame is set before the screen opens, so resume shows this exact bitmap, which
		// assertSame checks by identity.
		Jacb_Brwn_Const.selected_FRAME = Bitmap.createBitmap(320, 32, Bitmap.Config.ARGB_8888);
		Jacb_Brwn_Settings screen = open();
		ImageView image = (ImageView) screen.findViewById(R.id.my_custom_image);
		assertTrue(image.isShown());
		assertSame(Jacb_Brwn_Const.selected_FRAME, ((BitmapDrawable) image.getDrawable()).getBitmap());

		// Back must finish this screen and start the main activity with FLAG_ACTIVITY_CLEAR_TOP
		// set.
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
		Intent main = shadowOf(screen).getNextStartedActivity();
		assertEquals(Jacb_Brwn_Shiva_Activity.class.getName(), main.getComponent().getClassName());
		assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}
