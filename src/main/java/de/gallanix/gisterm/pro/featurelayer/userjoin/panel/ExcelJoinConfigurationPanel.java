/*
 * Builds a panel that lists the feature layer's user-joined key table model, with buttons to add
 * an Excel join, reload it or remove it. The list shows a view of the join, while the feature
 * layer holds the model itself; the configuration listener keeps both in step with the add
 * action's notifications. The list is kept to a single entry, because adding is disabled while a
 * model is shown and is re-enabled only on removal. Update reloads the data, removes the old model
 * from the list and the layer, then adds the new model through the add action, so the same
 * listener path runs.
 */
package de.gallanix.gisterm.pro.featurelayer.userjoin.panel;

import de.gallanix.cadenza.tableimport.model.TableImportException;
import de.gallanix.gis.gisterm.featurelayer.userjoin.IUserJoinedKeyTableModel;
import de.gallanix.gis.gisterm.featurelayer.userjoin.UserJoinedExcelKeyTableModel;
import de.gallanix.lib.resources.IResources;

import gis.gisterm.map.FeatureLayer;
import gis.services.MessageUtilities;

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

import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.layout.util.ButtonPanelBuilder;
import net.gallanix.commons.swing.layout.util.LayoutDirection;
import net.gallanix.commons.swing.layout.util.LayoutUtilities;

/**
 * Panel zur Behandlung von Joins
 * 
 */
public class ExcelJoinConfigurationPanel {

  private final FeatureLayer featureLayer;

  private final JComponent content;

  /**
   * On addObject, this shows the new model and blocks further adds; on removeObject, it clears the
   * list, detaches the model from the layer and allows adding again. It uses addExcelJoinAction,
   * which is assigned later in the constructor; the listener is only registered in createContent,
   * after that assignment.
   */
  private final IObjectConfigurationListener configurationListener = new IObjectConfigurationListener() {
    @Override
    public void addObject(Object object) {
      setKeyTableModel((IUserJoinedKeyTableModel) object);
      addExcelJoinAction.setEnabled(false);
    }

    @Override
    public void removeObject(Object object) {
      setKeyTableModel(null);
      featureLayer.removeKeyTableModel((IUserJoinedKeyTableModel) object);
      addExcelJoinAction.setEnabled(true);
    }
  };

  /**
   * Wraps the model so the list cell shows a readable name while the selected entry still leads
   * back to the model.
   */
  private static class JoinedKeyTableModelUi {
    private final IUserJoinedKeyTableModel joinedModel;

    public JoinedKeyTableModelUi(final IUserJoinedKeyTableModel model) {
      joinedModel = model;
    }

    public IUserJoinedKeyTableModel getKeyTableModel() {
      return joinedModel;
    }

    @Override
    public String toString() {
      // Only Excel joins carry a print name; any other join shows its default text.
      return joinedModel instanceof UserJoinedExcelKeyTableModel
          ? ((UserJoinedExcelKeyTableModel) joinedModel).getJoinData().getPrintName()
          : joinedModel.toString();
    }
  }

  private final DefaultListModel listModel = new DefaultListModel();
  private final JList list = new JList(listModel);

  private final AddExcelJoinAction addExcelJoinAction;

  private final IResources resources;
  private final Action updateAction;
  private final Action removeAction;

  public ExcelJoinConfigurationPanel(
      final IResources resources,
      final FeatureLayer featureLayer) {
    this.resources = resources;
    this.featureLayer = featureLayer;
    this.addExcelJoinAction = new AddExcelJoinAction(
        resources.getString("ExcelJoin.AddKeyTableModelButton.Text"),
        featureLayer);
    this.removeAction = new SmartAction(resources.getString("ExcelJoin.RemoveKeyTableModelButton.Text")) {

      @Override
      protected void execute(Component parentComponent) {
        removeCurrentModel();
      }
    };
    this.updateAction = new SmartAction(resources.getString("ExcelJoin.UpdateKeyTableModelButton.Text")) {
      @Override
      protected void execute(Component parentComponent) {
        // The update action is enabled only when an entry is selected, so currentModel is not null
        // here.
        IUserJoinedKeyTableModel currentModel = getSelectedModel();
        try {
          // reloadData yields a fresh model; if it throws TableImportException, nothing has been
          // removed yet, so the old join stays in place.
          IUserJoinedKeyTableModel newModel = currentModel.reloadData();
          // The old model leaves the list and the layer first; the add action then attaches the
          // new model to the layer and fires addObject, which shows it and disables adding again.
          removeCurrentModel();
          addExcelJoinAction.addKeyTableModel(newModel);
        }
        catch (TableImportException exception) {
          MessageUtilities.indicateStandardErrorMessage(
              ExcelJoinConfigurationPanel.this.resources.getString("ExcelJoin.Message.UpdateErrorOccured"),
              exception);
        }
      }
    };
    // This must run after all three actions exist, because it places them in the button panel and
    // registers the listener on the add action.
    this.content = createContent();
    // A model the layer already holds is shown at once, and adding is allowed only when the layer
    // holds none.
    IUserJoinedKeyTableModel existingModel = this.featureLayer.getUserJoinedKeyTableModel();
    setKeyTableModel(existingModel);
    addExcelJoinAction.setEnabled(existingModel == null);
    // setKeyTableModel selected any existing entry, so update and remove start enabled exactly
    // when a model exists.
    updateSelectionListeningButtons();
  }

  private void removeCurrentModel() {
    IUserJoinedKeyTableModel oldModel = getSelectedModel();
    // Clearing the list first removes the selection, and the selection listener then disables
    // update and remove before the model is detached from the layer.
    setKeyTableModel(null);
    configurationListener.removeObject(oldModel);
  }

  private JComponent createContent() {
    addExcelJoinAction.addObjectConfigurationListener(configurationListener);
    list.addListSelectionListener(new ListSelectionListener() {
      @Override
      public void valueChanged(final ListSelectionEvent e) {
        updateSelectionListeningButtons();
      }
    });
    final JScrollPane scrollPane = new JScrollPane(list);
    // A small preferred height suits a list that holds at most one join.
    scrollPane.setPreferredSize(new Dimension(200, 40));
    final ButtonPanelBuilder buttonPanelBuilder = new ButtonPanelBuilder(LayoutDirection.VERTICAL);
    buttonPanelBuilder.add(addExcelJoinAction);
    buttonPanelBuilder.add(updateAction);
    buttonPanelBuilder.add(removeAction);
    final JPanel panel = new JPanel(new BorderLayout(LayoutUtilities.getComponentSpacing(),
        LayoutUtilities.getComponentSpacing()));
    panel.add(new JLabel(resources.getString("ExcelJoin.ConfigurationPanel.JoinedTablesHeader")), BorderLayout.NORTH);
    panel.add(scrollPane, BorderLayout.CENTER);
    panel.add(buttonPanelBuilder.createPanel(), BorderLayout.EAST);
    return panel;
  }

  private void updateSelectionListeningButtons() {
    // Update and remove both act on the selected entry, so they are enabled only while one is
    // selected.
    final boolean enabled = !list.getSelectionModel().isSelectionEmpty();
    removeAction.setEnabled(enabled);
    updateAction.setEnabled(enabled);
  }

  public JComponent getContent() {
    return content;
  }

  private IUserJoinedKeyTableModel getSelectedModel() {
    // Only JoinedKeyTableModelUi objects are ever added to the list model, so this cast holds.
    JoinedKeyTableModelUi ui = (JoinedKeyTableModelUi) list.getSelectedValue();
    return ui == null ? null : ui.getKeyTableModel();
  }

  private void setKeyTableModel(IUserJoinedKeyTableModel model) {
    // null clears every entry, not just one, which relies on the list holding a single join.
    if (model == null) {
      listModel.clear();
    }
    else {
      Object ui = new JoinedKeyTableModelUi(model);
      listModel.addElement(ui);
      // Selecting the new entry fires the selection listener, which enables update and remove.
      list.setSelectedValue(ui, false);
    }
  }
}
