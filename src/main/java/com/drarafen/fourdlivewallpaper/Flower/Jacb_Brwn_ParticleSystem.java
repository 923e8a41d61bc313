/*
 * Stores particles in a ring buffer of interleaved floats and mirrors it into a direct,
 * native-order buffer that OpenGL reads through glVertexAttribPointer. addParticle fills the next
 * slot and copies only that slot's 10 floats into the GL buffer. bindData points each shader
 * attribute at its offset within the 40-byte stride, and draw renders currentParticleCount points.
 * bindData must run before draw, so that the attributes read from this buffer.
 */
package com.drarafen.fourdlivewallpaper.Flower;

import static android.opengl.GLES20.*;

import android.graphics.Color;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Holds up to maxParticleCount particles, each as position (3), color (3), direction (3) and
 * start time (1) in one float array; once full, the oldest particle's slot is reused.
 */
public class Jacb_Brwn_ParticleSystem {
	private static final int TOTAL_COMPONENT_COUNT = 10;
	/**
	 * Bytes per particle: 10 floats × 4 bytes = 40, which is the distance from one particle's
	 * attributes to the next particle's.
	 */
	private static final int STRIDE = TOTAL_COMPONENT_COUNT * 4;

	private final float[] particles;
	private final FloatBuffer vertexArray;
	private final int maxParticleCount;
	private int currentParticleCount;
	private int nextParticle;

	public Jacb_Brwn_ParticleSystem(int maxParticleCount) {
		this.maxParticleCount = maxParticleCount;
		particles = new float[maxParticleCount * TOTAL_COMPONENT_COUNT];
		vertexArray = ByteBuffer.allocateDirect(particles.length * 4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
	}

	public void addParticle(Jacb_Brwn_Geometry.Point position, int color,
			Jacb_Brwn_Geometry.Vector direction, float particleStartTime) {
		final int offset = nextParticle * TOTAL_COMPONENT_COUNT;
		// Wraps to 0 after the last slot; with a maximum of 1000, the 1001st particle overwrites
		// slot 0, which holds the oldest particle.
		nextParticle = (nextParticle + 1) % maxParticleCount;
		// The count rises to the maximum and then stays there, so once the ring is full, draw
		// covers every slot.
		if (currentParticleCount < maxParticleCount) {
			currentParticleCount++;
		}

		particles[offset] = position.x;
		particles[offset + 1] = position.y;
		particles[offset + 2] = position.z;
		particles[offset + 3] = Color.red(color) / 255f;
		particles[offset + 4] = Color.green(color) / 255f;
		particles[offset + 5] = Color.blue(color) / 255f;
		particles[offset + 6] = direction.x;
		particles[offset + 7] = direction.y;
		particles[offset + 8] = direction.z;
		particles[offset + 9] = particleStartTime;

		// A FloatBuffer position counts floats, not bytes, so offset is the slot's first float.
		// The position is reset to 0 afterwards so that later attribute binds start from the start
		// of the buffer.
		vertexArray.position(offset);
		vertexArray.put(particles, offset, TOTAL_COMPONENT_COUNT);
		vertexArray.position(0);
	}

	/**
	 * Offsets 0, 3, 6 and 9 in floats match the layout that addParticle writes.
	 */
	public void bindData(Jacb_Brwn_ParticleShader shader) {
		bindAttribute(0, shader.aPositionLocation, 3);
		bindAttribute(3, shader.aColorLocation, 3);
		bindAttribute(6, shader.aDirectionVectorLocation, 3);
		bindAttribute(9, shader.aParticleStartTimeLocation, 1);
	}

	private void bindAttribute(int offset, int location, int count) {
		// The position set here becomes the attribute's starting float; GL keeps a reference to
		// the buffer, so the data is read when draw runs.
		vertexArray.position(offset);
		glVertexAttribPointer(location, count, GL_FLOAT, false, STRIDE, vertexArray);
		glEnableVertexAttribArray(location);
		vertexArray.position(0);
	}

	public void draw() {
		glDrawArrays(GL_POINTS, 0, currentParticleCount);
	}
}
