/*
 * Zooms the map to the combined extent of the features selected in one feature layer. When run, it
 * unions every selected feature's extent, adjusts the box with
 * WorldBoxUtilities.createDefaultZoomedUp, and suggests the result to the map view properties
 * given at construction.
 */
package de.gallanix.gisterm.pro.layer.popup;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.common.WorldBoxUnionBuilder;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.gis.gisterm.map.IMapViewProperties;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;

import gis.gisterm.GIStermResources;

import java.awt.Component;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;

public class ZoomToSelectionExtentAction extends SmartAction {

  private final IFeatureLayer featureLayer;
  private final IMapViewProperties mapViewProperties;

  public ZoomToSelectionExtentAction(final IMapViewProperties mapViewProperties, final IFeatureLayer featureLayer) {
    super(GIStermResources.getInstance().getString("M249")); //$NON-NLS-1$
    Ensure.ensureArgumentNotNull(mapViewProperties);
    Ensure.ensureArgumentNotNull(featureLayer);
    this.mapViewProperties = mapViewProperties;
    this.featureLayer = featureLayer;
    // The enabled state is set once, from the selection at construction time, so later selection
    // changes do not re-enable or disable this instance.
    setEnabled(!featureLayer.getSelectionModel().isSelectionEmpty());
  }

  @Override
  protected void execute(final Component parentComponent) {
    WorldBoxUnionBuilder builder = new WorldBoxUnionBuilder();
    for (IFeatureProxy featureProxy : featureLayer.getSelectionModel().getSelectedFeatureProxies()) {
      builder.add(featureProxy.getExtent());
    }
    IWorldBox worldBox = builder.getWorldBox();
    // A null union box ends the action and leaves the view unchanged.
    if (worldBox == null) {
      return;
    }
    worldBox = WorldBoxUtilities.createDefaultZoomedUp(worldBox);
    mapViewProperties.setSuggestedWorldBox(worldBox, true);
  }
}
