/*
 * An ImageView that clips its drawing to a rectangle with rounded corners that fills the whole
 * view.
 */
package com.drarafen.lourdbuddhalivewallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose image is clipped to a rectangle with rounded corners.
 */
public class Jacb_Brwn_Second_roundcorner extends ImageView {
	Path clip = new Path();

	public Jacb_Brwn_Second_roundcorner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The corner radius is 10 dp converted to pixels; at density 2 it is 20 px.
		float radius = 10 * getResources().getDisplayMetrics().density;
		clip.reset();
		clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
		// Clipping must come before super.onDraw so that the image is drawn inside the rounded
		// outline.
		canvas.clipPath(clip);
		super.onDraw(canvas);
	}
}
