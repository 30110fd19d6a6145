/*
 * Offers the context-menu action that runs MergeObjectsProcessor on a layer's selected features
 * and reports through a DialogMessenger on the parent component. Enablement is decided once in the
 * constructor. Execution releases the lock whatever the processor does.
 */
package de.gallanix.gis.gisterm.pro.edit.contextmenu.action;

import de.gallanix.cadenza.core.model.repository.ICadenzaRepositoryModel;
import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContext;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.AbstractFeatureLayerModifyAction;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.customization.IAttributeCustomizations;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;
import de.gallanix.gis.gisterm.pro.mode.edit.dialog.EditIconResources;

import java.awt.Component;

import net.gallanix.commons.core.predicate.IPredicate;

public class MergeObjectsAction extends AbstractFeatureLayerModifyAction {

  private final ICadenzaRepositoryModel cadenzaRepositoryModel;

  public MergeObjectsAction(
      IFeatureLayerEditStrategy strategy,
      IPredicate<IFeatureLayer> selectedFeaturesEditablePredicate,
      IFeatureLayerAndThemeLayerId featureLayerSelection,
      IMapDisplayContext displayContext,
      IAttributeCustomizations customizations,
      ICadenzaRepositoryModel cadenzaRepositoryModel) {
    super("Objekte verschmelzen...", strategy, featureLayerSelection, displayContext, customizations);
    this.cadenzaRepositoryModel = cadenzaRepositoryModel;
    setIcon(EditIconResources.MERGE);
    // Enabled only when every condition holds, checked once here. The strategy must support
    // transactions, at least two features must be selected, the edit geometry type must be
    // multi-part, no acquisition may be active, and the predicate must accept the layer. Because
    // of short-circuiting, the predicate is evaluated only if the earlier checks pass. For
    // example, two selected features on a layer whose edit type is not MULTI_POINT, MULTI_LINE or
    // MULTI_POLYGON leave the action disabled.
    setEnabled(
        strategy.supportsTransactions()
            && areAtLeastTwoFeaturesSelected()
            && new EditGeometryArbitrator().isMultiGeometry(getEditGeometryType(strategy))
            && !isAcquisitionActive()
            && selectedFeaturesEditablePredicate.evaluate(getFeatureLayer()));
  }

  private boolean areAtLeastTwoFeaturesSelected() {
    // Greater than 1 means two or more, so a single selected feature fails.
    return isNumberOfSelectedFeaturesGreaterThan(1);
  }

  @Override
  protected void doExecute(Component parentComponent) {
    // The lock taken by execute is released in finally, whatever the merge's outcome.
    try {
      new MergeObjectsProcessor(getFeatureProxiesForEdit(), getStrategy(), getFeatureLayerSelection(), getCustomizations(),
          cadenzaRepositoryModel).process(new DialogMessenger(parentComponent));
    }
    finally {
      performReleaseLock(parentComponent);
    }
  }

  @Override
  protected IFeatureProxy[] getFeatureProxiesForEdit() {
    // The whole selection is read at call time, not at construction, so it is what gets merged
    // even if it changed in between.
    return getFeatureLayer().getSelectionModel().getSelectedFeatureProxies();
  }

  @Override
  protected boolean isGeometryEditInvolved() {
    return false;
  }
}
