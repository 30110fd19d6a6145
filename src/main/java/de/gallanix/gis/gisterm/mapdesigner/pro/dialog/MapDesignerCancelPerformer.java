/*
 * Cancel handler that delegates to the map model updater. Cancelling runs the update and returns
 * its boolean result as the outcome of the cancel.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog;

import de.gallanix.gis.gisterm.map.clone.MapModelUpdater;

import java.awt.Component;

import net.gallanix.commons.swing.dialog.wizard.managed.ICancelPerformer;

public class MapDesignerCancelPerformer implements ICancelPerformer {

  private final MapModelUpdater updater;

  public MapDesignerCancelPerformer(MapModelUpdater updater) {
    this.updater = updater;
  }

  @Override
  public boolean performCancel(Component owner) {
    return updater.update();
  }
}
