package de.gallanix.cadenza.diag;

/**
 * An axis of a data series group.
 */
public abstract class DAxis
{
  private final DDataSeriesGroup group;

  protected DAxis(DDataSeriesGroup group)
  {
    this.group = group;
  }

  protected DDataSeriesGroup getGroup()
  {
    return group;
  }

  public abstract AbstractDProperties getProperties();
}
