/*
 * Supplies three export actions for the attribute table: copy to the clipboard, CSV export and
 * Excel export of the context's feature layer. No actions are returned when the context has no
 * feature layer or the office integration service is not installed, so the toolbar then shows no
 * group for this factory. Each action builds its table model or export file only when it runs,
 * from the layer captured at creation.
 */
package de.gallanix.gisterm.pro.featurelayer.attributes;

import de.gallanix.cadenza.pro.office.export.IExportTableProvider;
import de.gallanix.cadenza.pro.office.export.ITableExportFileChooser;
import de.gallanix.cadenza.pro.office.export.TableCSVExportAction;
import de.gallanix.cadenza.pro.office.export.TableClipboardExportAction;
import de.gallanix.cadenza.pro.office.export.TableExcelExportAction;
import de.gallanix.cadenza.pro.office.export.TableExportFile;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;

import gis.services.ServiceUtilities;
import gis.services.officeintegration.util.OfficeIntegrationUtilities;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.table.TableModel;

import net.gallanix.commons.swing.filechooser.filefilter.ExtensionFileFilter;

public class CopyAttributeTableActionFactory implements IAttributeTableActionFactory {

  @Override
  public Action[] createAction(IGisTermAttributeTableContext context) {
    final IFeatureLayer featureLayer = context.getFeatureLayerSelection().getFeatureLayer();
    // An empty array rather than null lets the caller skip this factory without a separator.
    if (featureLayer == null) {
      return new Action[0];
    }

    if (!ServiceUtilities.isOfficeIntegrationServiceInstalled()) {
      return new Action[0];
    }

    Action clipboardAction = createCopyToClipboardAction(featureLayer);
    Action cvsAction = createCsvExportAction(featureLayer);
    Action excelAction = createExcelExportAction(featureLayer);
    return new Action[] { clipboardAction, cvsAction, excelAction };
  }

  private Action createCopyToClipboardAction(final IFeatureLayer featureLayer) {
    TableClipboardExportAction action = new TableClipboardExportAction(new IExportTableProvider() {
      @Override
      public TableModel getTableModel() {
        // The table model is built anew on each run, so the clipboard gets the layer's contents at
        // the time of copying rather than when the toolbar was built.
        return OfficeIntegrationUtilities.createTableModel(featureLayer, false);
      }
    });
    // Tooltip texts for all three actions come from the action classes' own defaults.
    action.setDefaultTooltipText();
    return action;
  }

  private Action createCsvExportAction(final IFeatureLayer featureLayer) {
    TableCSVExportAction action = new TableCSVExportAction(new ITableExportFileChooser() {
      @Override
      public TableExportFile createExportFile(Component parentComponent) {
        // The file chooser is parented to the component handed in by the action, and the extension
        // filter limits the choice to CSV files.
        return OfficeIntegrationUtilities.createExportTableFile(featureLayer, parentComponent,
            ExtensionFileFilter.CSV_FILE_FILTER);
      }
    });
    action.setDefaultTooltipText();
    return action;
  }

  private Action createExcelExportAction(final IFeatureLayer featureLayer) {
    TableExcelExportAction action = new TableExcelExportAction(new ITableExportFileChooser() {
      @Override
      public TableExportFile createExportFile(Component parentComponent) {
        // Same chooser setup as the CSV action, but filtered to Excel files.
        return OfficeIntegrationUtilities.createExportTableFile(featureLayer, parentComponent,
            ExtensionFileFilter.EXCEL_FILE_FILTER);
      }
    });
    action.setDefaultTooltipText();
    return action;
  }
}
