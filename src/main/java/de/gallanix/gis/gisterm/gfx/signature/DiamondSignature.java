/*
 * Supplies diamond polygons by delegating to the shared graphics algorithms, with the centre and
 * size passed through unchanged.
 */
package de.gallanix.gis.gisterm.gfx.signature;

import de.gallanix.smartgraphics.util.algorithm.GfxAlgorithms;

import java.awt.Polygon;

public class DiamondSignature implements IPolygonShapeSignature {

	@Override
	public Polygon createPolygon(int centerX, int centerY, int size) {
		return GfxAlgorithms.createDiamondPolygon(centerX, centerY, size);
	}
}
