package gis.gisterm.gcore.display.mode;

import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;

import gis.gisterm.gcore.display.event.IDisplayMouseEvent;
import gis.gisterm.map.IDisplayToolbar;

import net.gallanix.commons.swing.events.modifier.InputModifierStateChangeEvent;
import net.gallanix.commons.swing.mousecursor.CursorId;

/**
 * A Displaymode which can do the following:<br>
 * If you press the Control-Button, it shows the info for the current mousePressed-Position. <br>
 * Else, you can define a geometry by pressing, dragging and releasing the Mousebutton.
 */
public abstract class PressDragReleaseDefiningDisplayMode extends GeometryDefiningDisplayMode {

  public PressDragReleaseDefiningDisplayMode(final IMapRasterDisplay display, final IDisplayToolbar displayToolbar) {
    super(display, displayToolbar);
  }

  /**
   * True from a plain press until release or Escape; a Ctrl press that shows feature info never
   * sets it.
   */
  private boolean isDragging = false;

  @Override
  public void escapePressed() {
    super.escapePressed();
    isDragging = false;
  }

  @Override
  public void inputModifierStateChanged(final InputModifierStateChangeEvent event) {
    // Cursor changes from modifier keys are ignored mid-drag, so pressing Ctrl while dragging
    // keeps the geometry cursor.
    if (isDragging) {
      return;
    }

    if (isFeatureInfoOnMousePressedSupported() && event.getState().isControlDown()) {
      getDisplay().setCursor(CursorId.INFO);
    }
    else {
      getDisplay().setCursor(this.getDefaultCursor());
    }
  }

  @Override
  public void mousePressed(IDisplayMouseEvent event) {
    super.mousePressed(event);

    // A Ctrl press only shows feature info and starts no geometry, so the later drag and release
    // do nothing.
    if (isFeatureInfoOnMousePressedSupported() && getInputModifierState().isControlDown()) {
      this.showFeatureInfo(event);
    }
    else {
      start(event.getDisplayPoint().getScreenPoint());
      isDragging = true;
    }
  }

  /**
   * Subclasses return false to make Ctrl presses define geometry like plain presses.
   */
  protected boolean isFeatureInfoOnMousePressedSupported() {
    return true;
  }

  @Override
  public void mouseDragged(IDisplayMouseEvent event) {
    super.mouseDragged(event);

    if (isDragging) {
      enhance(event.getDisplayPoint().getScreenPoint());
    }
  }

  @Override
  public void mouseReleased(IDisplayMouseEvent event) {
    super.mouseReleased(event);

    // Order matters: confirm stores the end point, processGeometry reads start and end, and reset
    // then clears them.
    if (isDragging) {
      confirm(event.getDisplayPoint().getScreenPoint());
      processGeometry();
      reset();
      isDragging = false;
    }
  }
}
