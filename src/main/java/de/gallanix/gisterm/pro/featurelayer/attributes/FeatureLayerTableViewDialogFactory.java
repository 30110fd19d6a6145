/*
 * Assembles a complete attribute dialog for a feature layer and ties its lifetime to the layer. It
 * builds the table model and view, wraps them in the dialog, adds a join configuration tab when
 * join managers are registered, then packs and centers the dialog on the display root. Two
 * listeners keep the table current. A listener on the layer's feature proxy table model rebuilds
 * on structure events. A layer listener rebuilds on data changes and, before the layer is removed,
 * unregisters everything and closes the dialog.
 */
package de.gallanix.gisterm.pro.featurelayer.attributes;

import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.gis.gisterm.featurelayer.IFeatureLayerListener;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gisterm.pro.GIStermProResources;
import de.gallanix.gisterm.pro.featurelayer.userjoin.panel.IFeatureLayerJoinManagerProProvider;
import de.gallanix.gisterm.pro.featurelayer.userjoin.panel.JoinConfigurationPanel;
import de.gallanix.gisterm.pro.map.popupmenu.IMapSelectionContext;

import gis.gisterm.GisTerm;
import gis.gisterm.dialog.IFeatureProxiesTableModel;

import java.awt.Component;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.util.GuiUtilities;

public class FeatureLayerTableViewDialogFactory {

  public final static FeatureLayerTableViewDialog createTableViewDialog(
      final Component displayComponent,
      ICadenzaModel cadenzaModel, DataSourceCategory category,
      IAttributeViewConfiguration configuration, final IFeatureLayerAndThemeLayerId featureLayerSelection,
      IMapSelectionContext selectionContext) {
    Ensure.ensureArgumentNotNull(configuration);
    Ensure.ensureArgumentNotNull(featureLayerSelection.getFeatureLayer());

    // This layer name is only the initial title; the dialog replaces it with the view's title.
    String title = featureLayerSelection.getFeatureLayer().getName();
    IFeatureProxiesTableModel tableModel = FeatureProxyTableModelFactory.createFeatureProxyTableModel(featureLayerSelection.getFeatureLayer());
    final FeatureLayerAttributeTableView tableView = new FeatureLayerAttributeTableView(
        featureLayerSelection, tableModel, configuration);
    final FeatureLayerTableViewDialog tableViewDialog = new FeatureLayerTableViewDialog(
        displayComponent, title, configuration, selectionContext, tableView);
    String tabName = GIStermProResources.getInstance().getString(
        "FeatureLayer.AttributeView.JoinTab.Name");
    IFeatureLayerJoinManagerProProvider joinManagerProProvider = configuration.getJoinManagerProProvider();
    // The join tab is added only when at least one join manager is registered.
    if (joinManagerProProvider.getRegisteredObjects().length > 0) {
      tableViewDialog.addTab(
          tabName,
          new JoinConfigurationPanel(
              joinManagerProProvider,
              cadenzaModel, category,
              featureLayerSelection.getFeatureLayer()).getContent());
    }
    Component component = GisTerm.getDisplayRootComponent();
    // Centered on the global display root, not on displayComponent, which serves only as the
    // parent.
    tableViewDialog.packAnCenterToComponent(component);
    final FeatureAttributeTableMapper mapper = new FeatureAttributeTableMapper(
        tableView, featureLayerSelection.getFeatureLayer());
    final TableModelListener tableModelListener = new TableModelListener() {

      @Override
      public void tableChanged(TableModelEvent e) {
        // A first row of -1 is TableModelEvent.HEADER_ROW, which marks a structure change such as
        // changed columns. Only such events rebuild the model; other row updates are ignored here.
        if (e.getFirstRow() == -1) {
          mapper.updateTable();
        }
      }
    };
    featureLayerSelection.getFeatureLayer().addLayerListener(new IFeatureLayerListener() {

      @Override
      public void prepareLayerRemoval() {
        // The attribute view drops this dialog now, so the layer's listeners to it are removed.
        featureLayerSelection.getFeatureLayer().removeLayerListener(this);
        // The exact listener instance added at the end must be passed here, or the layer's table
        // model keeps holding it and, through it, the mapper.
        featureLayerSelection.getFeatureLayer().getFeatureProxySet().getTableModel().removeTableModelListener(
            tableModelListener);
        tableView.dispose();
        // Routed through invokeLaterIfNecessary so the Swing dialog is disposed on the event
        // thread.
        GuiUtilities.invokeLaterIfNecessary(new Runnable() {
          @SuppressWarnings("synthetic-access")
          @Override
          public void run() {
            tableViewDialog.doClose();
          }
        });
      }

      @Override
      public void tableDataChanged() {
        // Deferred to the event thread in the same way, because the rebuild replaces a Swing
        // table's model.
        GuiUtilities.invokeLaterIfNecessary(new Runnable() {

          @Override
          public void run() {
            mapper.updateTable();
          }
        });

      }
    });
    // Registered last, once the dialog and mapper are complete.
    featureLayerSelection.getFeatureLayer().getFeatureProxySet().getTableModel().addTableModelListener(
        tableModelListener);
    return tableViewDialog;
  }
}
