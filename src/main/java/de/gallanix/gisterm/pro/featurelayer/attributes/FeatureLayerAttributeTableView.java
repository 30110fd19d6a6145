/*
 * Keeps an attribute table and a feature layer's selection model in step in both directions. Row
 * selections made in the table are forwarded to the layer through an
 * AttributeTableSelectionListener. Layer selection events rebuild a per-row boolean array, which
 * is pushed into the table while that listener is flagged as updating from the layer.
 * setModelWithoutSelectionUpdate suppresses the next table selection event through
 * isSelectionToBeUpdated. Without a layer selection the view stays a plain table and registers no
 * listeners.
 */
package de.gallanix.gisterm.pro.featurelayer.attributes;

import de.gallanix.cadenza.pro.view.table.AttributeTableView;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.lib.gui.table.ITableCellRendererFactory;

import gis.gisterm.GIStermResources;
import gis.gisterm.dialog.IFeatureProxiesTableModel;
import gis.gisterm.map.featurelayer.FeatureLayerSelectionEvent;
import gis.gisterm.map.featurelayer.FeatureLayerSelectionModel;
import gis.gisterm.map.featurelayer.IFeatureLayerSelectionListener;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.gallanix.commons.core.provider.IProvider;
import net.gallanix.commons.core.util.Ensure;

public class FeatureLayerAttributeTableView extends AttributeTableView {

  private IFeatureProxiesTableModel tableModel;
  private final IFeatureLayerAndThemeLayerId featureLayerSelection;
  /**
   * When false, the next table selection event is dropped and the flag is set back to true, so
   * exactly one event is skipped.
   */
  private boolean isSelectionToBeUpdated = true;
  /**
   * Kept so that dispose can remove this same instance from the layer's selection model.
   */
  private IFeatureLayerSelectionListener layerSelectionListener;

  public FeatureLayerAttributeTableView(
      IFeatureProxiesTableModel tableModel,
      IAttributeViewConfiguration configuration) {
    this(null, tableModel, configuration);
  }

  public FeatureLayerAttributeTableView(
      IFeatureLayerAndThemeLayerId featureLayerSelection,
      IFeatureProxiesTableModel tableModel,
      IAttributeViewConfiguration configuration) {
    super(tableModel,
        configuration.getNullValueDisplayText());
    Ensure.ensureArgumentNotNull(tableModel);
    this.tableModel = tableModel;
    this.featureLayerSelection = featureLayerSelection;
    // With no layer selection there is nothing to mirror; getTitle and setFilterToSelection then
    // return early as well.
    if (featureLayerSelection == null) {
      return;
    }
    final AttributeTableSelectionListener selectionListener = new AttributeTableSelectionListener(
        this.featureLayerSelection.getFeatureLayer().getSelectionModel(), this);
    addListSelectionListener(new ListSelectionListener() {

      @Override
      public void valueChanged(ListSelectionEvent e) {
        if (isSelectionToBeUpdated) {
          selectionListener.valueChanged(e);
        }
        else {
          isSelectionToBeUpdated = true;
        }
      }
    });
    this.featureLayerSelection.getFeatureLayer().getSelectionModel().addSelectionListener(
        layerSelectionListener = new IFeatureLayerSelectionListener() {

          @Override
          public void featureLayerSelectionChanged(FeatureLayerSelectionEvent event) {
            // Events in an adjusting sequence are ignored, and only the final event refreshes the
            // table. The finally block clears the updating flag even if setSelection throws.
            if (!event.getValueIsAdjusting()) {
              try {
                selectionListener.setUpdatingFromFeatureLayer(true);
                setSelection(getSelectionArray());
              }
              finally {
                selectionListener.setUpdatingFromFeatureLayer(false);
              }
            }
          }
        });
    // Initial sync, so rows already selected in the layer appear selected when the view opens.
    setSelection(getSelectionArray());
  }

  @Override
  protected ITableCellRendererFactory createRendererFactory(String nullValueDisplayText) {
    // The provider returns the current field, so after setModelWithoutSelectionUpdate the
    // renderers format against the new model.
    return new FeatureLayerAttributeTableCellRendererFactory(
        nullValueDisplayText,
        new IProvider<IFeatureProxiesTableModel>() {

          @Override
          public IFeatureProxiesTableModel getObject() {
            return tableModel;
          }
        });
  }

  public String getTitle() {
    if (featureLayerSelection == null) {
      return null;
    }
    return GIStermResources.getInstance().getString(
        "FeatureLayerAttributeTableView.title",
        new Object[] { featureLayerSelection.getFeatureLayer().getName() });
  }

  public void setFilterToSelection(boolean filter) {
    if (featureLayerSelection == null) {
      return;
    }
    // The selection is read before the wrapper's selection model changes and is reapplied
    // afterwards, so the layer's selected rows stay selected whether or not the table is filtered.
    boolean[] selection = getSelectionArray();
    getWrapperModel().setSelectionModel(filter ? getFilterSelectionModel(selection) : null);
    setSelection(selection);
  }

  public IFeatureLayerAndThemeLayerId getFeatureLayerSelection() {
    return featureLayerSelection;
  }

  /**
   * Stops following the layer's selection, which outlives the view.
   */
  public void dispose() {
    featureLayerSelection.getFeatureLayer().getSelectionModel().removeSelectionListener(
        layerSelectionListener);
  }

  public synchronized void setModelWithoutSelectionUpdate(
      IFeatureProxiesTableModel tableModel) {
    // Cleared before setModel, so a table selection event raised by replacing the model is not
    // forwarded to the layer.
    this.isSelectionToBeUpdated = false;
    super.setModel(tableModel);
    this.tableModel = tableModel;
    // Turning the filter off also reapplies the layer selection to the new model's rows. Without a
    // layer selection this call returns early.
    setFilterToSelection(false);
  }

  private boolean[] getSelectionArray() {
    FeatureLayerSelectionModel selectionModel = this.featureLayerSelection.getFeatureLayer().getSelectionModel();
    // Holds one entry per model row, and rows without a feature proxy stay false. For example,
    // three rows where only the second feature is selected in the layer give [false, true, false].
    boolean[] selected = new boolean[tableModel.getRowCount()];
    for (int rowIndex = 0; rowIndex < tableModel.getRowCount(); rowIndex++) {
      IFeatureProxy featureProxy = tableModel.getFeatureProxy(rowIndex);
      if (featureProxy != null) {
        selected[rowIndex] = selectionModel.isSelected(featureProxy);
      }
    }
    return selected;
  }

  public IFeatureProxy getFeatureProxyInLayer(int rowIndex) {
    // The view row is converted to the anchor row first, so a sorted table still returns the
    // feature shown in that row.
    int featureIndex = getRowIndexInAnchor(rowIndex);
    return tableModel.getFeatureProxy(featureIndex);
  }

}
