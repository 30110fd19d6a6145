/*
 * Copies row selection changes of the attribute table into the feature layer's selection model.
 */
package de.gallanix.gisterm.pro.featurelayer.attributes;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;

import gis.gisterm.map.featurelayer.FeatureLayerSelectionModel;

import javax.swing.event.ListSelectionEvent;

import net.gallanix.commons.core.util.Ensure;

public class AttributeTableSelectionListener {

  private final FeatureLayerAttributeTableView tableView;
  private final FeatureLayerSelectionModel selectionModel;
  /**
   * Set through setUpdatingFromFeatureLayer while the table is being updated from the layer
   * selection, so the resulting table events are not copied back into the layer selection.
   */
  private boolean listIsUpdatingFromFeatureLayerSelection = false;

  public AttributeTableSelectionListener(FeatureLayerSelectionModel selectionModel,
      FeatureLayerAttributeTableView tableView) {
    super();
    Ensure.ensureArgumentNotNull(selectionModel);
    Ensure.ensureArgumentNotNull(tableView);
    this.selectionModel = selectionModel;
    this.tableView = tableView;
  }

  public void setUpdatingFromFeatureLayer(boolean update) {
    listIsUpdatingFromFeatureLayerSelection = update;
  }

  public void valueChanged(ListSelectionEvent event) {
    if (event.getValueIsAdjusting() || listIsUpdatingFromFeatureLayerSelection) {
      // intermediate selection states should not be considered
      return;
    }
    // Marking the layer selection as adjusting across the whole loop groups the per-row select
    // calls; the finally block clears the flag even if a select call throws.
    selectionModel.setValueIsAdjusting(true);
    try {
      // The event gives only the range of changed rows, not which rows turned on or off, so every
      // row in the range has its current table state pushed to the layer.
      for (int rowIndex = event.getFirstIndex(); rowIndex <= event.getLastIndex(); rowIndex++) {
        try {
          IFeatureProxy featureProxy = tableView.getFeatureProxyInLayer(rowIndex);
          if (featureProxy != null) {
            boolean isSelected = tableView.getSelectionModel().isSelectedIndex(rowIndex);
            selectionModel.select(featureProxy, isSelected);
          }
        } catch (ArrayIndexOutOfBoundsException ignore) {
          // row no longer available, skip it
        }
      }
    } finally {
      selectionModel.setValueIsAdjusting(false);
    }
  }
}
