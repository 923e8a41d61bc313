/*
 * Builds geometry for 30 textured quads. SetupImage picks a random quarter of the texture for each
 * quad, uploads a drawable as the texture and fills uvBuffer. SetupTriangle places each quad at a
 * small random offset and fills vertexBuffer and drawListBuffer with two triangles per quad. The
 * arrays match quad by quad: quad i owns vertices from i*12, uvs from i*8 and indices from i*6.
 * SetupImage makes GL calls, so it needs a current GL context.
 */
package com.drarafen.lourdbuddhalivewallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.Random;

public class Jacb_Brwn_Raining_FLOWER {

	private Context mContext;

	public Jacb_Brwn_Raining_FLOWER(Context context) {
		mContext = context;
	}

	private FloatBuffer vertexBuffer;
	private FloatBuffer uvBuffer;
	private ShortBuffer drawListBuffer;
	private float[] vertices;
	private float[] uvs;
	private short[] indices;
	/**
	 * Each quad's edge is sizeUnit * 30.
	 */
	private float sizeUnit = 1.5f;
	private int offsetRangeY = 5;
	private int offsetRangeX = 5;
	/**
	 * Filled by glGenTextures with the name of the texture that SetupImage uploads.
	 */
	int[] texturenames = new int[1];

	public void SetupImage() {

		Random rnd = new Random();

		// 8 floats per quad: four corners, each with a (u, v) pair.
		uvs = new float[30 * 8];

		for (int i = 0; i < 30; i++) {
			// Choose a random tile
			int random_u_offset = rnd.nextInt(2);
			// Each offset is 0 or 1, so a quad uses one of four quarters of the texture; for
			// example u=1, v=0 covers u 0.5 to 1.0 and v 0 to 0.5.
			int random_v_offset = rnd.nextInt(2);

			// Top left
			uvs[i * 8 + 0] = random_u_offset * 0.5f;
			uvs[i * 8 + 1] = random_v_offset * 0.5f;

			// Bottom left
			uvs[i * 8 + 2] = random_u_offset * 0.5f;
			uvs[i * 8 + 3] = (random_v_offset + 1) * 0.5f;

			// Bottom right
			uvs[i * 8 + 4] = (random_u_offset + 1) * 0.5f;
			uvs[i * 8 + 5] = (random_v_offset + 1) * 0.5f;

			// Top right
			uvs[i * 8 + 6] = (random_u_offset + 1) * 0.5f;
			uvs[i * 8 + 7] = random_v_offset * 0.5f;
		}

		// 240 floats at 4 bytes each make 960 bytes.
		ByteBuffer bb = ByteBuffer.allocateDirect(uvs.length * 4);
		bb.order(ByteOrder.nativeOrder());
		uvBuffer = bb.asFloatBuffer();
		uvBuffer.put(uvs);
		((Buffer) uvBuffer).position(0);

		// Load the texture for the squares
		GLES20.glGenTextures(1, texturenames, 0);

		mContext.getResources().getIdentifier(
				"drawable/textureatlas", null, mContext.getPackageName());

		Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.a3);

		// The texture goes to unit 0, so a sampler reading it must use unit 0.
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texturenames[0]);

		// Linear filtering
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
				GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
				GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

		// Load the bitmap into the bound texture.
		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bmp, 0);
		// The bitmap can be recycled because texImage2D has already copied its pixels into the GL
		// texture.
		bmp.recycle();
	}

	public void SetupTriangle() {

		Random rnd = new Random();

		// 30 quads × 4 corners × (x, y, z) = 360 floats.
		vertices = new float[30 * 4 * 3];

		for (int d = 0; d < 30; d++) {
			// offsetRangeX and offsetRangeY are 5, so each offset is 0 to 4.
			int offset_x = rnd.nextInt(offsetRangeX);
			int offset_y = rnd.nextInt(offsetRangeY);

			// Top-Left
			vertices[d * 4 * 3 + 0] = offset_x;
			// Each quad is sizeUnit*30 = 45 units square. For example, offset_x 2 spans x from 2
			// to 47.
			vertices[d * 4 * 3 + 1] = offset_y + sizeUnit * 30;
			// Every z is 0, so all the quads lie flat in the xy plane.
			vertices[d * 4 * 3 + 2] = 0.0f;

			// Bottom-Left
			vertices[d * 4 * 3 + 3] = offset_x;
			vertices[d * 4 * 3 + 4] = offset_y;
			vertices[d * 4 * 3 + 5] = 0.0f;

			// Bottom-Right
			vertices[d * 4 * 3 + 6] = offset_x + sizeUnit * 30;
			vertices[d * 4 * 3 + 7] = offset_y;
			vertices[d * 4 * 3 + 8] = 0.0f;

			// Top-Right
			vertices[d * 4 * 3 + 9] = offset_x + sizeUnit * 30;
			vertices[d * 4 * 3 + 10] = offset_y + sizeUnit * 30;
			vertices[d * 4 * 3 + 11] = 0.0f;
		}

		// 6 indices per quad, two triangles that share the diagonal from corner 0 to corner 2.
		indices = new short[30 * 6];
		// last is the first vertex index of the current quad and advances by 4; for example quad 2
		// yields 8, 9, 10, 8, 10, 11.
		int last = 0;
		for (int d = 0; d < 30; d++) {
			// Draw the first triangle, top left half

			indices[d * 6 + 0] = (short) (last + 0);
			indices[d * 6 + 1] = (short) (last + 1);
			indices[d * 6 + 2] = (short) (last + 2);

			// Draw the second triangle, bottom right half

			indices[d * 6 + 3] = (short) (last + 0);
			indices[d * 6 + 4] = (short) (last + 2);
			indices[d * 6 + 5] = (short) (last + 3);

			last += 4;
		}

		// The vertex buffer.
		ByteBuffer bb = ByteBuffer.allocateDirect(vertices.length * 4);
		bb.order(ByteOrder.nativeOrder());
		vertexBuffer = bb.asFloatBuffer();
		vertexBuffer.put(vertices);
		((Buffer) vertexBuffer).position(0);

		// initialize byte buffer for the draw list
		ByteBuffer dlb = ByteBuffer.allocateDirect(indices.length * 2);
		dlb.order(ByteOrder.nativeOrder());
		drawListBuffer = dlb.asShortBuffer();
		drawListBuffer.put(indices);
		((Buffer) drawListBuffer).position(0);

	}

}
