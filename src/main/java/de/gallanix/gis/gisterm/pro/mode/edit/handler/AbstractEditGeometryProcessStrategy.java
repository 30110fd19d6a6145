/*
 * Base for edit-mode geometry process strategies that mirrors edit start and stop into the input
 * manager's edit-in-progress flag; subclasses supply processGeometry.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler;

import de.gallanix.gis.gisterm.pro.mode.edit.manage.IEditInputManager;
import de.gallanix.gis.gisterm.pro.mode.handler.IGeometryProcessStrategy;

public abstract class AbstractEditGeometryProcessStrategy implements IGeometryProcessStrategy {

  /**
   * The constructor does not check for null, so a null manager fails only when editing starts or
   * stops.
   */
  private final IEditInputManager manager;

  public AbstractEditGeometryProcessStrategy(IEditInputManager manager) {
    this.manager = manager;
  }

  @Override
  public void editStopped() {
    manager.setEditInProgress(false);
  }
  
  @Override
  public void editStarted() {
    manager.setEditInProgress(true);
  }
}
