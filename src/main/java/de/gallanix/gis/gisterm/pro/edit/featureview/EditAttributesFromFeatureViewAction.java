/*
 * A feature-view action that edits the attributes of the shown feature. It is enabled only while
 * the current item belongs to a feature layer that the given predicate accepts. Running it locks
 * that one feature, runs the attribute editor and then releases the lock. When the edit saved
 * changes, it drops the item and closes the dialog.
 */
package de.gallanix.gis.gisterm.pro.edit.featureview;

import de.gallanix.gis.gisterm.map.layer.feature.FeatureProxyFeatureInfoData;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.pro.edit.action.EditAttributesButtonActionConfiguration;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;
import de.gallanix.gis.gisterm.pro.edit.layer.LayerEditStrategyRegistry;
import de.gallanix.gis.gisterm.pro.edit.performer.AcquireLockPerformer;
import de.gallanix.gis.gisterm.pro.edit.performer.EditAttributesPerformer;
import de.gallanix.gis.gisterm.pro.edit.performer.ReleaseLockPerformer;

import gis.gisterm.map.featureview.IFeatureViewContext;
import gis.gisterm.map.featureview.model.IFeatureInfoObject;

import java.awt.Component;

import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.commons.core.util.Ensure;

public class EditAttributesFromFeatureViewAction extends AbstractEditFromFeatureViewAction {

  /**
   * Supplies the edit strategy for the selected layer in execute.
   */
  private final LayerEditStrategyRegistry editStrategyRegistry;
  /**
   * Decides whether a feature layer allows this edit; it is evaluated on each enablement update.
   */
  private final IPredicate<IFeatureLayer> featureLayerEnabledPredicate;

  public EditAttributesFromFeatureViewAction(IFeatureViewContext context, LayerEditStrategyRegistry editStrategyRegistry, IPredicate<IFeatureLayer> featureLayerEnabledPredicate) {
    super(context, new EditAttributesButtonActionConfiguration());
    Ensure.ensureArgumentNotNull(editStrategyRegistry);
    Ensure.ensureArgumentNotNull(featureLayerEnabledPredicate);
    this.featureLayerEnabledPredicate = featureLayerEnabledPredicate;
    this.editStrategyRegistry = editStrategyRegistry;

    // The enabled state is recomputed on every item-model change, and the call below sets it at
    // construction, before any change arrives.
    context.getItemModel().addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        updateEnabled();
      }
    });
    updateEnabled();
  }

  private void updateEnabled() {
    // With no current item, or an item whose parent is not a feature layer, the action is
    // disabled; otherwise the predicate alone decides.
    IFeatureLayerAndThemeLayerId featureLayerSelection = getFeatureLayerSelection();
    if (featureLayerSelection == null) {
      setEnabled(false);
      return;
    }
    IFeatureLayer featureLayer = featureLayerSelection.getFeatureLayer();
    setEnabled(featureLayerEnabledPredicate.evaluate(featureLayer));
  }

  @Override
  protected void execute(Component parentComponent) {
    // Relies on being enabled: the selection is used without a null check. The item's data is cast
    // to FeatureProxyFeatureInfoData, so any other data type throws ClassCastException.
    IFeatureLayerAndThemeLayerId featureLayerSelection = getFeatureLayerSelection();
    IFeatureLayerEditStrategy editStrategy =
        editStrategyRegistry.getEditStrategy(featureLayerSelection.getFeatureLayer());
    IFeatureInfoObject featureInfoItem = getFeatureInfoItem();
    FeatureProxyFeatureInfoData data = (FeatureProxyFeatureInfoData) featureInfoItem.getFeatureInfoData();
    IFeatureProxy featureProxy = data.getFeatureProxy();
    // Only the one shown feature is locked. If the lock is not acquired, the method returns with
    // the dialog left open.
    boolean success = new AcquireLockPerformer(featureLayerSelection, editStrategy, new IFeatureProxy[] { featureProxy }).perform(parentComponent);
    if (!success) {
      return;
    }
    boolean savedModified;
    try {
      savedModified = new EditAttributesPerformer(featureLayerSelection, editStrategy).perform(parentComponent, featureProxy);
    }
    finally {
      new ReleaseLockPerformer(featureLayerSelection, editStrategy).perform(parentComponent);
    }
    // Only a saved modification closes the dialog. If the user made no change or did not save, the
    // item stays shown.
    if (savedModified) {
      removeItemAndHideFeatureViewDialog(featureInfoItem);
    }
  }
}
