/*
 * Returns exactly the themes and properties it was built with, with no filtering by visibility or
 * scale.
 */
package gis.services.printer.jobs.legend;

import de.gallanix.gis.gisterm.map.theme.ITheme;

import gis.gisterm.map.legend.ILegendMapProperties;

public class StaticLegendPrintStrategy implements ILegendPrintStrategy {

  private final ITheme[] themes;
  private final ILegendMapProperties legendMapProperties;

  public StaticLegendPrintStrategy(ITheme[] themes, ILegendMapProperties legendMapProperties) {
    this.themes = themes;
    this.legendMapProperties = legendMapProperties;
  }

  @Override
  public ITheme[] getPrintEntries() {
    // The stored array is returned as it is, so each call sees the same array.
    return themes;
  }

  @Override
  public ILegendMapProperties getLegendMapProperties() {
    return legendMapProperties;
  }

}
