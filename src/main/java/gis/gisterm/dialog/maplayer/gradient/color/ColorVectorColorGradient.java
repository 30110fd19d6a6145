package gis.gisterm.dialog.maplayer.gradient.color;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

/**
 * Gradient based on color vector. User of class should add colors using
 * {@link #add(Color)} method.
 * 
 * 
 */
public class ColorVectorColorGradient extends AbstractColorGradient {
	private final ArrayList<Color> colors = new ArrayList<Color>();

	/**
	 * Returns color of index in colors vector according to value of current
	 * gradient
	 */
	@Override
	public Color getColorAt(double value) {
		// With no colors, this and the other accessors return black.
		if (colors.size() == 0) {
			return Color.black;
		}
		// Scaling by the count and shifting by half gives each color an equal band of 1/count.
		// With 4 colors, values below 0.25 map to index 0 and 0.3 maps to index 1, since 0.7
		// rounds up.
		value *= getColorCount();
		value -= 0.5;
		int index = (int) Math.round(value);
		// At 1.0 the result is count - 0.5, which rounds up to count; stepping back one keeps the
		// last color.
		if (index >= getColorCount()) {
			index--;
		}
		return getColorAt(index);
	}

	/**
	 * Get {@link Color} of specified <code>index</code> stored in collection
	 * 
	 * @param index
	 *            index of collection
	 * @return {@link Color} of matching dimension stored starting from 0th at
	 *         one end of color vector to at the last non-null color at the
	 *         opposite part of the spectrum
	 */
	public Color getColorAt(int index) {
		if (colors.size() == 0) {
			return Color.black;
		}
		return colors.get(index);
	}

	/**
	 * Adds {@link Color} <code>colors</code> at the end of collection
	 * 
	 * @param color
	 *            color to add at next position
	 */
	public void add(Color color) {
		colors.add(color);
	}

	/**
	 * Get information about count of colors in gradient color
	 * 
	 * @return count of colors set
	 */
	public int getColorCount() {
		return colors.size();
	}

	@Override
	public Color getStartColor() {
		if (colors.size() == 0) {
			return Color.black;
		}
		return getColorAt(0);
	}

	@Override
	public Color getEndColor() {
		if (colors.size() == 0) {
			return Color.black;
		}
		return getColorAt(getColorCount() - 1);
	}

	@Override
	public Color getOptionalMiddleColor() {
		if (colors.size() == 0) {
			return Color.black;
		}
		// Integer division picks the lower middle for even counts: 4 colors give index 1 and 5
		// give index 2.
		return getColorAt((getColorCount() - 1) / 2);
	}

	/**
	 * Draws image colors arrangement on <code>g</code> within specified
	 * <code>r</code> rectangle according to colors added to this
	 * {@link ColorVectorColorGradient}
	 */
	@Override
	public void render(Graphics g, Rectangle r) {
		// fills one rectangle per color using Graphics2D specific API
		if (colors.size() == 0 || !(g instanceof Graphics2D)) {
			// An empty list or a plain Graphics falls back to per-column sampling in the
			// superclass.
			super.render(g, r);
			return;
		}

		Graphics2D g2 = (Graphics2D) g;
		for (int i = 0; i < colors.size(); i++) {
			g2.setColor(getColorAt(i));
			// Integer division truncates band widths, so each band is one pixel wider to close
			// gaps. Width 100 with 3 colors gives bands at 0, 33 and 66, each 34 wide.
			g2.fill(new Rectangle2D.Double(r.x + i * r.width / colors.size(),
					r.y, r.width / colors.size() + 1, r.height));
		}
	}
}
