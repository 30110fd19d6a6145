package gis.gisterm.dialog.maplayer.gradient.color;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.Serializable;

/**
 * Provide access to color proposals at specific steps of multi-step color
 * gradient
 * 
 * 
 */
public interface IColorGradient extends Serializable {
	/**
	 * Gradient color at <code>value</code>. If value is below 0.0, start
	 * gradient color is returned and if value is higher than 1.0, end gradient
	 * color is returned.
	 * 
	 * @param value
	 *            value of desired color factor; expects value between 0.0 and
	 *            1.0 where 0.0 is starting color in the gradient and 1.0
	 *            represents the end of gradient colors range.
	 * 
	 * @return {@link Color} from gradient incremental color arrangement mapped
	 *         to <code>value</code>
	 */
	public Color getColorAt(double value);

	/**
	 * Draws image colors arrangement on <code>g</code> graphics within
	 * specified <code>r</code> rectangle according to colors added to this
	 * {@link IColorGradient}
	 * 
	 * @param g
	 *            graphics to draw on
	 * 
	 * @param r
	 *            rectangle to draw within
	 */
	public void render(Graphics g, Rectangle r);

	/**
	 * Color corresponding to value of 0.0 in gradient
	 * 
	 * @return Color of the gradient at 0.0 value
	 */
	public Color getStartColor();

	/**
	 * Color corresponding to value of 1.0 in gradient
	 * 
	 * @return Color of the gradient at 1.0 value
	 */
	public Color getEndColor();

	/**
	 * Color corresponding to value of 0.5 in gradient if defined or null if not
	 * defined
	 * 
	 * @return Color of the gradient at 0.5 value, or null
	 */
	public Color getOptionalMiddleColor();
}
