/*
 * Three static methods run the same fan split on a position, texture-coordinate or normal index
 * list; each call replaces its own static field with a new Vector and returns it.
 */
package galsavio.ganesh_3d_rotate;

import java.util.Vector;

// Splits a polygon's index list into a triangle fan around its first index.
public class TriangleIndexBuilder {
	static Vector<Short> positionIndices;

	static Vector<Short> texCoordIndices;

	static Vector<Short> normalIndices;

	public static Vector triangulatePositions(Vector polygon) {
		positionIndices = new Vector();
		// A polygon of n indices yields n-2 triangles and 3(n-2) entries, e.g. [a,b,c,d] gives
		// a,b,c then a,c,d; fewer than three gives an empty Vector, and a non-Short element throws
		// ClassCastException.
		for (int j = 1; j < polygon.size() - 1; j++) {
			positionIndices.add((Short) polygon.get(0));
			positionIndices.add((Short) polygon.get(j));
			positionIndices.add((Short) polygon.get(j + 1));
		}
		return positionIndices;
	}

	public static Vector triangulateTexCoords(Vector polygon) {
		texCoordIndices = new Vector();
		for (int j = 1; j < polygon.size() - 1; j++) {
			texCoordIndices.add((Short) polygon.get(0));
			texCoordIndices.add((Short) polygon.get(j));
			texCoordIndices.add((Short) polygon.get(j + 1));
		}
		return texCoordIndices;
	}

	public static Vector triangulateNormals(Vector polygon) {
		normalIndices = new Vector();
		for (int j = 1; j < polygon.size() - 1; j++) {
			normalIndices.add((Short) polygon.get(0));
			normalIndices.add((Short) polygon.get(j));
			normalIndices.add((Short) polygon.get(j + 1));
		}
		return normalIndices;
	}
}
