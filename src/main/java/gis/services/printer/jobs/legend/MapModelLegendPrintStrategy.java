/*
 * Picks the themes that are legend-capable, visible and shown at the map's current scale. It
 * derives the legend map properties from the live view of the same model.
 */
package gis.services.printer.jobs.legend;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.IMapViewProperties;
import de.gallanix.gis.gisterm.map.theme.ITheme;

import gis.gisterm.map.legend.ILegendMapProperties;
import gis.gisterm.map.legend.LegendMapProperties;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;

public class MapModelLegendPrintStrategy implements ILegendPrintStrategy {

  private final IMapModel mapModel;

  public MapModelLegendPrintStrategy(IMapModel mapModel) {
    Ensure.ensureArgumentNotNull(mapModel);
    this.mapModel = mapModel;
  }

  @Override
  public ITheme[] getPrintEntries() {
    List<ITheme> themes = new ArrayList<ITheme>();
    // The scale is read once, so every theme in one call is tested against the same value.
    double scale = mapModel.getViewProperties().getScale();
    for (int i = 0; i < mapModel.getThemeModel().getThemeCount(); i++ ) {
      ITheme theme = mapModel.getThemeModel().getTheme(i);
      if (theme.isLegendVisualizable() && theme.isVisible() && theme.isVisibleInScale(scale)) {
        themes.add(theme);
      }
    }
    return themes.toArray(new ITheme[themes.size()]);
  }

  @Override
  public ILegendMapProperties getLegendMapProperties() {
    // A new properties object is built on each call from the view's display box and scale as they
    // are at that moment.
    IMapViewProperties viewProperties = mapModel.getViewProperties();
    return new LegendMapProperties(viewProperties.getDisplayWorldBox(), viewProperties.getScale());
  }

}
