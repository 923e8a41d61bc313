package com.drarafen.lourdbuddhalivewallpaper;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A unit square in the xy plane, drawn as a triangle strip.
 */
public class Jacb_Brwn_Shiva_Temp {
	FloatBuffer m_VertexData = Jacb_Brwn_Shiva_Renderer.makeFloatBuffer(new float[] {
			-1.0f, -1.0f, 0.0f,
			1.0f, -1.0f, 0.0f,
			-1.0f, 1.0f, 0.0f,
			1.0f, 1.0f, 0.0f });

	public void draw(GL10 gl) {
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, m_VertexData);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}
}
