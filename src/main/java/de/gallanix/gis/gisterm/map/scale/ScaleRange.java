/*
 * Scale range whose bounds are stored by MinMaxRange. contains rounds the value and both bounds to
 * three significant digits before comparing, so scales that display alike are treated alike.
 */
package de.gallanix.gis.gisterm.map.scale;

import de.gallanix.lib.tools.MinMaxRange;

/** Container für eine Skalareihe */
public class ScaleRange extends MinMaxRange implements IScaleRange
{
	public ScaleRange()
	{
		// Spans 0 to Double.MAX_VALUE, so a new default range is unrestricted.
		super(MIN_VALUE, MAX_VALUE);
	}

	public ScaleRange(double min, double max)
	{
		super(min, max);
	}

	@Override
	public boolean contains(double value)
	{
		// Example: with min 25000, the value 24960 rounds to 25000 and counts as contained.
		double roundedScale = ScaleRangeUtilities.getRoundedScale(value);
		double roundedMinScale = ScaleRangeUtilities.getRoundedScale(this.getMin());
		double roundedMaxScale = ScaleRangeUtilities.getRoundedScale(this.getMax());
		return roundedScale >= roundedMinScale && roundedScale <= roundedMaxScale;
	}

	@Override
	public boolean isUnrestricted()
	{
		// Exact comparison without rounding, unlike contains.
		return this.getMin() == MIN_VALUE && this.getMax() == MAX_VALUE;
	}

	@Override
	public void setUnrestricted()
	{
		this.setMin(MIN_VALUE);
		this.setMax(MAX_VALUE);
	}

	@Override
	public void adjustTo(IScaleRange scaleRange)
	{
		this.setUnrestricted();
		this.setMin(scaleRange.getMin());
		this.setMax(scaleRange.getMax());
	}

	@Override
	public boolean equals(Object object)
	{
		// Objects that are not IScaleRange are rejected before MinMaxRange equality is checked.
		if(!(object instanceof IScaleRange))
		{
			return false;
		}
		return super.equals(object);
	}
}
