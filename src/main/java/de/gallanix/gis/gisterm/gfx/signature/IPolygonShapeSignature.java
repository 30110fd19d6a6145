package de.gallanix.gis.gisterm.gfx.signature;

import java.awt.Polygon;

/**
 * Builds an integer polygon shape around a given centre at a given size.
 */
public interface IPolygonShapeSignature {

	public Polygon createPolygon(int centerX, int centerY, int size);
}
