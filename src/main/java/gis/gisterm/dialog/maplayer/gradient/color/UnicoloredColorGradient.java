/*
 * Colour gradient that gives the same colour for every position and for its start, middle and end.
 */
package gis.gisterm.dialog.maplayer.gradient.color;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Represents gradient with only one possible value of the color at any position
 * 
 * 
 */
public class UnicoloredColorGradient extends AbstractColorGradient {
	private final Color color;

	public UnicoloredColorGradient(Color color) {
		this.color = color;
	}

	@Override
	public Color getColorAt(double value) {
		return color;
	}

	@Override
	public Color getStartColor() {
		return color;
	}

	@Override
	public Color getEndColor() {
		return color;
	}

	@Override
	public Color getOptionalMiddleColor() {
		return color;
	}

	/**
	 * Fills the whole rectangle in one call instead of the inherited one-pixel column loop, since
	 * every column would get the same colour anyway.
	 */
	@Override
	public void render(Graphics g, Rectangle r) {
		g.setColor(color);
		g.fillRect(r.x, r.y, r.width, r.height);
	}
}
