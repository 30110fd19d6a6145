/*
 * Supplies the table model of the feature layer currently selected in the map view for an office
 * export. The layer is looked up on each call, so the result follows the selection at call time
 * rather than at construction.
 */
package gis.services.officeintegration.util;

import de.gallanix.cadenza.pro.office.export.IExportTableProvider;

import gis.gisterm.map.FeatureLayer;

import javax.swing.table.TableModel;

public class SelectedFeatureLayerTableProvider implements IExportTableProvider {
  
  private final boolean selectedOnly;
  private final FeatureLayerSelectedEnabler featureLayerSelection;
  
  public SelectedFeatureLayerTableProvider(FeatureLayerSelectedEnabler featureLayerSelection) {
    // Defaults to exporting every feature of the layer, not just its selected ones.
    this(false, featureLayerSelection);
  }

  public SelectedFeatureLayerTableProvider(
      boolean selectedOnly,
      FeatureLayerSelectedEnabler featureLayerSelection) {
    this.selectedOnly = selectedOnly;
    this.featureLayerSelection = featureLayerSelection;
  }

  public TableModel getTableModel() {
    FeatureLayer featureLayer = featureLayerSelection.getSelectedFeatureLayer();
    // Unless exactly one feature layer is selected there is nothing to export, and null is
    // returned.
    if (featureLayer == null) {
      return null;
    }
    return OfficeIntegrationUtilities.createTableModel(featureLayer, selectedOnly);
  }
}
