/*
 * Base for display input events: the map raster display is the event source, and the wrapped AWT
 * input event answers the modifier-key queries. Subclasses cast that input event back to their own
 * key or mouse type.
 */
package gis.gisterm.gcore.display.event;

import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;

import java.awt.event.InputEvent;
import java.util.EventObject;

import javax.swing.JComponent;

public abstract class DisplayEvent extends EventObject {

  private final InputEvent inputEvent;

  protected DisplayEvent(final IMapRasterDisplay display, final InputEvent inputEvent) {
    // EventObject rejects a null source, so a display is required.
    super(display);
    this.inputEvent = inputEvent;
  }

  public final IMapRasterDisplay getDisplay() {
    return (IMapRasterDisplay) getSource();
  }

  public final JComponent getComponent() {
    return getDisplay().getContent();
  }

  protected final InputEvent getInputEvent() {
    return inputEvent;
  }

  public final boolean isControlDown() {
    return inputEvent.isControlDown();
  }

  public final boolean isShiftDown() {
    return inputEvent.isShiftDown();
  }

  public final boolean isMetaDown() {
    return inputEvent.isMetaDown();
  }
}
