package gis.gisterm.dialog.maplayer.gradient.color;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * {@link AbstractColorGradient} implementation for gradient of two or three
 * colors: starting, ending and (optional) middle related.
 * 
 * 
 */
public class StartMiddleEndColorGradient extends AbstractColorGradient {
	/**
	 * All three colors are final; a null middleColor selects two-color mode.
	 */
	private final Color startColor;

	private final Color middleColor;

	private final Color endColor;

	/**
	 * Initialize gradient from red through yellow to green
	 * 
	 */
	public StartMiddleEndColorGradient() {
		this(Color.red, Color.yellow, Color.green);
	}

	/**
	 * Initialize {@link AbstractColorGradient} with specified colors for value
	 * of 0.0, 0.5 and 1.0. Uses immutable {@link Color} object assigned to
	 * local {@link Color} fields. After {@link Color} object creation its RGB
	 * value is constant.
	 * 
	 * @param start
	 *            color of starting vector of {start, middle, end} colors
	 * @param middle
	 *            color of vector point of {start, middle, end} colors
	 * @param end
	 *            color of ending vector of {start, middle, end} colors
	 * 
	 */
	public StartMiddleEndColorGradient(Color start, Color middle, Color end) {
		this.startColor = start;
		this.middleColor = middle;
		this.endColor = end;
	}

	/**
	 * Initializes {@link AbstractColorGradient} with specified colors for
	 * gradient of start and end colors only.
	 * 
	 * @param start
	 *            color of gradient beginning
	 * @param end
	 *            color of gradient end
	 */
	public StartMiddleEndColorGradient(Color start, Color end) {
		// The cast selects the three-color constructor for the null argument.
		this(start, (Color) null, end);
	}

	/**
	 * Calculates color for <code>position</code> of gradient, in range of
	 * 0.0-1.0; values outside the range give the start or end color.
	 * 
	 * @param position
	 *            value of gradient to retrieve proposed color value. Should
	 *            point at a color in a range of 0.0-1.0, 0.0 is starting
	 *            "start" gradient color. If position ranges from 0.5 to 1.0,
	 *            value from gradient are interpolated from "middle" color to
	 *            "end" color.
	 */
	@Override
	public Color getColorAt(double position) {
		// Without a middle color the whole 0.0 to 1.0 range runs straight from start to end.
		if (middleColor == null) {
			return getInterpolatedColor(startColor, endColor, position);
		}
		// Each half is rescaled to 0.0 to 1.0: 0.25 becomes 0.5 between start and middle, and 0.75
		// becomes 0.5 between middle and end. At exactly 0.5 the second branch gets 0 and returns
		// the middle color.
		if (position < 0.5) {
			return getInterpolatedColor(startColor, middleColor, position * 2);
		} else {
			return getInterpolatedColor(middleColor, endColor,
					(position * 2) - 1);
		}
	}

	/**
	 * Calculates color at specified position of color vector originating at
	 * <code>start</code> {@link Color} and finishing at <code>stop</code>
	 * {@link Color}
	 * 
	 * @param start
	 *            starting color (returned at position 0.0)
	 * @param stop
	 *            ending color (returned at position 1.0)
	 * @param position
	 *            position of first color, in range of 0.0-1.0 or without range
	 *            limit, where 0.0 is default for start color.
	 * 
	 * @return calculated color between <code>start</code> and <code>stop</code>
	 *         colors
	 */
	private static Color getInterpolatedColor(Color start, Color stop,
			double position) {
		// Clamping here keeps every component inside 0.0 to 1.0, which the float Color constructor
		// requires; outside that range it throws IllegalArgumentException.
		if (position >= 1.0) {
			return stop;
		}
		if (position <= 0.0) {
			return start;
		}
		float[] rgb1 = new float[] { (float) start.getRed() / 255,
				(float) start.getGreen() / 255,
				(float) start.getBlue() / 255 };
		float[] rgb2 = new float[] { (float) stop.getRed() / 255,
				(float) stop.getGreen() / 255,
				(float) stop.getBlue() / 255 };
		// Each channel is interpolated linearly: red to green at 0.5 gives (0.5, 0.5, 0.0), about
		// (128, 128, 0) on the 0 to 255 scale. Input alpha is not used, and the result is opaque.
		float[] interpolate = new float[] {
				(float) (rgb2[0] * position + rgb1[0] * (1.0 - position)),
				(float) (rgb2[1] * position + rgb1[1] * (1.0 - position)),
				(float) (rgb2[2] * position + rgb1[2] * (1.0 - position)) };
		return new Color(interpolate[0], interpolate[1], interpolate[2]);
	}

	@Override
	public Color getStartColor() {
		return startColor;
	}

	@Override
	public Color getEndColor() {
		return endColor;
	}

	@Override
	public Color getOptionalMiddleColor() {
		return middleColor;
	}

	/**
	 * Render the gradient; with a middle color it is split into two
	 * independent gradients {start <--> middle} and {middle <--> end}.
	 * 
	 */
	@Override
	public void render(Graphics gFlat, Rectangle r) {
		// A non-Graphics2D falls back to per-column sampling in the superclass.
		if (!(gFlat instanceof Graphics2D)) {
			super.render(gFlat, r);
			return;
		}

		Graphics2D g = (Graphics2D) gFlat;
		if (getOptionalMiddleColor() == null) {
			paintGradient(g, getStartColor(), getEndColor(), r);
		} else {
			// The left half gets width/2 and the right half the rest, so an odd width loses no
			// column: 101 splits into 50 and 51.
			paintGradient(g, getStartColor(), getOptionalMiddleColor(),
					new Rectangle(r.x, r.y, r.width / 2, r.height));
			paintGradient(g, getOptionalMiddleColor(), getEndColor(),
					new Rectangle(r.x + r.width / 2, r.y, r.width - r.width / 2,
							r.height));
		}
	}

	/**
	 * Render a two-color horizontal gradient paint, since Graphics2D gradient
	 * paint cannot include a middle color.
	 * 
	 * @param g
	 *            {@link Graphics2D} to render gradient into
	 * 
	 * @param start
	 *            gradient color at start
	 * 
	 * @param end
	 *            gradient color at end
	 * 
	 * @param region
	 *            {@link Rectangle} to render gradient within
	 */
	private void paintGradient(Graphics2D g, Color start, Color end,
			Rectangle region) {
		// The gradient axis runs horizontally along the vertical center from the left edge to the
		// right edge, so each column has one color.
		g.setPaint(new GradientPaint(
				new Point(region.x, region.y + region.height / 2), start,
				new Point(region.x + region.width, region.y + region.height / 2),
				end));
		g.fillRect(region.x, region.y, region.width, region.height);
	}
}
