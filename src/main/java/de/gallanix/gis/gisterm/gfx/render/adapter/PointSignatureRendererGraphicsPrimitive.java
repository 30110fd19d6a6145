/*
 * Adapts a point signature renderer to the GraphicsPrimitive pipeline so one point can be drawn
 * inside a GPgroup. The constructor stores the point, registers the primitive with its parent and
 * takes over the parent's graphics context, which builds the renderer that calcBox and paint rely
 * on. Moving shifts the point and refreshes the cached box, while the hit-test methods report no
 * match.
 */
package de.gallanix.gis.gisterm.gfx.render.adapter;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.IPointSignatureRenderer;
import de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.PointSignatureRendererFactory;
import de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.image.StaticGistermRepositoryImageProviderFactory;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.PointSketchGraphicsProperties;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.gcore.GPgroup;
import gis.gisterm.gcore.GraphicsContext;
import gis.gisterm.gcore.GraphicsPrimitive;
import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.gcore.Transformation;

/**
 * <code>PointSignatureRendererGraphicsPrimitive</code> is a wrapper around
 * the new-style renderer, which can be integrated in the existing render pipeline.
 */
@Deprecated
public class PointSignatureRendererGraphicsPrimitive extends GraphicsPrimitive {

	/**
	 * Rebuilt whenever the graphics context is set, so it follows the latest context's point
	 * properties.
	 */
	private IPointSignatureRenderer renderer;
	private Point coordinate;

	public PointSignatureRendererGraphicsPrimitive(GPgroup parent, Point coordinate) {
		this.coordinate = coordinate;
		parent.addPrimitive(this);
		setGraphicsContext(parent.getGraphicsContext());
	}

	@Override
	public void setGraphicsContext(GraphicsContext graphicsContext) {
		super.setGraphicsContext(graphicsContext);
		PointSketchGraphicsProperties graphicsProperties = PointSketchGraphicsProperties.createPointProperties(graphicsContext);
		renderer = new PointSignatureRendererFactory(new StaticGistermRepositoryImageProviderFactory()).createRenderer(graphicsProperties, false);
	}

	public void adaptContext(GraphicsContext oldGc, GraphicsContext newGc) {
		this.setGraphicsContext(newGc);
	}

	@Override
	protected boolean checkGeometry(IWorldGraphics g, IRenderContext context) {
		return true;
	}

	public boolean contains(double sx, double sy) {
		return false;
	}

	public boolean intersects(IWorldBox searchBox) {
		return false;
	}

	public boolean overlaps(GraphicsPrimitive primitive) {
		return false;
	}

	@Override
	public IWorldBox calcBox() {
		// Stores the box in the inherited bBox field as well as returning it, using the inherited
		// t and screen resolution around the current point.
		bBox = renderer.getBoundingBox(t, ImageResolution.SCREEN, coordinate);
		return bBox;
	}

	public Geometry getGeometry() {
		return null;
	}

	public void move(double dx, double dy) {
		// A new point replaces the old one: (10, 20) moved by (2, -3) becomes (12, 17), and the
		// box is recomputed to follow it.
		coordinate = new BasicPoint(coordinate.getX() + dx, coordinate.getY() + dy);
		calcBox();
	}

	public void transform(IWorldBox wb) {
	}
	public void transform(Transformation wt) {
	}

	public void paint(IWorldGraphics g) {
		renderer.initialize(g);
		renderer.paint(g, coordinate, false, false);
	}
}
