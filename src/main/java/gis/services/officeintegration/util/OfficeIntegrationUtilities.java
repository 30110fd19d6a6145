/*
 * Helpers that turn a feature layer into a Swing table model and that run the export file dialog.
 * createExportTableFile chains them. It suggests a file name from the layer, asks the user for the
 * target file and whether only selected features go out, then builds the matching table model. It
 * pairs that model with the chosen file as an export job. The class has no state; the private
 * constructor prevents instances.
 */
package gis.services.officeintegration.util;

import de.gallanix.cadenza.core.result.ITableResult;
import de.gallanix.cadenza.core.result.TableResultHelper;
import de.gallanix.cadenza.pro.office.export.TableExportFile;
import de.gallanix.gis.gisterm.map.layer.feature.FeatureLayerResultFactory;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gisterm.pro.file.util.SelectionExportAccessory;
import de.gallanix.gisterm.pro.file.util.SelectionExportFileChooserConfiguration;
import de.gallanix.gisterm.pro.file.util.SelectionExportOutput;
import de.gallanix.lib.io.FileUtilities;

import java.awt.Component;

import javax.swing.table.TableModel;

import net.gallanix.commons.swing.filechooser.filefilter.ExtensionFileFilter;

public class OfficeIntegrationUtilities {

  private OfficeIntegrationUtilities() {
    super();
  }

  public static TableModel createTableModel(IFeatureLayer featureLayer, boolean onlySelection) {
    // With onlySelection true only the layer's selected features end up in the result, otherwise
    // all of them.
    ITableResult result = FeatureLayerResultFactory.createTableResult(featureLayer, onlySelection);
    // The helper's model exposes only visible columns, headed by their print names.
    return new TableResultHelper(result).getVisibleColumnPrintNameTableModel();
  }
  
  public static SelectionExportOutput getExportSelectionOutput(
      Component parentComponent,
      String fileNameSuggestion,
      ExtensionFileFilter filter) {
    // The title embeds the filter's default extension, e.g. extension csv gives "Als csv-Datei
    // exportieren".
    String title = "Als " + filter.getDefaultExtension() + "-Datei exportieren";
    return SelectionExportAccessory.getExportSelectionOutput(
        parentComponent,
        fileNameSuggestion,
        new SelectionExportFileChooserConfiguration(title, filter));
  }
  
  public static final TableExportFile createExportTableFile(
      IFeatureLayer featureLayer,
      Component parentComponent,
      ExtensionFileFilter filter) {

    // The layer name is cleaned so that it can serve as a file name suggestion.
    String fileNameSuggestion = FileUtilities.cleanFileName(featureLayer.getName());
    SelectionExportOutput selectionOutput = getExportSelectionOutput(
        parentComponent,
        fileNameSuggestion,
        filter);
    // A null dialog result ends the export without building a table model.
    if (selectionOutput == null) {
      return null;
    }
    // The user's choice in the dialog, not a caller argument, decides between selection and whole
    // layer.
    boolean onlySelected = selectionOutput.isOnlySelection();
    TableModel tableModel = createTableModel(featureLayer, onlySelected);
    return new TableExportFile(selectionOutput.getFile(), tableModel);
  }
}
