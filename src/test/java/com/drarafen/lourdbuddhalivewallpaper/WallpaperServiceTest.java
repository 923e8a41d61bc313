/*
 * Starts the wallpaper service, creates its engine and reads private GLSurfaceView fields by
 * reflection. This checks that the engine's view draws on the engine's surface holder with the
 * engine's renderer. The test then sends visibility and offset events and waits for a queued event
 * to run on the GL thread before reading the renderer's offset. It finally checks that destroying
 * the engine stops the GL thread.
 */
package com.drarafen.lourdbuddhalivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.opengl.GLSurfaceView;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J7: the wallpaper service's engine draws the renderer on its own surface. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperServiceTest {

	/**
	 * The field is looked up on the given class, not the owner's runtime class, so private fields
	 * declared on a superclass such as GLSurfaceView can be reached.
	 */
	static Object field(Object owner, Class<?> type, String name) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	@Test
	public void engineRunsTheRendererOnTheWallpaperSurfaceUntilDestroyed() throws Exception {
		Jacb_Brwn_Shiva_WallpaperService service = Robolectric.setupService(Jacb_Brwn_Shiva_WallpaperService.class);
		Jacb_Brwn_Shiva_WallpaperService.Shiva_Engine engine =
				(Jacb_Brwn_Shiva_WallpaperService.Shiva_Engine) service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		GLSurfaceView view = engine.view;
		assertEquals(engine.getSurfaceHolder(), view.getHolder());
		assertEquals(engine.render, field(view, GLSurfaceView.class, "mRenderer"));

		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);
		engine.onOffsetsChanged(0.25f, 0f, 0.5f, 0f, 0, 0);
		// GLSurfaceView runs queued events in order on its GL thread. Once this event has run,
		// every event queued before it has run as well, and the wait is bounded at ten seconds.
		final CountDownLatch handled = new CountDownLatch(1);
		view.queueEvent(new Runnable() {
			public void run() {
				handled.countDown();
			}
		});
		assertTrue(handled.await(10, TimeUnit.SECONDS));
		assertEquals(0.8f, field(engine.render, Jacb_Brwn_Shiva_Renderer.class, "xOffset"));

		Thread glThread = (Thread) field(view, GLSurfaceView.class, "mGLThread");
		assertTrue(glThread.isAlive());
		engine.onDestroy();
		// The join is bounded, so a GL thread that does not stop fails the next assertion instead
		// of blocking the run.
		glThread.join(10000);
		assertFalse(glThread.isAlive());
	}
}
