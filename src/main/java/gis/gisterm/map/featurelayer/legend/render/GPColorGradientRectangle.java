/*
 * Rectangle primitive whose fill is a color gradient drawn over white, with filling switched on at
 * construction. Only device-coordinate filling works; world-coordinate filling throws
 * UnsupportedOperationException.
 */
package gis.gisterm.map.featurelayer.legend.render;

import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.dialog.maplayer.gradient.color.IColorGradient;
import gis.gisterm.gcore.GPgroup;
import gis.gisterm.gcore.GPrect;
import gis.gisterm.gcore.IWorldGraphics;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

@Deprecated
public class GPColorGradientRectangle extends GPrect {

	private final IColorGradient colorGradient;

	public GPColorGradientRectangle(GPgroup parent, double x, double y, double width, double height, IColorGradient colorGradient) {
		super(x, y, width, height, parent);
		this.colorGradient = colorGradient;
		getGraphicsContext().setFill(true);
	}

	@Override
	protected void paintRectangleFillInWorldCoordinates(IWorldGraphics g) {
		throw new UnsupportedOperationException();
	}

	@Override
	protected void paintRectangleFillInDeviceCoordinates(IWorldGraphics g) {
		Graphics2D graphics = g.getGraphics();
		// Off-screen resolutions scale the size by dpi over SCREEN_RESOLUTION: at a ratio of 2, a
		// width of 38 becomes 76.
		if (g.getResolution().getDpi() != ImageResolution.SCREEN.getDpi()) {
			double r = g.getResolution().getDpi() / SCREEN_RESOLUTION;
			int w = (int)(width * r);
			int h = (int)(height * r);
			// The transformed point is taken as the center, so the fill starts half the width and
			// height up and to the left of it.
			int x0 = t.transformX(x) - w / 2;
			int y0 = t.transformY(y) - h / 2;
			fillGradient(graphics, x0, y0, w, h);
		}
		else {
			// At screen resolution, x and y are truncated to int before transforming, and the size
			// is used unscaled.
			int x0 = g.getDeviceTransformation().transformX((int)x) - (int)width / 2;
			int y0 = g.getDeviceTransformation().transformY((int)y) - (int)height / 2;
			fillGradient(graphics, x0, y0, (int)width, (int)height);
		}
	}

	private void fillGradient(Graphics2D graphics, int x, int y, int width, int height) {
		// White goes down first so the gradient is rendered over a known background in the same
		// rectangle.
		graphics.setColor(Color.white);
		graphics.fillRect(x, y, width, height);
		colorGradient.render(graphics, new Rectangle(x, y, width, height));
	}

}
