/*
 * Paints a square point signature by passing the point's world coordinates and the pixel size, as
 * both width and height, to the world graphics rectangle primitives. It holds no output-dependent
 * state, so initialize does nothing, and the inherited bounding box applies.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.pointsignature;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.gfx.render.layer.ISupportingPointRenderingStrategy;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.PointSketchGraphicsProperties;

import gis.gisterm.gcore.IWorldGraphics;

import java.awt.Color;

/**
 * Renderer für Quadrate als Signaturen
 */
public class PointSignatureSquareRenderer extends AbstractPaintedGeometryPointSignatureRenderer {


	public PointSignatureSquareRenderer(
			PointSketchGraphicsProperties graphicsProperties,
			double diameter,
			ISupportingPointRenderingStrategy supportingPointRenderingStrategy, final Color selectionColor) {
		super(graphicsProperties, diameter, supportingPointRenderingStrategy, selectionColor);
	}

	@Override
	public void initialize(IWorldGraphics worldGraphics) {
	}

	@Override
    protected void fillPaintedSignature(IWorldGraphics g, Point point, int size) {
		// Passing size twice keeps the sides equal; where the square sits relative to the point is
		// decided by IWorldGraphics.
		g.fillRect(point.getX(), point.getY(), size, size);
    }

	@Override
    protected void drawPaintedSignature(IWorldGraphics g, Point point, int size) {
		g.drawRect(point.getX(), point.getY(), size, size);
    }
}
