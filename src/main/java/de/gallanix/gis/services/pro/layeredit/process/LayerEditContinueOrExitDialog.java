/*
 * Builds the non-modal dialog shown between geometry acquisitions of a layer edit session. Its
 * page shows the edit layer's name and how many objects have been captured so far, plus two
 * actions that rework or delete objects selected on the map. OK starts acquiring another geometry
 * through LayerEditModality, and Cancel ends the session through its controller. The two actions
 * follow the layer's selection model through a listener that is attached only while the panel is
 * displayed.
 */
package de.gallanix.gis.services.pro.layeredit.process;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.edit.LayerEditFeatureLayer;

import gis.gisterm.map.featurelayer.FeatureLayerSelectionEvent;
import gis.gisterm.map.featurelayer.FeatureLayerSelectionModel;
import gis.gisterm.map.featurelayer.IFeatureLayerSelectionListener;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogConfiguration;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;
import net.gallanix.commons.swing.dialog.userdialog.buttons.AbstractDialogButtonConfiguration;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.util.RelativePosition;
import net.gallanix.commons.swing.widgets.AutoWrappingLabel;
import net.gallanix.commons.swing.widgets.HorizontalLine;

public class LayerEditContinueOrExitDialog {

  public static UserDialog createDialog(
      final LayerEditModality layerEditModality,
      final LayerEditFeatureLayer featureLayer,
      Component parentComponent) {
    // The page always returns its default message, because it has no input to validate.
    AbstractDialogPage dialogPage = new AbstractDialogPage(
        new BasicMessage("Mit der Themenerfassung können Sie"
            + " beliebig viele Objekte in das aktuelle Erfassthema erfassen. Nach"
            + " dem Beenden der Erfassung können Sie das Thema zum Beispiel als"
            + " Shapefile speichern.")) {
      @Override
      public IBasicMessage createCurrentMessage() {
        return getDefaultMessage();
      }

      @Override
      public String getTitle() {
        return "Themenerfassung";
      }

      @Override
      public JComponent createContent() {
        return createInfoPanel(featureLayer, layerEditModality);
      }
    };
    // Because the dialog is not modal, the user can keep working in the map, for example selecting
    // objects, while it stays open. It is placed to the right of the parent component.
    UserDialog dialog = new UserDialog(parentComponent, new AbstractDialogConfiguration(dialogPage, new AbstractDialogButtonConfiguration() {
      @Override
      public String getOkayButtonText() {
        return "Neues Objekt erfassen";
      }

      @Override
      public String getCancelButtonText() {
        return "Themenerfassung beenden";
      }
    }) {
      @Override
      public boolean isModal() {
        return false;
      }

      @Override
      public boolean performCancel(Component parent) {
        // Cancel does more than close the dialog: it ends the whole layer edit session.
        layerEditModality.getController().exitLayerEditing();
        return true;
      }

      @Override
      public boolean performOk(Component parentt) {
        // Starts a fresh acquisition with no feature to rework; activateGeometryAcquisition hides
        // this dialog before it builds the new edit mode.
        layerEditModality.activateGeometryAcquisition();
        return true;
      }
    }, RelativePosition.RIGHT);
    return dialog;
  }

  private static JComponent createInfoPanel(
      final LayerEditFeatureLayer featureLayer,
      final LayerEditModality layerEditModality) {
    JTextField layerNameTextField = new JTextField(featureLayer.getName());
    layerNameTextField.setEditable(false);
    // The count is read once, when the panel is built. LayerEditModality builds a new dialog after
    // each confirm or cancel, and that new dialog shows the updated number.
    JTextField featureProxyCountTextField = new JTextField(
        String.valueOf(featureLayer.getFeatureProxySet().getFeatureProxyCount()),
        10);
    featureProxyCountTextField.setEditable(false);
    final SmartAction editAction = new SmartAction("Ausgewähltes Objekt nachbearbeiten") {
      @Override
      protected void execute(Component parentComponent) {
        // This action is enabled only when exactly one feature is selected, so index 0 is that
        // feature. The feature is removed first and comes back as a new feature once the reworked
        // geometry is confirmed, or unchanged when the geometry is cancelled.
        IFeatureProxy featureProxy = featureLayer.getSelectionModel().getSelectedFeatureProxies()[0];
        featureLayer.remove(featureProxy);
        // Hands the proxy to the new edit mode, which starts from that feature's geometry and
        // attribute values.
        layerEditModality.activateGeometryAcquisition(featureProxy);
      }
    };
    final SmartAction deleteAction = new SmartAction("Ausgewählte Objekte löschen") {
      @Override
      protected void execute(Component parentComponent) {
        // The array is fetched before the selection is cleared, so the loop still has every proxy
        // to remove.
        IFeatureProxy[] featureProxies = featureLayer.getSelectionModel().getSelectedFeatureProxies();
        // Clearing first means the selection model holds none of the proxies that are about to
        // leave the layer.
        featureLayer.getSelectionModel().clearSelection();
        for (int i = 0; i < featureProxies.length; i++) {
          featureLayer.remove(featureProxies[i]);
        }
      }
    };
    // Keeps the two buttons in step with the selection while the panel is showing. The direct call
    // below sets their state at start.
    final IFeatureLayerSelectionListener selectionListener = new IFeatureLayerSelectionListener() {
      @Override
      public void featureLayerSelectionChanged(FeatureLayerSelectionEvent event) {
        updateEditAndDeleteActionsEnabled(featureLayer.getSelectionModel(), editAction, deleteAction);
      }
    };
    updateEditAndDeleteActionsEnabled(featureLayer.getSelectionModel(), editAction, deleteAction);
    // Subpanel for the layer name and object count
    JPanel infoPanel = new JPanel(new GridDialogLayout(2, false));
    infoPanel.add(new JLabel("Name des Erfassthemas:"), GridDialogLayoutData.RIGHT);
    infoPanel.add(layerNameTextField, GridDialogLayoutData.FILL_HORIZONTAL);
    infoPanel.add(new JLabel("Anzahl bisher erfasster Objekte:"), GridDialogLayoutData.RIGHT);
    infoPanel.add(featureProxyCountTextField);

    // Create main panel
    JPanel panel = new JPanel(new GridDialogLayout(1, false));
    panel.add(infoPanel, GridDialogLayoutData.FILL_HORIZONTAL);
    panel.add(new HorizontalLine(), GridDialogLayoutData.FILL_HORIZONTAL);
    panel.add(
        new AutoWrappingLabel(
            "Bereits erfasste Objekte können Sie mit dem Selektionswerkzeug auswählen und"
                + " nachbearbeiten oder löschen.").getContent(),
            GridDialogLayoutData.FILL_HORIZONTAL);
    // Both buttons share one layout data object with a horizontal indent of 10, so they line up.
    GridDialogLayoutData data = new GridDialogLayoutData();
    data.setHorizontalIndent(10);
    panel.add(new JButton(editAction), data);
    panel.add(new JButton(deleteAction), data);
    // Tying the listener to the ancestor events keeps the selection model from holding a listener
    // for a panel that is no longer displayed.
    panel.addAncestorListener(new AncestorListener() {
      @Override
      public void ancestorAdded(AncestorEvent event) {
        featureLayer.getSelectionModel().addSelectionListener(selectionListener);
        // The buttons are synced again because the selection may have changed while the panel was
        // not listening.
        updateEditAndDeleteActionsEnabled(featureLayer.getSelectionModel(), editAction, deleteAction);
      }

      @Override
      public void ancestorRemoved(AncestorEvent event) {
        featureLayer.getSelectionModel().removeSelectionListener(selectionListener);
      }

      @Override
      public void ancestorMoved(AncestorEvent event) {
      }
    });
    return panel;
  }

  /**
   * Edit needs exactly one selected object and delete needs at least one. With 1 selected both are
   * enabled, with 3 only delete is, and with 0 neither is.
   */
  private static void updateEditAndDeleteActionsEnabled(FeatureLayerSelectionModel selectionModel, SmartAction editAction, SmartAction deleteAction) {
    editAction.setEnabled(selectionModel.getSelectedFeatureProxies().length == 1);
    deleteAction.setEnabled(selectionModel.getSelectedFeatureProxies().length > 0);
  }

}
