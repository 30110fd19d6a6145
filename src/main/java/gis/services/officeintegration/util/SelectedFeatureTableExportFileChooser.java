/*
 * Export file chooser that works on whichever feature layer is selected when createExportFile is
 * called. It suggests a file name from the layer, shows the selection export dialog with the
 * configured extension filter and reads whether only selected features should go out. It then
 * builds the table model and pairs it with the chosen file. The steps match
 * OfficeIntegrationUtilities.createExportTableFile, except that the layer comes from the selection
 * helper.
 */
package gis.services.officeintegration.util;

import de.gallanix.cadenza.pro.office.export.ITableExportFileChooser;
import de.gallanix.cadenza.pro.office.export.TableExportFile;
import de.gallanix.gisterm.pro.file.util.SelectionExportOutput;
import de.gallanix.lib.io.FileUtilities;

import gis.gisterm.map.FeatureLayer;

import java.awt.Component;

import javax.swing.table.TableModel;

import net.gallanix.commons.swing.filechooser.filefilter.ExtensionFileFilter;

public class SelectedFeatureTableExportFileChooser implements ITableExportFileChooser {

  private final FeatureLayerSelectedEnabler featureLayerSelection;
  private final ExtensionFileFilter filter;

  public SelectedFeatureTableExportFileChooser(
      FeatureLayerSelectedEnabler featureLayerSelection,
      ExtensionFileFilter filter) {

    this.featureLayerSelection = featureLayerSelection;
    this.filter = filter;
  }

  public TableExportFile createExportFile(Component parentComponent) {
    // The layer's name is read directly below, so this expects exactly one feature layer to be
    // selected when called, as the actions governed by FeatureLayerSelectedEnabler ensure.
    FeatureLayer featureLayer = featureLayerSelection.getSelectedFeatureLayer();
    
    final String fileNameSuggestion = FileUtilities.cleanFileName(featureLayer.getName());
    SelectionExportOutput selectionOutput = OfficeIntegrationUtilities.getExportSelectionOutput(
        parentComponent,
        fileNameSuggestion,
        filter);
    // Null from the dialog means no file was chosen, and no table model is built.
    if (selectionOutput == null) {
      return null;
    }
    final boolean onlySelected = selectionOutput.isOnlySelection();
    TableModel tableModel = OfficeIntegrationUtilities.createTableModel(
        featureLayer,
        onlySelected);
    return new TableExportFile(selectionOutput.getFile(), tableModel);
  }
}
