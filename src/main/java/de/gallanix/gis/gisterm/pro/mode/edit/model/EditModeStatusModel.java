package de.gallanix.gis.gisterm.pro.mode.edit.model;

import net.gallanix.commons.core.model.AbstractChangeableModel;
import net.gallanix.commons.core.util.Ensure;

/**
 * Provides information about the current edit mode state.
 * 
 * Listeners will be notified when the status changes.
 */
public class EditModeStatusModel extends AbstractChangeableModel {

  /**
   * Null until setStatus is first called, so getStatus can return null.
   */
  private EditModeStatus status;

  public EditModeStatusModel() {
    super();
  }

  public void setStatus(final EditModeStatus status) {
    Ensure.ensureArgumentNotNull(status);

    // The first call always fires, since equals(null) is false; an equal status fires nothing.
    if (status.equals(this.status)) {
      return;
    }
    this.status = status;
    fireChangeEvent();
  }

  public EditModeStatus getStatus() {
    return status;
  }
}
