/*
 * Deletes the first selected feature of a layer after the user confirms in an OK/Cancel dialog,
 * then reloads the layer's data. An I/O failure is shown to the user as an error message instead
 * of propagating.
 */
package de.gallanix.gis.gisterm.pro.map.layer.feature.edit;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.gisterm.featurelayer.edit.ILayerEditStrategy;
import de.gallanix.lib.gui.dialog.OptionDialog;
import de.gallanix.lib.gui.dialog.OptionDialogOption;
import de.gallanix.lib.io.DisyIOException;

import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.IGisView;

import java.awt.Component;

import net.gallanix.commons.core.message.Message;

public class FeatureRemoveAction extends AbstractFeatureAction {

  public FeatureRemoveAction(
      ILayerEditStrategy strategy,
      FeatureLayer featureLayer,
      IGisView gisView) {
    super("Objekt löschen", strategy, featureLayer, gisView);
    boolean singleFeatureSelected = featureLayer.getSelectionModel().getSelectionModel()
        .getSelectedIds().length == 1;
    boolean acquisitionRunning = getDisplayToolbar().getModel().isAcquisitionToolAttached();
    // Same enabling rule as the edit action: exactly one selected id, no attached acquisition tool
    // and at least one selected proxy, checked once at construction.
    setEnabled(singleFeatureSelected &&
        !acquisitionRunning &&
        getFeatureLayer().getSelectionModel()
        .getSelectedFeatureProxies().length > 0);
  }

  @Override
  protected void execute(Component parentComponent) {
    try {
      final OptionDialogOption option = OptionDialog.showOkCancelDialog(parentComponent,
          "Möchten sie das Objekt wirklich löschen?",
          "Objekt löschen");
      // Only an explicit CANCEL aborts, so any other returned option goes on to delete.
      if (OptionDialogOption.CANCEL == option) {
        return;
      }
      // Removes the first selected proxy and then reloads the layer's data provider. If remove
      // throws, the reload is skipped.
      getStrategy().remove(getFeatureLayer().getSelectionModel().getSelectedFeatureProxies()[0]);
      getFeatureLayer().getDataProvider().reload();
    } catch (DisyIOException e) {
      // Shown relative to the parent component so the error appears over the invoking window.
      final Message message = new Message("Beim löschen des Objektes ist ein Fehler aufgetreten", e);
      SwingMessageIndicator.showMessage(parentComponent, message);
    }
  }
}
