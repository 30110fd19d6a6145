/*
 * Base handler for moving a point. It shows a move cursor, activates on a left press, and on
 * escape or cancel clears the XOR preview and deactivates. While it exists it listens to the
 * mode's edit data and asks the mode to reset its handler on every data change. The listener is
 * added in the constructor and removed only in cancel, so cancel is the step that ends the
 * subscription.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.modification;

import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.EditDataChangedEvent;
import de.gallanix.gis.gisterm.pro.mode.edit.IEditDataChangeListener;
import de.gallanix.gis.gisterm.pro.mode.handler.AbstractDisplayEventHandler;

import gis.gisterm.gcore.display.event.IDisplayMouseEvent;

import net.gallanix.commons.swing.mousecursor.CursorId;

public abstract class AbstractMovePointHandler extends AbstractDisplayEventHandler {

  private final IEditDataChangeListener editDataChangeListener;
  private final EditData data;

  public AbstractMovePointHandler(final IEditDisplayMode mode) {
    super(mode);
    data = mode.getModel().getData();
    // Any edit-data change, including one not made by this handler, makes the mode reset its
    // handler instead of letting this one continue.
    editDataChangeListener = new IEditDataChangeListener() {
      @Override
      public void editDataChanged(EditDataChangedEvent event) {
        mode.resetHandler();
      }
    };
    data.addEditDataChangeListener(editDataChangeListener);
  }

  @Override
  public final CursorId getCursorId() {
    return CursorId.MOVE;
  }

  @Override
  public final void mousePressed(IDisplayMouseEvent event) {
    // Only the left button starts a move; other buttons leave the state unchanged.
    if (!event.isLeftMouseButton()) {
      return;
    }
    setActive(true);
  }

  @Override
  public final void escapePressed() {
    cancel();
  }

  @Override
  public final void cancel() {
    setXorGraphicsObject(null);
    setActive(false);
    data.removeEditDataChangeListener(editDataChangeListener);
  }
}
