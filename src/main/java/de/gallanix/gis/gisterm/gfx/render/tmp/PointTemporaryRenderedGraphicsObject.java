/*
 * Marks a point with a small circle drawn in XOR mode, so drawing it again at the same place
 * restores the pixels beneath. The null check in the constructor guarantees render always has a
 * point.
 */
package de.gallanix.gis.gisterm.gfx.render.tmp;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.smartgraphics.util.xor.IXorOptions;
import de.gallanix.smartgraphics.util.xor.XorOptions;

import gis.gisterm.gcore.IWorldGraphics;

import net.gallanix.commons.core.util.Ensure;

public class PointTemporaryRenderedGraphicsObject extends AbstractTemporaryRenderedGisObject {

	private final Point point;

	public PointTemporaryRenderedGraphicsObject(Point point) {
		super();
		Ensure.ensureArgumentNotNull(point);
		this.point = point;
	}

	@Override
	public void render(IWorldGraphics worldGraphics) {
		IXorOptions options = XorOptions.DEFAULT;
		worldGraphics.setXORMode(options.getXorColor());
		worldGraphics.setColor(options.getForegroundColor());
		// Paint mode is restored right after, so later drawing on the shared graphics is not
		// XORed.
		worldGraphics.drawCircle(point.getX(), point.getY(), 4, 1);
		worldGraphics.setPaintMode();
	}

}
