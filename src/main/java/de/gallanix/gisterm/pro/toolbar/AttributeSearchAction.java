/*
 * Attribute search action that reads both the selected feature layers and the spatial reference
 * system from a map model fetched through a provider each time it is needed. The search therefore
 * works on the map model current when it runs, not the one present at construction. The map model
 * provider is not null-checked.
 */
package de.gallanix.gisterm.pro.toolbar;

import de.gallanix.gis.core.srs.ISrsProvider;
import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContextProvider;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;

import gis.gisterm.map.featureview.dialog.FeatureViewDialogConfiguration;
import gis.gisterm.map.model.MapModelSelectionUtilities;

import net.gallanix.commons.core.provider.IProvider;

public class AttributeSearchAction extends AbstractAttributeSearchAction {

  private final IProvider<IMapModel> mapModelProvider;

  public AttributeSearchAction(
      IMapDisplayContextProvider graphicsObjectManagerProvider,
      IProvider<IMapModel> mapModelProvider,
      FeatureViewDialogConfiguration configuration) {
    super(graphicsObjectManagerProvider, configuration);
    this.mapModelProvider = mapModelProvider;
  }

  @Override
  protected IFeatureLayerAndThemeLayerId[] getSelectedFeatureLayers() {
    return MapModelSelectionUtilities.findAllSelectedFeatureLayers(mapModelProvider.getObject().getSelectionModel());
  }

  @Override
  protected ISrsProvider getSrsProvider() {
    // The returned provider reads the SRS lazily, on each getSrs call, not when this method runs.
    return new ISrsProvider() {
      @Override
      public Srs getSrs() {
        return mapModelProvider.getObject().getViewProperties().getSrs();
      }
    };
  }

}
