/*
 * Immutable pair of map and legend image sizes returned by FilePrintJob. Either value may be null
 * when that part did not produce a size, and toString prints null in that case.
 */
package gis.services.printer.jobs;

import java.awt.Dimension;

public class PrintConfiguration {
  private final Dimension mapSize;
  private final Dimension legendSize;

  public PrintConfiguration(final Dimension mapSize, final Dimension legendSize) {
    this.mapSize = mapSize;
    this.legendSize = legendSize;
  }

  public Dimension getLegendSize() {
    return legendSize;
  }

  public Dimension getMapSize() {
    return mapSize;
  }

  @Override
  public String toString() {
    return "Map: "+ mapSize + ";Legend: " + legendSize;
  }
}
