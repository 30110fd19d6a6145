/*
 * Base for the interaction modes of one map raster display. Every input callback is a no-op here,
 * so subclasses override only the events they need. Activation and deactivation add or remove the
 * mode as a listener on the display's event manager, ignoring calls meant for other displays.
 * Dispose marks the mode unusable and then deactivates it. The toolbar is optional and can be
 * swapped at runtime, while the display is fixed at construction.
 */
package gis.gisterm.gcore.display.mode;

import de.gallanix.gis.gisterm.gfx.core.display.event.IDisplayEventListener;
import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContext;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;

import gis.gisterm.gcore.DeviceTransformation;
import gis.gisterm.gcore.WorldBox;
import gis.gisterm.gcore.display.DisplayEventManager;
import gis.gisterm.gcore.display.algorithm.FeatureInfoAlgorithm;
import gis.gisterm.gcore.display.algorithm.MapRasterDisplayContext;
import gis.gisterm.gcore.display.event.DisplayMouseEvent;
import gis.gisterm.gcore.display.event.IDisplayKeyEvent;
import gis.gisterm.gcore.display.event.IDisplayMouseEvent;
import gis.gisterm.map.IDisplayToolbar;

import java.awt.Rectangle;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.events.modifier.GlobalInputModifierStateModel;
import net.gallanix.commons.swing.events.modifier.InputModifierState;
import net.gallanix.commons.swing.events.modifier.InputModifierStateChangeEvent;
import net.gallanix.commons.swing.mousecursor.CursorId;

public abstract class DisplayMode implements IDisplayEventListener {

  private final PreviewOptions previewOptions = new PreviewOptions();
  private final IMapRasterDisplay display;
  /**
   * May be null; connectWith replaces it and disconnectFrom clears it.
   */
  private IDisplayToolbar displayToolbar;

  private boolean active;
  private boolean disposed;

  public DisplayMode(final IMapRasterDisplay display, final IDisplayToolbar displayToolbar) {
    Ensure.ensureArgumentNotNull(display);
    this.display = display;
    this.displayToolbar = displayToolbar;
  }

  protected PreviewOptions getPreviewOptions() {
    return previewOptions;
  }

  public final IMapRasterDisplay getDisplay() {
    return display;
  }

  public final IDisplayToolbar getDisplayToolbar() {
    return displayToolbar;
  }

  public final IMapDisplayContext getMapDisplayContext() {
    // Builds a new context on each call, so it reflects the toolbar connected at that moment.
    return new MapRasterDisplayContext(display,displayToolbar);
  }

  protected final DisplayEventManager getDisplayInputEventManager() {
    return getDisplay().getDisplayEventManager();
  }

  public abstract CursorId getDefaultCursor();

  @Override
  public void mouseExited(final IDisplayMouseEvent mouseEvent) {
    // Do nothing by default.
  }

  @Override
  public void mousePressed(final IDisplayMouseEvent mouseEvent) {
    // Do nothing by default.
  }

  @Override
  public void mouseMoved(final IDisplayMouseEvent mouseEvent) {
    // Do nothing by default.
  }

  @Override
  public void mouseDragged(final IDisplayMouseEvent mouseEvent) {
    // Do nothing by default.
  }

  @Override
  public void mouseReleased(final IDisplayMouseEvent mouseEvent) {
    // Do nothing by default.
  }

  @Override
  public void mouseClicked(final DisplayMouseEvent mouseEvent) {
    // Do nothing by default.
  }

  @Override
  public void mouseEntered(final IDisplayMouseEvent mouseEvent) {
    // Do nothing by default.
  }

  @Override
  public void keyTyped(final IDisplayKeyEvent displayKeyEvent) {
    // Do nothing by default.
  }

  @Override
  public void keyReleased(final IDisplayKeyEvent displayKeyEvent) {
    // Do nothing by default.
  }

  @Override
  public void keyPressed(final IDisplayKeyEvent displayKeyEvent) {
    // do nothing by default.
  }

  public InputModifierState getInputModifierState() {
    // Reads a process-wide model, so every mode sees the same modifier state.
    return GlobalInputModifierStateModel.getInstance().getInputModifierState();
  }

  public void modeActivated(final IMapRasterDisplay display) {
    // Identity check: activation for another display leaves this mode untouched.
    if (display != this.display) {
      return;
    }
    this.active = true;
    getDisplayInputEventManager().addDisplayInputEventListener(this);
  }

  public void modeDeactivated(final IMapRasterDisplay display) {
    if (display != this.display) {
      return;
    }
    this.active = false;
    getDisplayInputEventManager().removeDisplayInputEventListener(this);
  }

  public boolean isActive() {
    return active;
  }

  @Override
  public void inputModifierStateChanged(final InputModifierStateChangeEvent event) {
    // Do nothing by default.
  }

  @Override
  public void escapePressed() {
    // Do nothing by default.
  }

  protected void setDisplayTooltipsAllowed(final boolean allowed) {
    getDisplay().setToolTipAllowed(allowed);
  }

  public final void showFeatureInfo(final IDisplayMouseEvent mouseEvent) {
    // Looks up features at the event's world point, using a context built from the current
    // toolbar.
    FeatureInfoAlgorithm.showFeatureInfo(
        mouseEvent.getComponent(),
        mouseEvent.getDisplayPoint().getWorldPoint(),
        getMapDisplayContext());
  }

  protected WorldBox getWorldBox(final Rectangle displayBox) {
    final DeviceTransformation transformation = getDeviceTransformation();
    // Converts the two opposite corners (x,y) and (x+width,y+height), so Rectangle(10,20,30,40)
    // uses the screen corners (10,20) and (40,60).
    return new WorldBox(
        transformation.retransformDoubleX(displayBox.x),
        transformation.retransformDoubleY(displayBox.y),
        transformation.retransformDoubleX(displayBox.x + displayBox.width),
        transformation.retransformDoubleY(displayBox.y + displayBox.height));
  }

  public DeviceTransformation getDeviceTransformation() {
    return display.getDeviceTransformation();
  }

  public void dispose() {
    // Deactivation runs even if the mode was never activated, so the mode is removed from the
    // event manager either way.
    disposed = true;
    modeDeactivated(this.display);
  }

  /**
   * Subclasses call this guard; it throws IllegalStateException once dispose has run, and nothing
   * resets the flag.
   */
  protected final void ensureNotDisposed() {
    if (disposed) {
      throw new IllegalStateException("Tried to operate on disposed displayMode: " + this);
    }
  }

  public void setEnabled(final boolean enabled) {
    // Always throws here; only subclasses that support enabling override it, and isEnabled below
    // reports true for all others.
    throw new UnsupportedOperationException("Only supported for HandlerDisplayModes");
  }

  public boolean isEnabled() {
    return true;
  }

  public void connectWith(final IDisplayToolbar toolbar) {
      // Replaces any earlier toolbar; contexts built later by getMapDisplayContext use the new
      // one.
      displayToolbar=toolbar;
  }

  public void disconnectFrom(final IDisplayToolbar toolbar) {
    // Clears the toolbar whatever toolbar is passed, so the argument is never compared with the
    // current one.
    displayToolbar = null;
  }
}
