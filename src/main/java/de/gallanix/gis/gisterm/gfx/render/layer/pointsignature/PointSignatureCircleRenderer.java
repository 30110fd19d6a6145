/*
 * Paints a circle point signature by passing the point's world coordinates and the pixel size to
 * the world graphics circle primitives; the outline also gets the configured line width. No
 * output-dependent setup is needed, so initialize does nothing.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.pointsignature;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.gfx.render.layer.ISupportingPointRenderingStrategy;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.PointSketchGraphicsProperties;

import gis.gisterm.gcore.GraphicsContext;
import gis.gisterm.gcore.IWorldGraphics;

import java.awt.Color;

/**
 * Renderer für Kreise als Signaturen
 */
public class PointSignatureCircleRenderer extends AbstractPaintedGeometryPointSignatureRenderer {

	public PointSignatureCircleRenderer(
			PointSketchGraphicsProperties graphicsProperties,
	    double diameter,
	    final ISupportingPointRenderingStrategy supportingPointRenderingStrategy) {
		// Defaults the selection colour to the global one from GraphicsContext.
		this(graphicsProperties, diameter, supportingPointRenderingStrategy, GraphicsContext.getSelectionColor());
	}

	public PointSignatureCircleRenderer(
			PointSketchGraphicsProperties graphicsProperties,
	    double diameter,
	    final ISupportingPointRenderingStrategy supportingPointRenderingStrategy, final Color selectionColor) {
		super(graphicsProperties, diameter, supportingPointRenderingStrategy, selectionColor);
	}

	@Override
	public void initialize(IWorldGraphics worldGraphics) {
	}

	@Override
    protected void fillPaintedSignature(IWorldGraphics g, Point point, int size) {
		// Size is the pixel size handed in by the caller, not the diameter given to the
		// constructor.
		g.fillCircle(point.getX(), point.getY(), size);
    }

	@Override
    protected void drawPaintedSignature(IWorldGraphics g, Point point, int size) {
		final PointSketchGraphicsProperties properties = getGraphicsProperties();
		// Outline thickness comes from the line width in the graphics properties.
		g.drawCircle(point.getX(), point.getY(), size, properties.getLineWidth());
    }
}
