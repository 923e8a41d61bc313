/*
 * Creates one engine per wallpaper instance, each with its own renderer and a GL view that draws
 * onto the engine's surface. Visibility changes pause and resume the view's rendering. Home-screen
 * scroll offsets reach the renderer on the GL thread through queueEvent.
 */
package com.drarafen.lourdbuddhalivewallpaper;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * The live wallpaper: draws the renderer on the wallpaper's surface.
 */
public class Jacb_Brwn_Shiva_WallpaperService extends WallpaperService {

	@Override
	public Engine onCreateEngine() {
		return new Shiva_Engine();
	}

	class Shiva_Engine extends Engine {
		Wallpaper_GLSurfaceView view;
		Jacb_Brwn_Shiva_Renderer render;

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			render = new Jacb_Brwn_Shiva_Renderer(Jacb_Brwn_Shiva_WallpaperService.this);
			view = new Wallpaper_GLSurfaceView(Jacb_Brwn_Shiva_WallpaperService.this);
			// setRenderer starts the view's render thread and may be called only once per view,
			// which is why it sits in onCreate.
			view.setRenderer(render);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			if (visible)
				view.onResume();
			else
				view.onPause();
		}

		@Override
		public void onOffsetsChanged(final float xOffset, final float yOffset, float xOffsetStep,
				float yOffsetStep, int xPixelOffset, int yPixelOffset) {
			// Queued so that the renderer reads the offsets on its own GL thread rather than on
			// the thread that delivers the callback.
			view.queueEvent(new Runnable() {
				public void run() {
					render.handleOffsetsChanged(xOffset, yOffset);
				}
			});
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			// The view never attaches to a window, so this call is made here to stop its GL thread
			// when the engine goes away.
			view.onDetachedFromWindow();
		}

		/**
		 * A GLSurfaceView that draws on the engine's surface instead of a window's.
		 */
		class Wallpaper_GLSurfaceView extends GLSurfaceView {

			Wallpaper_GLSurfaceView(Context context) {
				super(context);
			}

			@Override
			public SurfaceHolder getHolder() {
				// The GL thread draws onto whatever surface getHolder returns, so returning the
				// engine's holder sends the frames to the wallpaper.
				return getSurfaceHolder();
			}

			/**
			 * Made public so that the engine can call it; View declares it protected.
			 */
			@Override
			public void onDetachedFromWindow() {
				super.onDetachedFromWindow();
			}
		}
	}
}
