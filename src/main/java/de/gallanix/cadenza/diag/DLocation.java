package de.gallanix.cadenza.diag;

import de.gallanix.cadenza.diag.datasource.DGeoCoordinate;

/**
 * A place a map chart is drawn at, with the properties of that chart.
 */
public class DLocation
{
  private final DGeoCoordinate coordinate;
  private final DMapChartProperties properties = new DMapChartProperties();

  public DLocation(DGeoCoordinate coordinate)
  {
    this.coordinate = coordinate;
  }

  public DGeoCoordinate getCoordinate()
  {
    return coordinate;
  }

  public DMapChartProperties getProperties()
  {
    return properties;
  }
}
