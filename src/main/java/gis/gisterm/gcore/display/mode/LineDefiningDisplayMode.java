/*
 * Base for display modes where the user defines a line by a start and an end point; it turns those
 * two points into a line and into a temporary XOR preview drawn with the preview options.
 */
package gis.gisterm.gcore.display.mode;

import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.smartgraphics.util.xor.IXorGraphicsObject;

import gis.gisterm.gcore.Line;
import gis.gisterm.map.IDisplayToolbar;
import gis.gisterm.gcore.display.util.LineXorGraphicsObject;

import java.awt.Point;

public abstract class LineDefiningDisplayMode extends StartEndPointDefiningDisplayMode {

	public LineDefiningDisplayMode(final IMapRasterDisplay display, final IDisplayToolbar displayToolbar) {
		super(display, displayToolbar);
	}

	/**
	 * Returns null until both points are set, so callers must expect no line during the first
	 * click or drag.
	 */
	protected Line getLine() {
		final Point startPoint = getStartPoint();
		final Point endPoint = getEndPoint();
		if (startPoint == null || endPoint == null) {
			return null;
		}
		return new Line(startPoint, endPoint);
	}

	@Override
	protected IXorGraphicsObject getTemporaryGeometry() {
		final Line line = getLine();
		if (line == null) {
			return null;
		}
		return new LineXorGraphicsObject(line, getPreviewOptions().getXorOptions());
	}
}
