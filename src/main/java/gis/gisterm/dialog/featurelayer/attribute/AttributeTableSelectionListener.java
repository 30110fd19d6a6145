/*
 * Copies row selection changes from a sortable attribute table into a feature layer's selection
 * model. While the caller sets the updating flag, because the table is being synchronised from the
 * layer, events are ignored so the two selections do not feed back into each other.
 */
package gis.gisterm.dialog.featurelayer.attribute;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.lib.gui.table.SortableTable;

import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.FeatureProxySet;
import gis.gisterm.map.featurelayer.FeatureLayerSelectionModel;

import javax.swing.event.ListSelectionEvent;

public class AttributeTableSelectionListener {

  private FeatureLayer layer;
  private SortableTable tableView;
  /**
   * True while the table selection is being set from the layer; set through
   * setUpdatingFromFeatureLayer.
   */
  private boolean listIsUpdatingFromFeatureLayerSelection = false;

  public AttributeTableSelectionListener(FeatureLayer layer,
      SortableTable tableView) {
    this.layer = layer;
    this.tableView = tableView;
  }

  public void setUpdatingFromFeatureLayer(boolean update) {
    listIsUpdatingFromFeatureLayerSelection = update;
  }

  public void valueChanged(ListSelectionEvent event) {
    // Only the final event of a drag or multi-step change is applied.
    if (event.getValueIsAdjusting()) {
      return;
    }
    if (listIsUpdatingFromFeatureLayerSelection) {
      return;
    }

    FeatureLayerSelectionModel selectionModel = layer.getSelectionModel();
    // Marks the layer selection as adjusting for the whole batch and resets it in the finally
    // block even if a select call throws.
    selectionModel.setValueIsAdjusting(true);
    try {
      // The range is inclusive and each row's current state is read, e.g. first 2 and last 5
      // update rows 2 to 5, selecting or deselecting each.
      for (int rowIndex = event.getFirstIndex(); rowIndex <= event
          .getLastIndex(); rowIndex++) {
        try {

          FeatureProxySet set = layer.getFeatureProxySet();
          // Maps the sorted view row to the data row so the right feature proxy is chosen.
          int originalRowIndex = tableView.getRowIndexInAnchor(rowIndex);
          boolean isSelected =
              tableView.getSelectionModel().isSelectedIndex(rowIndex);
          IFeatureProxy featureProxy = set.getFeatureProxy(originalRowIndex);
          selectionModel.select(featureProxy, isSelected);
        }
        catch (ArrayIndexOutOfBoundsException e) {
          // rows without a matching feature are skipped
        }
      }
    }
    finally {
      selectionModel.setValueIsAdjusting(false);
    }
  }

}
