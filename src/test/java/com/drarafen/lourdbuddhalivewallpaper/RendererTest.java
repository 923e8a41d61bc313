package com.drarafen.lourdbuddhalivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.drarafen.fourdlivewallpaper.Gallery.Jacb_Brwn_Const;

import java.nio.FloatBuffer;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J4: the renderer builds its spheres from the settings and draws each frame from them. */
@RunWith(RobolectricTestRunner.class)
public class RendererTest {
	Jacb_Brwn_Settings_PREFRANCE settings;
	Jacb_Brwn_Shiva_Renderer renderer;
	RecordingGL rec = new RecordingGL();

	@Before
	public void setUp() {
		AppStatics.reset();
		settings = new Jacb_Brwn_Settings_PREFRANCE(RuntimeEnvironment.getApplication());
		renderer = new Jacb_Brwn_Shiva_Renderer(RuntimeEnvironment.getApplication());
	}

	/** Builds the spheres, then records one frame. */
	void frame() {
		if (rec.names.isEmpty()) {
			renderer.onSurfaceCreated(rec.gl, null);
			renderer.onSurfaceChanged(rec.gl, 480, 800);
		}
		rec.clear();
		renderer.onDrawFrame(rec.gl);
	}

	/** The calls of the frame from index from up to (not with) index to. */
	int count(String name, int from, int to) {
		int n = 0;
		for (int i = from; i < to; i++) {
			n += rec.names.get(i).equals(name) ? 1 : 0;
		}
		return n;
	}

	@Test
	public void defaultFrameDrawsTheTurningBackgroundThenTheTurningFace() {
		frame();
		int back = rec.names.indexOf("glDrawArrays");
		int face = rec.names.lastIndexOf("glDrawArrays");
		assertEquals(2, rec.calls("glDrawArrays").size());
		assertEquals(-20f, rec.calls("glTranslatef").get(0)[2]);
		assertEquals(1, count("glRotatef", 0, back));
		assertEquals(1, count("glRotatef", back, face));
		// the face's strip draws only the vertices it filled: none is left at the origin
		FloatBuffer vertices = (FloatBuffer) rec.calls("glVertexPointer").get(1)[3];
		for (int i = 0; i < (Integer) rec.args.get(face)[2] * 3; i += 3) {
			assertTrue(Math.abs(vertices.get(i)) + Math.abs(vertices.get(i + 1)) + Math.abs(vertices.get(i + 2)) > 0);
		}
	}

	@Test
	public void settingsDropTheBackgroundOrEachSpheresTurn() {
		settings.save_STRING("show_bg", "off");
		frame();
		assertEquals(1, rec.calls("glDrawArrays").size());
		assertEquals(-10f, rec.calls("glTranslatef").get(0)[2]);

		settings.save_STRING("show_bg", "on");
		settings.save_STRING("back_rotation", "off");
		frame();
		int back = rec.names.indexOf("glDrawArrays");
		assertEquals(0, count("glRotatef", 0, back));
		assertEquals(1, count("glRotatef", back, rec.names.size()));

		settings.save_STRING("back_rotation", "on");
		settings.save_STRING("main_rotation", "off");
		frame();
		back = rec.names.indexOf("glDrawArrays");
		assertEquals(1, count("glRotatef", 0, back));
		assertEquals(0, count("glRotatef", back, rec.names.size()));
	}

	/** The largest height of the face's vertices: its radius. */
	float faceRadius() {
		frame();
		List<Object[]> pointers = rec.calls("glVertexPointer");
		FloatBuffer vertices = (FloatBuffer) pointers.get(pointers.size() - 1)[3];
		float max = 0;
		for (int i = 1; i < vertices.capacity(); i += 3) {
			max = Math.max(max, vertices.get(i));
		}
		return max;
	}

	@Test
	public void galaxyTextureMakesASmallerFace() {
		assertEquals(0.5f, faceRadius(), 1e-4f);
		settings.save_STRING("texture_EFFECT", "gallexy");
		renderer = new Jacb_Brwn_Shiva_Renderer(RuntimeEnvironment.getApplication());
		rec = new RecordingGL();
		assertEquals(0.34f, faceRadius(), 1e-4f);
	}

	/** The texture the face binds when it is drawn. */
	int faceTexture() {
		frame();
		int face = rec.names.lastIndexOf("glDrawArrays");
		int bind = rec.names.subList(0, face).lastIndexOf("glBindTexture");
		return (Integer) rec.args.get(bind)[1];
	}

	@Test
	public void customImageTexturesTheFace() {
		assertEquals(1, faceTexture());
		settings.save_STRING("custom_image", "on");
		// with no saved image yet, the custom texture takes the default picture
		renderer = new Jacb_Brwn_Shiva_Renderer(RuntimeEnvironment.getApplication());
		rec = new RecordingGL();
		assertEquals(2, faceTexture());
		Jacb_Brwn_Const.FINAL_BMP = Bitmap.createBitmap(320, 32, Bitmap.Config.ARGB_8888);
		renderer = new Jacb_Brwn_Shiva_Renderer(RuntimeEnvironment.getApplication());
		rec = new RecordingGL();
		// the face makes its own texture 1, then the custom one
		assertEquals(2, faceTexture());
	}

	float angle() {
		frame();
		List<Object[]> turns = rec.calls("glRotatef");
		return (Float) turns.get(turns.size() - 1)[0];
	}

	@Test
	public void dragTurnsTheNextFrameThenTheIdleStepGoesOn() {
		float last = angle();
		renderer.handleTouchDrag(32, 0);
		float dragged = angle();
		assertTrue(dragged < last);
		assertEquals(dragged + 0.5f, angle(), 1e-4f);
	}
}
