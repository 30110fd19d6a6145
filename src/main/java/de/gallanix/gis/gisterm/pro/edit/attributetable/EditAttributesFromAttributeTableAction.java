/*
 * An attribute-table action that opens the attribute editor for the one selected feature of a
 * layer. The constructor subscribes to the layer's selection model so that the action is enabled
 * only while exactly one feature is selected. On execution it takes a lock on that feature through
 * the edit strategy, runs the attribute edit, and then releases the lock. All three steps share
 * the same layer selection and strategy.
 */
package de.gallanix.gis.gisterm.pro.edit.attributetable;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.pro.edit.action.EditAttributesButtonActionConfiguration;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;
import de.gallanix.gis.gisterm.pro.edit.performer.AcquireLockPerformer;
import de.gallanix.gis.gisterm.pro.edit.performer.EditAttributesPerformer;
import de.gallanix.gis.gisterm.pro.edit.performer.ReleaseLockPerformer;

import gis.gisterm.map.featurelayer.FeatureLayerSelectionEvent;
import gis.gisterm.map.featurelayer.FeatureLayerSelectionModel;
import gis.gisterm.map.featurelayer.IFeatureLayerSelectionListener;

import java.awt.Component;

import net.gallanix.commons.swing.action.SmartAction;

public class EditAttributesFromAttributeTableAction extends SmartAction {

  private final IFeatureLayerEditStrategy editStrategy;
  private final IFeatureLayerAndThemeLayerId featureLayerSelection;

  public EditAttributesFromAttributeTableAction(
      IFeatureLayerEditStrategy editStrategy,
      IFeatureLayerAndThemeLayerId featureLayerSelection) {
    super(new EditAttributesButtonActionConfiguration());
    
    this.editStrategy = editStrategy;
    this.featureLayerSelection = featureLayerSelection;
    
    // The listener and the direct call below keep the enabled state matching the selection, both
    // from the start and after every change.
    final FeatureLayerSelectionModel selectionModel = featureLayerSelection.getFeatureLayer().getSelectionModel();
    selectionModel.addSelectionListener(new IFeatureLayerSelectionListener() {
      public void featureLayerSelectionChanged(FeatureLayerSelectionEvent event) {
        updateEnabled(selectionModel);
      };
    });
    updateEnabled(selectionModel);
  }

  private void updateEnabled(FeatureLayerSelectionModel selectionModel) {
    // Zero selected features, or two or more, disable the action; only a count of exactly 1
    // enables it.
    setEnabled(selectionModel.getSelectedFeatureProxies().length == 1);
  }

  @Override
  protected void execute(Component parentComponent) {
    // Index 0 is valid because execution is reached only through the enabled action, and that
    // means exactly one selected feature.
    final IFeatureProxy featureProxy = featureLayerSelection.getFeatureLayer()
        .getSelectionModel().getSelectedFeatureProxies()[0];
    final boolean success = new AcquireLockPerformer(
        featureLayerSelection, editStrategy, new IFeatureProxy[] { featureProxy }).perform(parentComponent);
    // If the lock is not granted, the method returns with no edit and no release, since nothing
    // was locked.
    if (!success) {
      return;
    }
    
    try {
      new EditAttributesPerformer(featureLayerSelection, editStrategy).perform(parentComponent, featureProxy);
    } finally {
      new ReleaseLockPerformer(featureLayerSelection, editStrategy).perform(parentComponent);
    }
  }
}
