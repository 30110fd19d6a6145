/*
 * Adapts the abstract attribute search action to one feature layer fixed at construction. The
 * superclass gets the layers to search and the spatial reference provider by calling the two
 * overrides here. The display context provider and dialog configuration are handed straight to the
 * superclass.
 */
package de.gallanix.gisterm.pro.layer.popup.action;

import de.gallanix.gis.core.srs.ISrsProvider;
import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContextProvider;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gisterm.pro.toolbar.AbstractAttributeSearchAction;

import gis.gisterm.map.featureview.dialog.FeatureViewDialogConfiguration;

import net.gallanix.commons.core.util.Ensure;

public final class AttributeSearchContextMenuAction extends AbstractAttributeSearchAction {
  private final ISrsProvider srsProvider;
  private final IFeatureLayerAndThemeLayerId featureLayerSelection;

  public AttributeSearchContextMenuAction(
      ISrsProvider srsProvider,
      IFeatureLayerAndThemeLayerId featureLayerSelection,
      IMapDisplayContextProvider featureObjectManager,
      FeatureViewDialogConfiguration configuration) {

    super(featureObjectManager, configuration);

    Ensure.ensureArgumentNotNull(srsProvider);
    Ensure.ensureArgumentNotNull(featureLayerSelection);
    this.srsProvider = srsProvider;
    this.featureLayerSelection = featureLayerSelection;
  }

  @Override
  protected IFeatureLayerAndThemeLayerId[] getSelectedFeatureLayers() {
    // Builds a new one-element array on every call, so the result always holds exactly the layer
    // given at construction.
    return new IFeatureLayerAndThemeLayerId[] { featureLayerSelection };
  }

  @Override
  protected ISrsProvider getSrsProvider() {
    // Returns the provider checked for null in the constructor, never null.
    return srsProvider;
  }
}
