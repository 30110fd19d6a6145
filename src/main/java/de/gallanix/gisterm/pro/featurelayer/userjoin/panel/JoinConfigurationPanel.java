/*
 * Builds the panel for editing a feature layer's joined tables: a list with add, update and remove
 * buttons. The add action joins a table to the layer and reports it through configurationListener,
 * which puts it into the list. Remove and update take the selected entry out of both the list and
 * the layer's join facade. The list holds at most one table, because adding one disables the add
 * action and a null model clears the whole list.
 */
package de.gallanix.gisterm.pro.featurelayer.userjoin.panel;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.cadenza.tableimport.model.TableImportException;
import de.gallanix.gis.gisterm.featurelayer.userjoin.IUserJoinedKeyTableModel;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.join.FeatureLayerJoinFacade;
import de.gallanix.gis.gisterm.map.layer.feature.join.IJoinedTable;
import de.gallanix.gisterm.pro.GIStermProResources;
import de.gallanix.gisterm.pro.featurelayer.userjoin.IFeatureLayerJoinManagerPro;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.layout.util.ButtonPanelBuilder;
import net.gallanix.commons.swing.layout.util.LayoutDirection;
import net.gallanix.commons.swing.layout.util.LayoutUtilities;
import net.gallanix.commons.swing.ui.ObjectUiListCellRenderer;

public class JoinConfigurationPanel {

  private final FeatureLayerJoinFacade joinFacade;
  private final JComponent content;

  /**
   * Keeps the list in step with the join facade. Added tables are already joined by AddJoinAction,
   * so addObject only shows them, while removeObject also drops the join itself.
   */
  private final IObjectConfigurationListener<IJoinedTable> configurationListener = new IObjectConfigurationListener<IJoinedTable>() {
    @Override
    public void addObject(IJoinedTable object) {
      setKeyTableModel(object);
    }

    @Override
    public void removeObject(IJoinedTable object) {
      setKeyTableModel(null);
      joinFacade.removeJoinedTable(object);
    }
  };

  private final DefaultListModel listModel = new DefaultListModel();
  private final JList list;
  private final AddJoinAction addNewJoinAction;
  private final Action updateAction;
  private final Action removeAction;

  public JoinConfigurationPanel(IFeatureLayerJoinManagerProProvider managerProProvider, ICadenzaModel cadenzaModel,
      DataSourceCategory category, IFeatureLayer featureLayer) {
    Ensure.ensureArgumentNotNull(featureLayer);
    list = new JList(listModel);
    joinFacade = featureLayer.getJoinFacade();

    // Each entry gets its icon and label from the manager registered for its join type key.
    list.setCellRenderer(new ObjectUiListCellRenderer(new UserJoinedKeyTableModelUi(managerProProvider)));
    IFeatureLayerJoinManagerPro[] managers = managerProProvider.getRegisteredObjects();
    addNewJoinAction = new AddJoinAction(cadenzaModel, category, featureLayer, managers);
    removeAction = new SmartAction(GIStermProResources.getInstance().getString("LayerJoin.RemoveKeyTableModelButton.Text")) { //$NON-NLS-1$
      @Override
      protected void execute(Component parentComponent) {
        removeCurrentModel();
      }

    };

    updateAction = new SmartAction(GIStermProResources.getInstance().getString("LayerJoin.UpdateKeyTableModelButton.Text")) { //$NON-NLS-1$
      @Override
      protected void execute(Component parentComponent) {
        // The cast assumes the selection is an IUserJoinedKeyTableModel, which
        // updateSelectionListeningButtons ensures by enabling this action only for that type.
        IJoinedTable currentModel = getSelectedModel();
        try {
          // The reload runs first. If it throws, the old table stays both listed and joined, and
          // only an error message is shown.
          IUserJoinedKeyTableModel newModel = ((IUserJoinedKeyTableModel) currentModel).reloadData();
          removeCurrentModel();
          // The reloaded table goes through the add action, so it is joined to the layer and shown
          // in the list through the listener.
          addNewJoinAction.addKeyTableModel(newModel);
        }
        catch (TableImportException exception) {
          SwingMessageIndicator.showMessage(
              parentComponent,
              new Message(GIStermProResources.getInstance().getString("LayerJoin.ConfigurationPanel.Message.UpdateErrorOccured"), exception)); //$NON-NLS-1$
        }
      }
    };

    // The content is created only after all three actions exist, because createContent puts them
    // into the button panel.
    content = createContent();

    IJoinedTable[] allJoinedTables = joinFacade.getAllJoinedTables();

    // Only the first existing joined table is shown, matching the one-table limit of the list.
    IJoinedTable singleAllowedJoinedTable = ArrayUtilities.getFirstIfAny(allJoinedTables);
    setKeyTableModel(singleAllowedJoinedTable);
    // This explicit call covers the case where no table was selected and no selection event fired.
    updateSelectionListeningButtons();
  }

  private void removeCurrentModel() {
    // The selection is read before clearing, because clearing the list also drops the selection.
    IJoinedTable oldModel = getSelectedModel();
    setKeyTableModel(null);
    configurationListener.removeObject(oldModel);
  }

  private JComponent createContent() {
    // The listener is attached here, before the constructor shows the first table, so tables added
    // later through the action also reach the list.
    addNewJoinAction.addObjectConfigurationListener(configurationListener);
    list.addListSelectionListener(new ListSelectionListener() {
      @Override
      public void valueChanged(ListSelectionEvent e) {
        updateSelectionListeningButtons();
      }
    });
    JScrollPane scrollPane = new JScrollPane(list);
    // The list is kept small, about 200 by 40 pixels, since it shows at most one entry.
    scrollPane.setPreferredSize(new Dimension(200, 40));

    ButtonPanelBuilder buttonPanelBuilder = new ButtonPanelBuilder(LayoutDirection.VERTICAL);
    buttonPanelBuilder.add(addNewJoinAction);
    buttonPanelBuilder.add(updateAction);
    buttonPanelBuilder.add(removeAction);

    JPanel panel = new JPanel(new BorderLayout(LayoutUtilities.getComponentSpacing(), LayoutUtilities
        .getComponentSpacing()));
    panel.add(new JLabel(GIStermProResources.getInstance().getString("LayerJoin.ConfigurationPanel.JoinedTablesHeader")), BorderLayout.NORTH); //$NON-NLS-1$
    panel.add(scrollPane, BorderLayout.CENTER);
    panel.add(buttonPanelBuilder.createPanel(), BorderLayout.EAST);
    panel.setBorder(LayoutUtilities.getDefaultEmptyBorder());

    return panel;
  }

  private void updateSelectionListeningButtons() {
    // Remove needs any selection, while update also needs a selected table of the reloadable type.
    boolean enabled = !list.getSelectionModel().isSelectionEmpty();
    removeAction.setEnabled(enabled);
    updateAction.setEnabled(enabled && list.getSelectedValue() instanceof IUserJoinedKeyTableModel);
  }

  public JComponent getContent() {
    return content;
  }

  private IJoinedTable getSelectedModel() {
    return (IJoinedTable) list.getSelectedValue();
  }

  /**
   * Null clears every entry, not just one. A non-null model is appended, selected and scrolled
   * into view, and the add action is disabled while the list has a table.
   */
  private void setKeyTableModel(IJoinedTable model) {
    if (model == null) {
      listModel.clear();
    }
    else {
      listModel.addElement(model);
      list.setSelectedValue(model, true);
    }
    addNewJoinAction.setEnabled(model == null);
  }
}
