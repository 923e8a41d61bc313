/*
 * Immutable float triples in 3D: Point marks a location and Vector a direction or velocity.
 */
package com.drarafen.fourdlivewallpaper.Flower;

public class Jacb_Brwn_Geometry {

	public static class Point {
		public final float x, y, z;

		public Point(float x, float y, float z) {
			this.x = x;
			this.y = y;
			this.z = z;
		}
	}

	public static class Vector {
		public final float x, y, z;

		public Vector(float x, float y, float z) {
			this.x = x;
			this.y = y;
			this.z = z;
		}
	}
}
