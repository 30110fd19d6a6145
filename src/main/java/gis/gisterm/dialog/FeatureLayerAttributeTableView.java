/*
 * Shows a feature layer's attribute table and keeps the table's row selection in step with the
 * layer's selection in both directions. It also offers CSV, Excel and clipboard export actions for
 * the layer, built on first request. Table selection changes reach the layer through an
 * AttributeTableSelectionListener. Layer selection changes come back through setSelection while
 * that listener is marked as updating from the layer, so the two sides do not echo each other. A
 * one-shot flag lets setModelWithoutSelectionUpdate drop the next table selection event. Export
 * actions exist only when the office integration service is installed.
 */
package gis.gisterm.dialog;

import de.gallanix.cadenza.core.properties.IViewProperties;
import de.gallanix.cadenza.pro.office.export.IExportTableProvider;
import de.gallanix.cadenza.pro.office.export.ITableExportFileChooser;
import de.gallanix.cadenza.pro.office.export.TableCSVExportAction;
import de.gallanix.cadenza.pro.office.export.TableClipboardExportAction;
import de.gallanix.cadenza.pro.office.export.TableExcelExportAction;
import de.gallanix.cadenza.pro.office.export.TableExportFile;
import de.gallanix.cadenza.pro.view.table.AttributeTableView;

import gis.gisterm.GIStermResources;
import gis.gisterm.dialog.featurelayer.attribute.AttributeTableSelectionListener;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.featurelayer.FeatureLayerSelectionEvent;
import gis.gisterm.map.featurelayer.IFeatureLayerSelectionListener;
import gis.services.ServiceUtilities;
import gis.services.officeintegration.util.OfficeIntegrationUtilities;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

import net.gallanix.commons.swing.filechooser.filefilter.ExtensionFileFilter;

public class FeatureLayerAttributeTableView extends AttributeTableView {

  private final static GIStermResources resources = GIStermResources.getInstance();

  /**
   * Null when the view is built with the two-argument constructor; the title, filtering and export
   * enabling all check for that case.
   */
  private FeatureLayer layer;

  private Action copyToCsvAction;
  private Action copyToExcelAction;
  private Action copyToClipboardAction;

  /**
   * One-shot guard: when false, the next table selection event is not forwarded to the layer and
   * the flag resets to true. The instance initializer starts it as true.
   */
  private boolean isSelectionToBeUpdated;

  {
    isSelectionToBeUpdated = true;
  }

  public FeatureLayerAttributeTableView(TableModel tableModel, IViewProperties viewProperties) {
    super(tableModel, viewProperties);
  }

  public FeatureLayerAttributeTableView(FeatureLayer layer, TableModel tableModel,
      IViewProperties viewProperties) {
    this(tableModel, viewProperties);
    this.layer = layer;

    // Shared by both listeners below: it forwards table selections to the layer and carries the
    // updating-from-layer flag that stops the reverse path from echoing.
    final AttributeTableSelectionListener selectionListener = new AttributeTableSelectionListener(
        layer, getSortableTable());

    //forward selection changes in the attribute table to the feature layer
    addListSelectionListener(new ListSelectionListener() {
      @Override
            public void valueChanged(ListSelectionEvent e) {
        // After setModelWithoutSelectionUpdate has cleared the flag, exactly this one event is
        // dropped, and forwarding resumes with the next event.
        if (isSelectionToBeUpdated)
          selectionListener.valueChanged(e);
        else
          isSelectionToBeUpdated = true;
      }
    });

    //change the selection in the table view on selection changes in the map view
    this.layer.getSelectionModel().addSelectionListener(new IFeatureLayerSelectionListener() {

      public void featureLayerSelectionChanged(FeatureLayerSelectionEvent event) {
        // this flag only allows to reflect the last change effectively, not every single one
        if (!event.getValueIsAdjusting()) {
          // The finally block resets the flag even if setSelection throws; without it, table
          // selections would no longer be forwarded to the layer.
          try {
            // to avoid circular updates, tell the table selection listener to not update the 
            // selection back to the feature layer when it is notified about selection changes
            selectionListener.setUpdatingFromFeatureLayer(true);

            setSelection(layer.getSelectionArray());
          } finally {
            selectionListener.setUpdatingFromFeatureLayer(false);
          }
        }
      }
    });

    // Copies the layer's current selection into the table once at construction, because the
    // listeners only react to later changes.
    setSelection(layer.getSelectionArray());
  }

  @Override
    public String getTitle() {
    // Without a layer there is no name to format, so the view has no title.
    if (layer == null) {
      return null;
    }
    Object[] args = new Object[] { layer.getName()};
    return resources.getString("FeatureLayerAttributeTableView.title", args); //$NON-NLS-1$
  }

  /**
   * With filter true, the wrapper model gets a selection model built from the layer's current
   * selection array; with false, the filter is removed. Either way, the same array is then applied
   * as the table selection. Does nothing when there is no layer.
   */
  public void setFilterToSelection(boolean filter) {
    if (layer != null) {
      boolean[] selection = layer.getSelectionArray();
      getWrapperModel().setSelectionModel(filter ? getFilterSelectionModel(selection) : null);
      setSelection(selection);
    }
  }

  public FeatureLayer getFeatureLayer() {
    return layer;
  }

  /**
   * Built on the first call and cached. If the office integration service is missing, the factory
   * returns null, nothing is cached, and every later call tries again. The same pattern holds for
   * the clipboard and Excel getters.
   */
  public synchronized Action getCopyToCsvAction() {
    if (copyToCsvAction == null) {
      copyToCsvAction = createCsvExportAction();
    }
    return copyToCsvAction;
  }

  public synchronized Action getCopyToClipboardAction() {
    if (copyToClipboardAction == null) {
      copyToClipboardAction = createCopyToClipboardAction();
    }
    return copyToClipboardAction;
  }

  private Action createCopyToClipboardAction() {
    if (!ServiceUtilities.isOfficeIntegrationServiceInstalled()) {
      return null;
    }

    // The provider creates the table model from the layer when the action asks for it, not when
    // the action is built here.
    TableClipboardExportAction action = new TableClipboardExportAction(
        new IExportTableProvider() {
          @Override
                    public TableModel getTableModel() {
            return OfficeIntegrationUtilities.createTableModel(layer, false);
          }
        });
    action.setDefaultTooltipText();
    // Disabled when the view has no layer, because the provider and both file choosers read from
    // it.
    action.setEnabled(layer != null);
    return action;
  }

  private Action createCsvExportAction() {
    if (!ServiceUtilities.isOfficeIntegrationServiceInstalled()) {
      return null;
    }

    // The chooser callback builds the export target with the CSV file filter; the Excel variant
    // below differs only in its action class and filter.
    TableCSVExportAction action = new TableCSVExportAction(new ITableExportFileChooser() {
      @Override
            public TableExportFile createExportFile(Component parentComponent) {
        return OfficeIntegrationUtilities.createExportTableFile(layer, parentComponent,
            ExtensionFileFilter.CSV_FILE_FILTER);
      }
    });
    action.setDefaultTooltipText();
    action.setEnabled(layer != null);
    return action;
  }

  private Action createExcelExportAction() {
    if (!ServiceUtilities.isOfficeIntegrationServiceInstalled()) {
      return null;
    }
    final TableExcelExportAction action = new TableExcelExportAction(new ITableExportFileChooser() {
      @Override
            public TableExportFile createExportFile(Component parentComponent) {
        return OfficeIntegrationUtilities.createExportTableFile(layer, parentComponent,
            ExtensionFileFilter.EXCEL_FILE_FILTER);
      }
    });
    action.setDefaultTooltipText();
    action.setEnabled(layer != null);
    return action;
  }

  public synchronized Action getCopyToExcelAction() {
    if (copyToExcelAction == null) {
      copyToExcelAction = createExcelExportAction();
    }
    return copyToExcelAction;
  }

  /**
   * Clears the guard before setModel, so the next table selection event is not forwarded to the
   * layer; that event may come from the model swap or from the following
   * setFilterToSelection(false). The guard stays cleared until some table selection event arrives.
   */
  public synchronized void setModelWithoutSelectionUpdate(TableModel model) {
    isSelectionToBeUpdated = false;
    super.setModel(model);
    setFilterToSelection(false);
  }
}
