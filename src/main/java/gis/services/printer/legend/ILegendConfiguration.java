/*
 * Declares the legend settings a print job works with: which entries to print, per-name print
 * marks, enabling by scale, and copying. Callers can copy marks from another configuration.
 */
package gis.services.printer.legend;

import gis.gisterm.util.ILegendEntryConfiguration;

public interface ILegendConfiguration extends Cloneable {
  public ILegendEntryConfiguration[] getLegendEntriesToPrint();

  public ILegendEntryConfiguration[] getConfigurations();

  public boolean hasPrintableLayers();

  public boolean isEmpty();

  public void adjustToPrintScale(double scale);

  public boolean hasLayersMarkedForPrint();

  public ILegendConfiguration getClone();

  public void adjustMarkedForPrintTo(ILegendConfiguration createDefaultLegendConfiguration);

  public void setMarkedForPrint(String entryName, boolean mark);

  public boolean isMarkedForPrint(String entryName);
}
