/*
 * Owns the start and stop actions for layer editing and keeps their enabled states opposite to
 * each other. activateLayerEditing stores the modality returned by LayerEditModality.activate, and
 * exitLayerEditing ends that modality, drops it and enables start again.
 */
package de.gallanix.gis.services.pro.layeredit;

import de.gallanix.gis.gisterm.pro.map.IGisViewProvider;
import de.gallanix.gis.services.pro.layeredit.actions.StartEditLayerAction;
import de.gallanix.gis.services.pro.layeredit.actions.StopEditLayerAction;
import de.gallanix.gis.services.pro.layeredit.dialog.EditLayerOptions;
import de.gallanix.gis.services.pro.layeredit.process.LayerEditModality;
import de.gallanix.gisterm.pro.toolbar.IDisplayToolbarProvider;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;

public class LayerEditController {

  private final SmartAction startEditAction;
  private final SmartAction stopEditAction;
  private final IGisViewProvider gisViewProvider;
  private final IDisplayToolbarProvider toolBarProvider;
  /**
   * This is null while no editing is active; activateLayerEditing sets it and exitLayerEditing
   * clears it.
   */
  private LayerEditModality layerEditModality;

  public LayerEditController(IGisViewProvider gisViewProvider, IDisplayToolbarProvider toolBarProvider) {
    Ensure.ensureArgumentNotNull(gisViewProvider);
    Ensure.ensureArgumentNotNull(toolBarProvider);
    this.gisViewProvider = gisViewProvider;
    this.toolBarProvider = toolBarProvider;
    startEditAction = new StartEditLayerAction(this, gisViewProvider, toolBarProvider);
    stopEditAction = new StopEditLayerAction(this);
    // The controller starts in the inactive state, with start enabled and stop disabled.
    setLayerEditActive(false);
  }

  private void setLayerEditActive(boolean active) {
    startEditAction.setEnabled(!active);
    stopEditAction.setEnabled(active);
  }

  public synchronized void exitLayerEditing() {
    // The null check covers an exit with no active modality, and the action states are reset in
    // either case.
    if (layerEditModality != null) {
      layerEditModality.exitLayerEditing();
      layerEditModality = null;
    }
    setLayerEditActive(false);
  }

  public SmartAction getStartEditAction() {
    return startEditAction;
  }

  public SmartAction getStopEditAction() {
    return stopEditAction;
  }

  public void activateLayerEditing(final EditLayerOptions options) {
    Ensure.ensureArgumentNotNull(options);
    // The actions switch before the modality is created, so stop is already enabled when activate
    // runs.
    setLayerEditActive(true);
    layerEditModality = LayerEditModality.activate(gisViewProvider, toolBarProvider, this, options);
  }
}
