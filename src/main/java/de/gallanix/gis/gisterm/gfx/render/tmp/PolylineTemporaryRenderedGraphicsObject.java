/*
 * Draws a line string as a dashed XOR polyline, so a second draw at the same place erases it. The
 * constructor rejects null, and render converts the JTS coordinates into separate x and y arrays
 * for the graphics call.
 */
package de.gallanix.gis.gisterm.gfx.render.tmp;

import com.vividsolutions.jts.geom.LineString;

import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.gfx.common.line.LineStyle;
import de.gallanix.smartgraphics.util.xor.IXorOptions;
import de.gallanix.smartgraphics.util.xor.XorOptions;

import gis.gisterm.gcore.IWorldGraphics;

import net.gallanix.commons.core.util.Ensure;

public class PolylineTemporaryRenderedGraphicsObject extends AbstractTemporaryRenderedGisObject {

	private final LineString lineString;

	public PolylineTemporaryRenderedGraphicsObject(LineString lineString) {
		super();
		Ensure.ensureArgumentNotNull(lineString);
		this.lineString = lineString;
	}

	@Override
	public void render(IWorldGraphics worldGraphics) {
		// The stroke is remembered before the dash stroke replaces it, and restored at the end
		// along with paint mode, so the graphics state is unchanged for the next renderer.
		worldGraphics.rememberStroke();
		worldGraphics.setStroke(LineStyle.DASH, 1);
		IXorOptions options = XorOptions.DEFAULT;
		worldGraphics.setXORMode(options.getXorColor());
		worldGraphics.setColor(options.getForegroundColor());
		worldGraphics.drawPolyline(JtsGeometryUtilities.getXs(lineString),
				JtsGeometryUtilities.getYs(lineString));
		worldGraphics.setLastRememberedStroke();
		worldGraphics.setPaintMode();
	}

}
