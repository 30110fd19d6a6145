/*
 * Keeps one theme at the top of a theme model by listening to that model. Every add, remove or
 * move event runs the same check. The theme comes from the provider on each event, so the watched
 * theme can change between events, and a null theme makes the event a no-op. The theme model
 * passed to the constructor is the one read and changed.
 */
package gis.gisterm.map.model;

import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.gis.gisterm.map.theme.IThemeModelListener;
import de.gallanix.gis.gisterm.map.theme.ThemeModelEvent;

public class KeepLayerRisenListener implements IThemeModelListener {

  private final IGenericLayerProvider provider;
  private final IThemeModel layerModel;

  public KeepLayerRisenListener(IGenericLayerProvider provider, IThemeModel layerModel) {
    this.layerModel = layerModel;
    this.provider = provider;
  }

  private ITheme getLayer() {
    return provider.getGenericLayer();
  }

  @Override
  public void themeAdded(ThemeModelEvent event) {
    handleLayerModelChanged();
  }

  @Override
  public void themeRemoved(ThemeModelEvent event) {
    handleLayerModelChanged();
  }

  @Override
  public void themeMoved(ThemeModelEvent event, int fromIndex, int toIndex) {
    handleLayerModelChanged();
  }

  private void handleLayerModelChanged() {
    ITheme layer = getLayer();
    if (layer == null) {
      return;
    }
    // The index of the watched theme and the index of the topmost legend layer are both taken from
    // the same flattened array, so they can be compared directly.
    ITheme[] layers = MapModelUtilities.getAllThemes(layerModel);
    int layerIndex = MapModelUtilities.getIndexOf(layers, layer);
    int topmostLegendIndex = MapModelUtilities.getTopmostLegendLayerIndex(layers);
    if (layerIndex < topmostLegendIndex) {
      // An index of -1 is always smaller than any non-negative legend index. This test stops a
      // theme that is not in the model from being sent to the top.
      if (layerIndex == -1) {
        // the layer is not contained in the model
        return;
      }
      layerModel.themeToTop(layer);
    }

  }

}
