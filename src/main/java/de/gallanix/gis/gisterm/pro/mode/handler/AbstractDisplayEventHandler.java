/*
 * Base for display input handlers that keeps an active flag, tells registered state listeners when
 * it changes, and gives subclasses the display, device transformation, preview options and screen
 * coordinate transformer through the mode. Subclasses change activity only through setActive.
 * Turning it on disables display tooltips. Turning it off re-enables them and calls the mode's
 * resetHandler before listeners are notified. suspend runs the subclass's cancel and keeps no
 * memento, and initialize rejects any memento.
 */
package de.gallanix.gis.gisterm.pro.mode.handler;

import de.gallanix.gis.gisterm.gfx.core.display.event.DisplayEventAdapter;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.gis.gisterm.pro.mode.IDisplayEventHandler;
import de.gallanix.gis.gisterm.pro.mode.IHandlerMemento;
import de.gallanix.gis.gisterm.pro.mode.coordinate.IScreenCoordinateTransformer;
import de.gallanix.smartgraphics.util.xor.IXorGraphicsObject;

import gis.gisterm.gcore.DeviceTransformation;
import gis.gisterm.gcore.display.mode.PreviewOptions;

import net.gallanix.commons.core.model.listener.ListenerList;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.IClosure;

public abstract class AbstractDisplayEventHandler extends DisplayEventAdapter implements
        IDisplayEventHandler {

  private final ListenerList<IDisplayHandlerStateListener> listeners = new ListenerList<IDisplayHandlerStateListener>();
  private final IScreenCoordinateTransformer coordinateTransformer;
  private final PreviewOptions previewOptions;
  private final IHandlerDisplayMode mode;
  private boolean active;

  public AbstractDisplayEventHandler(IHandlerDisplayMode mode) {
    // The one-argument form uses a DefaultScreenCoordinateTransformer, which maps a screen point
    // to a world point through the transformation's retransform.
    this(mode, new DefaultScreenCoordinateTransformer());
  }

  public AbstractDisplayEventHandler(
      IHandlerDisplayMode mode,
      IScreenCoordinateTransformer coordinateTransformer) {
    Ensure.ensureArgumentNotNull(coordinateTransformer);
    this.mode = mode;
    this.coordinateTransformer = coordinateTransformer;
    // Each handler creates its own PreviewOptions here, and getPreviewOptions returns this same
    // instance on every call.
    previewOptions = new PreviewOptions();
  }

  public final void addDisplayHandlerStateListener(IDisplayHandlerStateListener listener) {
    listeners.add(listener);
  }

  /**
   * Listeners receive no argument, so each must read state such as isActive from the handler
   * itself.
   */
  private void fireStateChanged() {
    listeners.forAllDo(new IClosure<IDisplayHandlerStateListener>() {
      @Override
      public void execute(IDisplayHandlerStateListener each) {
        each.displayHandlerStateChanged();
      }
    });
  }

  protected final IScreenCoordinateTransformer getCoordinateTransformer() {
    return coordinateTransformer;
  }

  /**
   * This and getDisplay ask the mode for its display on every call instead of caching it, so they
   * follow whatever display the mode currently returns.
   */
  public final DeviceTransformation getDeviceTransformation() {
    return mode.getDisplay().getDeviceTransformation();
  }

  protected final IMapRasterDisplay getDisplay() {
    return mode.getDisplay();
  }

  public final PreviewOptions getPreviewOptions() {
    return previewOptions;
  }

  protected void setActive(boolean active) {
    // A call with the current value returns at once, so tooltips, reset and listener notification
    // happen only on a real change.
    if (this.active == active) {
      return;
    }
    setDisplayTooltipsAllowed(!active);
    // The flag is stored before resetHandler runs, so anything the reset reads through isActive
    // already sees false. If the reset calls setActive(false) again, the early return above stops
    // the recursion.
    this.active = active;
    if (!active) {
      mode.resetHandler();
    }
    fireStateChanged();
  }

  @Override
  public final boolean isActive() {
    return active;
  }

  public final void removeDisplayHandlerStateListener(IDisplayHandlerStateListener listener) {
    listeners.remove(listener);
  }

  protected final void setDisplayTooltipsAllowed(boolean allowed) {
    getDisplay().setToolTipAllowed(allowed);
  }

  protected final void setXorGraphicsObject(IXorGraphicsObject xorObject) {
    getDisplay().getXorGraphicsObjectManager().setXorGraphicsObject(xorObject);
  }

  /**
   * The beep uses the AWT toolkit of the display's content component.
   */
  protected final void beep() {
    getDisplay().getContent().getToolkit().beep();
  }

  @Override
  public IHandlerMemento suspend() {
    // No memento is kept: the handler cancels its work and returns null.
    cancel();
    return null;
  }

  @Override
  public void initialize(IHandlerMemento memento) {
    // Always throws, so a handler cannot be restored from a memento.
    throw new UnsupportedOperationException();
  }
}
