/*
 * Builds the list of themes a legend should print straight from a theme model. A theme is kept
 * only if it can be shown in a legend, is visible, and is visible at the scale given at
 * construction. This strategy supplies no legend map properties.
 */
package gis.services.report.legend;

import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;

import gis.gisterm.map.legend.ILegendMapProperties;
import gis.services.printer.jobs.legend.ILegendPrintStrategy;

import java.util.ArrayList;
import java.util.List;

public class DefaultLegendPrintStrategy implements ILegendPrintStrategy {

  private final IThemeModel layerModel;
  private final double scale;

  public DefaultLegendPrintStrategy(IThemeModel layerModel, double scale) {
    this.layerModel = layerModel;
    this.scale = scale;
  }

  @Override
  public ITheme[] getPrintEntries() {
    List<ITheme> themes = new ArrayList<ITheme>();
    // Themes are tested in model index order and kept in that order, so the printed entries follow
    // the model's sequence.
    for (int index = 0; index < layerModel.getThemeCount(); index++) {
      ITheme nextTheme = layerModel.getTheme(index);
      if (nextTheme.isLegendVisualizable()
          && nextTheme.isVisible()
          && nextTheme.isVisibleInScale(scale)) {
        themes.add(nextTheme);
      }
    }
    return themes.toArray(new ITheme[themes.size()]);
  }

  @Override
  public ILegendMapProperties getLegendMapProperties() {
    return null;
  }
}
