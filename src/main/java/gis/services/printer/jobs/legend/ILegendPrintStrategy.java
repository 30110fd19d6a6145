/*
 * Supplies the themes a legend print covers and the map properties used to draw them.
 */
package gis.services.printer.jobs.legend;

import de.gallanix.gis.gisterm.map.theme.ITheme;

import gis.gisterm.map.legend.ILegendMapProperties;

public interface ILegendPrintStrategy {

  public ITheme[] getPrintEntries();

  public ILegendMapProperties getLegendMapProperties();

}
