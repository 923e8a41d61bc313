package com.drarafen.fourdlivewallpaper.Flower;

import static android.opengl.GLES20.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

public class Jacb_Brwn_TextureHelper {

	/**
	 * Uploads the drawable to a new texture with linear filtering and returns its name, or 0 when
	 * the drawable can't be decoded.
	 */
	public static int loadTexture(Context context, int resourceId) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		final Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId, options);
		if (bitmap == null) {
			return 0;
		}

		final int[] textureObjectIds = new int[1];
		glGenTextures(1, textureObjectIds, 0);
		glBindTexture(GL_TEXTURE_2D, textureObjectIds[0]);
		glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
		glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
		GLUtils.texImage2D(GL_TEXTURE_2D, 0, bitmap, 0);
		bitmap.recycle();
		glBindTexture(GL_TEXTURE_2D, 0);

		return textureObjectIds[0];
	}
}
