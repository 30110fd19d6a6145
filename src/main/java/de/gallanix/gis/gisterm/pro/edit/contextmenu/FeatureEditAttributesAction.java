/*
 * Context-menu action that opens the attribute editor for the selected feature through an
 * EditAttributesPerformer. It is enabled only while no acquisition is active and
 * isSingleFeatureSelected holds, and it reports that no geometry is involved.
 */
package de.gallanix.gis.gisterm.pro.edit.contextmenu;

import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContext;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;
import de.gallanix.gis.gisterm.pro.edit.performer.EditAttributesPerformer;
import de.gallanix.gis.gisterm.pro.mode.edit.dialog.EditIconResources;

import java.awt.Component;

public class FeatureEditAttributesAction extends AbstractFeatureLayerModifyAction {

  public FeatureEditAttributesAction(
      IFeatureLayerEditStrategy strategy,
      IFeatureLayerAndThemeLayerId featureLayerSelection,
      IMapDisplayContext displayContext) {
    super("Attribute bearbeiten...", strategy, featureLayerSelection, displayContext);

    setIcon(EditIconResources.ICON_EDIT_ATTRIBUTES);
    setEnabled(!isAcquisitionActive() && isSingleFeatureSelected());
  }

  @Override
  protected void doExecute(Component parentComponent) {
    // The lock is released in the finally block, so it is let go even when fetching the feature or
    // running the performer throws.
    try {
      IFeatureProxy featureProxy = getSingleSelectedFeatureProxy();
      EditAttributesPerformer performer = new EditAttributesPerformer(
          getFeatureLayerSelection(), getEditStrategy());
      performer.perform(parentComponent, featureProxy);
    }
    finally {
      performReleaseLock(parentComponent);
    }
  }

  @Override
  protected IFeatureProxy[] getFeatureProxiesForEdit() {
    return new IFeatureProxy[] { getSingleSelectedFeatureProxy() };
  }

  @Override
  protected boolean isGeometryEditInvolved() {
    return false;
  }
}
