/*
 * Selects the themes that are legend-capable and visible, with no check against any scale. It
 * returns null map properties.
 */
package gis.services.printer.jobs.legend;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;

import gis.gisterm.map.legend.ILegendMapProperties;

import java.util.ArrayList;
import java.util.List;

public class VisibleLegendPrintStrategy implements ILegendPrintStrategy {

  private final IThemeModel themeModel;

  public VisibleLegendPrintStrategy(IMapModel mapModel) {
    this(mapModel.getThemeModel());
  }

  public VisibleLegendPrintStrategy(IThemeModel themeModel) {
    this.themeModel = themeModel;
  }

  @Override
  public ITheme[] getPrintEntries() {
    List printEntries = new ArrayList();
    for (int i = 0; i < themeModel.getThemeCount(); i++ ) {
      ITheme currentTheme = themeModel.getTheme(i);
      // Unlike the scale-based strategies, there is no isVisibleInScale test, so themes hidden at
      // the current zoom are still included.
      if (currentTheme.isLegendVisualizable() && currentTheme.isVisible()) {
        printEntries.add(currentTheme);
      }
    }
    return (ITheme[]) printEntries.toArray(new ITheme[printEntries.size()]);
  }

  @Override
  public ILegendMapProperties getLegendMapProperties() {
    return null;
  }

}
