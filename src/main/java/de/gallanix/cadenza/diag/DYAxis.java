package de.gallanix.cadenza.diag;

/**
 * The value axis of a group. Without fixed bounds it runs from the smaller of zero and the least
 * value to the greatest value.
 */
public class DYAxis extends DAxis
{
  private final DYAxisProperties properties = new DYAxisProperties();

  DYAxis(DDataSeriesGroup group)
  {
    super(group);
  }

  @Override
  public DYAxisProperties getProperties()
  {
    return properties;
  }

  public double getCurrentSitrakaMinimum()
  {
    if (properties.getFixedMinimum() != null)
    {
      return properties.getFixedMinimum().doubleValue();
    }
    return Math.min(0.0, getGroup().getValueRange()[0]);
  }

  public double getCurrentSitrakaMaximum()
  {
    if (properties.getFixedMaximum() != null)
    {
      return properties.getFixedMaximum().doubleValue();
    }
    double maximum = getGroup().getValueRange()[1];
    return maximum > getCurrentSitrakaMinimum() ? maximum : getCurrentSitrakaMinimum() + 1.0;
  }
}
