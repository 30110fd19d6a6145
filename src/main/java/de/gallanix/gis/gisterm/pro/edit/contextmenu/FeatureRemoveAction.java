/*
 * Context-menu action that deletes the layer's selected features after a yes/no confirmation. The
 * removal runs through the edit strategy inside a progress dialog. A storage failure is wrapped so
 * it can leave the dialog, and it is then shown to the user. Declining releases the edit lock at
 * once. Otherwise the lock is released after the attempt, whether it succeeded or failed, and the
 * layer's data is reloaded.
 */
package de.gallanix.gis.gisterm.pro.edit.contextmenu;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContext;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;
import de.gallanix.gis.gisterm.pro.mode.edit.dialog.EditIconResources;
import de.gallanix.lib.io.DisyIOException;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.progress.INonInterruptableRunnableWithProgress;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.swing.dialog.input.options.JOptionPaneUtilities;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;

public class FeatureRemoveAction extends AbstractFeatureLayerModifyAction {

  public FeatureRemoveAction(
      IFeatureLayerEditStrategy strategy, IFeatureLayerAndThemeLayerId featureLayerSelection,
      IMapDisplayContext displayContext) {
    // The title is static text built from the selection at construction time, so its singular or
    // plural form reflects the count when the action was created.
    super(createTitle(featureLayerSelection.getFeatureLayer()), strategy, featureLayerSelection,
        displayContext);

    setIcon(EditIconResources.DELETE_GEOMETRY);
    setEnabled(!isAcquisitionActive() && isAtLeastOneFeatureSelected());
  }

  @Override
  protected void doExecute(Component parentComponent) {
    final IFeatureLayerAndThemeLayerId featureLayerSelection = getFeatureLayerSelection();
    // The selection is read again at execution time; exactly this array is named in the question
    // and passed to the removal.
    final IFeatureProxy[] featureProxies = featureLayerSelection.getFeatureLayer()
        .getSelectionModel()
        .getSelectedFeatureProxies();
    // The choice format uses the singular text for any count below 2 and the plural text with the
    // number for 2 or more. For example, 3 selected features produce the plural phrase with "3"
    // inserted.
    String messageText = MessageFormat.format(
        "Möchten Sie {0,choice,1#das ausgewählte Objekt|2#die {0,number} ausgewählten Objekte} wirklich aus dem Thema löschen?",
        new Integer(featureProxies.length));
    // The title is rebuilt from the current selection so the dialog and progress caption match the
    // features actually being removed.
    final String messageTitle = createTitle(featureLayerSelection.getFeatureLayer());
    Message message = new Message(messageTitle, messageText, MessageType.WARNING);
    boolean confirm = JOptionPaneUtilities.showYesNoDialog(parentComponent, message);
    if (!confirm) {
      performReleaseLock(parentComponent);
      return;
    }

    ProgressMonitorDialog dialog = new ProgressMonitorDialog(parentComponent, messageTitle);
    try {
      dialog.run(new INonInterruptableRunnableWithProgress() {
        @Override
        public void run(IProgressMonitor monitor) throws InvocationTargetException {
          monitor.beginTaskWithUnknownTotalWork(messageTitle);
          try {
            getStrategy().remove(featureLayerSelection, featureProxies);
          }
          catch (DisyIOException e) {
            // The checked DisyIOException is wrapped because run may only throw
            // InvocationTargetException; the catch below unwraps it with getCause for the error
            // message.
            throw new InvocationTargetException(e);
          }
        }
      });

    }
    catch (InvocationTargetException e) {
      // Uses the same singular/plural rule as the confirmation, keyed to the number of selected
      // features.
      String errorText = MessageFormat.format(
          "{0,choice,1#Das Objekt konnte|2#Die Objekte konnten} nicht gelöscht werden.",
          new Integer(featureProxies.length));
      SwingMessageIndicator.showMessage(parentComponent, new Message(errorText, e.getCause()));
    }
    // Reached after success or after a handled failure, so in both cases the lock is released and
    // the layer's data reloaded.
    performReleaseLock(parentComponent);
    featureLayerSelection.getFeatureLayer().getFeatureLayerDataProvider().reload();
  }

  /**
   * Static because it runs inside the constructor's super call, before the instance exists. The
   * count comes from the layer's selection at that moment.
   */
  private static String createTitle(IFeatureLayer featureLayer) {
    return MessageFormat.format("{0,choice,1#Objekt|2#Objekte} löschen", new Integer(featureLayer
        .getSelectionModel()
        .getSelectedFeatureProxies().length));
  }

  @Override
  protected boolean isGeometryEditInvolved() {
    return false;
  }

  @Override
  protected IFeatureProxy[] getFeatureProxiesForEdit() {
    // Every selected feature is subject to this edit, matching the array that doExecute removes.
    IFeatureLayer featureLayer = getFeatureLayer();
    return featureLayer.getSelectionModel().getSelectedFeatureProxies();
  }
}
