package gis.gisterm.dialog.maplayer.gradient;

import gis.gisterm.gcore.GraphicsContext;

/**
 * Provide access to interpolated int semi-properties for returning currently
 * configured int values with given step from start to the end based on given
 * parameter value: {@link #getValueAt(double)} and
 * {@link #getValueAsDoubleAt(double)}
 * 
 * 
 */
public abstract class AbstractIntGradient implements GraphicalPropertyGradient {
	/**
	 * Return interpolated int for <code>start</code> and <code>end</code> for
	 * value of <code>at</code> in range 0.0 to 1.0
	 * 
	 * @param start
	 *            value of interpolated int at 0.0 (or lower)
	 * @param end
	 *            value of interpolated int at 1.0 (or higher)
	 * @param at
	 *            value of gradient at which interpolated value should be
	 *            returned
	 * @return integer as interpolated for <code>at</code> gradient values
	 */
	protected static int interpolateInt(int start, int end, double at) {
		// Values at or below 0.0 return start and values at or above 1.0 return end, so callers
		// may pass any double.
		if (at <= 0.0) {
			return start;
		}
		if (at >= 1.0) {
			return end;
		}
		// Only the offset is rounded: start 2, end 10, at 0.3 gives 2 + round(2.4) = 4, and start
		// 10, end 2 gives 10 + round(-2.4) = 8. A NaN fails both checks and Math.round gives 0, so
		// it yields start.
		return start + (int) Math.round(at * (end - start));
	}

	/**
	 * Return interpolated double for <code>start</code> and <code>end</code>
	 * for value of <code>at</code> in range 0.0 to 1.0
	 * 
	 * @param start
	 *            value of interpolated double at 0.0 (or lower)
	 * @param end
	 *            value of interpolated double at 1.0 (or higher)
	 * @param at
	 *            value of gradient at which interpolated value should be
	 *            returned
	 * @return interpolated double for <code>at</code> gradient values in
	 *         <code>start</code>-<code>end</code> range of values
	 */
	protected static double interpolateDouble(int start, int end, double at) {
		if (at <= 0.0) {
			return start;
		}
		if (at >= 1.0) {
			return end;
		}
		// Same clamping as interpolateInt but without rounding: start 2, end 10, at 0.3 gives 4.4.
		return start + at * (end - start);
	}

	/**
	 * Both end values stay mutable through the setters, and getValueAt reads them on every call,
	 * so a change shows at the next applyTo.
	 */
	private int startSize;

	private int endSize;

	public AbstractIntGradient(int startSize, int endSize) {
		this.startSize = startSize;
		this.endSize = endSize;
	}

	@Override
	public abstract void applyTo(GraphicsContext[] graphicsContexts);

	/**
	 * Currently configured end value at each graphics context
	 * 
	 * @return integer value of currently configured end value for next gradient
	 *         shape
	 */
	public final int getEndValue() {
		return endSize;
	}

	public final int getStartValue() {
		return startSize;
	}

	public final void setEndValue(int endSize) {
		this.endSize = endSize;
	}

	public final void setStartValue(int startSize) {
		this.startSize = startSize;
	}

	/**
	 * Value of interpolated int for <code>at</code> value of gradient
	 * 
	 * @param at
	 *            value of gradient at which interpolated value should be
	 *            returned
	 * @return integer as interpolated for <code>at</code> gradient values
	 */
	public final int getValueAt(double at) {
		return interpolateInt(getStartValue(), getEndValue(), at);
	}

	/**
	 * Value of interpolated double for <code>at</code> value of gradient
	 * 
	 * @param at
	 *            value of gradient at which interpolated value should be
	 *            returned
	 * @return double as interpolated for <code>at</code> gradient values
	 */
	public final double getValueAsDoubleAt(double at) {
		return interpolateDouble(getStartValue(), getEndValue(), at);
	}

}
