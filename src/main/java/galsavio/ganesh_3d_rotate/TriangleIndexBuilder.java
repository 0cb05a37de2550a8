package galsavio.ganesh_3d_rotate;

import java.util.Vector;

// Splits a polygon's index list into a triangle fan around its first index.
public class TriangleIndexBuilder {
	static Vector<Short> fanIndices;

	static Vector<Short> stripIndices;

	static Vector<Short> quadIndices;

	/**
	 * n indices give n-2 triangles, e.g. [0,1,2,3] becomes 0,1,2 and 0,2,3; fewer than three
	 * indices give an empty result.
	 */
	public static Vector triangulateA(Vector polygon) {
		// Elements must be Short or the cast throws; each call stores a fresh Vector in the static
		// field.
		fanIndices = new Vector();
		for (int j = 1; j < polygon.size() - 1; j++) {
			fanIndices.add((Short) polygon.get(0));
			fanIndices.add((Short) polygon.get(j));
			fanIndices.add((Short) polygon.get(j + 1));
		}
		return fanIndices;
	}

	public static Vector triangulateB(Vector polygon) {
		stripIndices = new Vector();
		for (int j = 1; j < polygon.size() - 1; j++) {
			stripIndices.add((Short) polygon.get(0));
			stripIndices.add((Short) polygon.get(j));
			stripIndices.add((Short) polygon.get(j + 1));
		}
		return stripIndices;
	}

	public static Vector triangulateC(Vector polygon) {
		quadIndices = new Vector();
		for (int j = 1; j < polygon.size() - 1; j++) {
			quadIndices.add((Short) polygon.get(0));
			quadIndices.add((Short) polygon.get(j));
			quadIndices.add((Short) polygon.get(j + 1));
		}
		return quadIndices;
	}
}
