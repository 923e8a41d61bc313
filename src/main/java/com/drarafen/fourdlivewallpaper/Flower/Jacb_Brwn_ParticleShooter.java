/*
 * Creates particles for a particle system. Each addParticles call turns a stored base direction by
 * a fresh random Euler rotation, scales it by a random speed factor, and hands the result to the
 * system together with the fixed origin, color and start time. The rotation matrix and the two
 * vectors are scratch buffers reused on every call, so one shooter can't serve two threads at
 * once.
 */
package com.drarafen.fourdlivewallpaper.Flower;

import android.opengl.Matrix;

import java.util.Random;

/**
 * Emits particles from one point; each one's direction is turned at random by up to half the
 * angle variance about each axis, and its speed raised by up to the speed variance.
 */
public class Jacb_Brwn_ParticleShooter {
	private final Jacb_Brwn_Geometry.Point position;
	private final int color;
	private final float angleVariance;
	private final float speedVariance;

	private final Random random = new Random();
	private final float[] rotationMatrix = new float[16];
	private final float[] directionVector = new float[4];
	private final float[] resultVector = new float[4];

	public Jacb_Brwn_ParticleShooter(Jacb_Brwn_Geometry.Point position, Jacb_Brwn_Geometry.Vector direction,
			int color, float angleVarianceInDegrees, float speedVariance) {
		this.position = position;
		this.color = color;
		this.angleVariance = angleVarianceInDegrees;
		this.speedVariance = speedVariance;
		directionVector[0] = direction.x;
		directionVector[1] = direction.y;
		// The fourth component stays 0, so multiplyMV below only rotates the direction and no
		// translation is applied to it.
		directionVector[2] = direction.z;
	}

	public void addParticles(Jacb_Brwn_ParticleSystem particleSystem, float currentTime, int count) {
		for (int i = 0; i < count; i++) {
			// Each axis angle is uniform in [-variance/2, variance/2) degrees; a variance of 5
			// gives angles between -2.5 and 2.5.
			Matrix.setRotateEulerM(rotationMatrix, 0,
					(random.nextFloat() - 0.5f) * angleVariance,
					(random.nextFloat() - 0.5f) * angleVariance,
					(random.nextFloat() - 0.5f) * angleVariance);
			Matrix.multiplyMV(resultVector, 0, rotationMatrix, 0, directionVector, 0);

			// The factor lies in [1, 1 + speedVariance), so speed is only ever raised; a variance
			// of 1 scales speed by up to, but not quite, 2.
			float speedAdjustment = 1f + random.nextFloat() * speedVariance;
			particleSystem.addParticle(position, color, new Jacb_Brwn_Geometry.Vector(
					resultVector[0] * speedAdjustment,
					resultVector[1] * speedAdjustment,
					resultVector[2] * speedAdjustment), currentTime);
		}
	}
}
