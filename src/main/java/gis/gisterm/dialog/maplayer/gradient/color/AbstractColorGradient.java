package gis.gisterm.dialog.maplayer.gradient.color;

import gis.gisterm.gcore.GraphicsContext;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Color gradient for calculating gradient colors for subsequent steps between
 * two or three colors
 * 
 * 
 */
public abstract class AbstractColorGradient implements IColorGradient {
	/**
	 * Create new {@link AbstractColorGradient} implementation with 2 random HSB
	 * colors with the same hue and saturation but different brightness
	 * 
	 * @return new {@link AbstractColorGradient} for two colors
	 */
	public static AbstractColorGradient createRandomMonochromaticColorGradient() {
		// Hue and saturation are shared, and only brightness differs: full at the start and half
		// at the end.
		float hue = (float) Math.random();
		float saturation = (float) Math.random();
		Color startColor = Color.getHSBColor(hue, saturation, 1f);
		Color endColor = Color.getHSBColor(hue, saturation, 0.5f);
		return new StartMiddleEndColorGradient(startColor, endColor);
	}

	/**
	 * Change {@link Color} of all graphics contexts with length of
	 * <code>graphicsContexts</code>, from first with
	 * {@link AbstractColorGradient#getColorAt(double)} of value 0.0 to last
	 * with value 1.0 with equal gaps between values
	 * 
	 * @param colorGradient
	 *            gradient to apply
	 * @param graphicsContexts
	 *            list of graphics contexts with
	 * 
	 * @throws NullPointerException
	 *             if <code>graphicsContexts</code> is null
	 */
	public final static void applyTo(IColorGradient colorGradient,
			GraphicsContext[] graphicsContexts) {
		// A single context would give 0/0.0 = NaN, so passing 0 directly selects the start color
		// instead.
		if (graphicsContexts.length == 1) {
			graphicsContexts[0].setForegroundColor(colorGradient.getColorAt(0));
			return;
		}
		// An empty array leaves the loop without work. Context i gets i/(n-1), so three contexts
		// get 0, 0.5 and 1.0.
		for (int i = 0; i < graphicsContexts.length; i++) {
			graphicsContexts[i].setForegroundColor(colorGradient
					.getColorAt(i / (graphicsContexts.length - 1.0)));
		}
	}

	/**
	 * Render image of gradient of specific height and width of 1px at each
	 * horizontal step at specified position on <code>graphics</code>
	 */
	@Override
	public void render(Graphics graphics, Rectangle position) {
		// dx/width runs from 0 up to (width-1)/width, so 1.0 itself is never sampled; width 4
		// gives 0, 0.25, 0.5 and 0.75.
		for (int dx = 0; dx < position.width; dx++) {
			graphics.setColor(getColorAt((double) dx / (double) position.width));
			graphics.drawLine(position.x + dx, position.y, position.x + dx,
					position.y + position.height);
		}
	}
}
