/*
 * Selects legend-capable, visible themes that are shown at a fixed scale given by the caller, not
 * at the map's current scale.
 */
package gis.services.printer.jobs.legend;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;

import gis.gisterm.map.legend.ILegendMapProperties;

import java.util.ArrayList;
import java.util.List;

public class ScaleLegendPrintStrategy implements ILegendPrintStrategy {

  private final IThemeModel themeModel;
  private final double scale;

  public ScaleLegendPrintStrategy(IMapModel mapModel, double scale) {
    // Only the theme model is kept. The map model's view, including its scale, plays no part in
    // this strategy.
    this(mapModel.getThemeModel(), scale);
  }

  public ScaleLegendPrintStrategy(IThemeModel themeModel, double scale) {
    this.themeModel = themeModel;
    this.scale = scale;
  }

  @Override
  public ITheme[] getPrintEntries() {
    List printEntries = new ArrayList();
    for (int i = 0; i < themeModel.getThemeCount(); i++ ) {
      ITheme currentTheme = themeModel.getTheme(i);
      if (currentTheme.isLegendVisualizable() && currentTheme.isVisible() && currentTheme.isVisibleInScale(scale)) {
        printEntries.add(currentTheme);
      }
    }
    return (ITheme[]) printEntries.toArray(new ITheme[printEntries.size()]);
  }

  @Override
  public ILegendMapProperties getLegendMapProperties() {
    // Gives no map properties, so every consumer receives null here.
    return null;
  }

}
