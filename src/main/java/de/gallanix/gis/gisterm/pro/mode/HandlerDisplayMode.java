/*
 * A display mode that passes its input handling to a replaceable event handler, routed through a
 * multicaster that wraps it in the mode's default pre and post listener. Activation on the mode's
 * own display picks the default handler, or the disabled handler when the mode is disabled. It
 * also registers the multicaster for input events and resumes any saved memento. Deactivation
 * unregisters the multicaster, suspends the handler into a memento and leaves that memento's
 * temporary graphic on the display. World box changes are forwarded to the current handler.
 */
package de.gallanix.gis.gisterm.pro.mode;

import de.gallanix.gis.gisterm.gfx.render.tmp.ITemporaryRenderedGisObject;
import de.gallanix.gis.gisterm.map.IMapViewProperties;
import de.gallanix.gis.gisterm.map.IMapViewPropertiesListener;
import de.gallanix.gis.gisterm.map.MapViewPropertiesAdapter;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.gis.gisterm.pro.mode.handler.DisabledDisplayHandler;
import de.gallanix.gis.gisterm.pro.mode.handler.IHandlerDisplayMode;

import gis.gisterm.gcore.display.mode.DisplayMode;
import gis.gisterm.map.IDisplayToolbar;

import net.gallanix.commons.core.util.ObjectUtilities;
import net.gallanix.commons.swing.mousecursor.CursorId;

/**
 * Display mode, that uses input handlers for event based modes/algorithms
 */
public abstract class HandlerDisplayMode extends DisplayMode implements IHandlerDisplayMode {

  /**
   * Cleared on deactivation. While the mode is active, updateHandler sets it through setHandler.
   */
  private IDisplayEventHandler handler;
  private boolean active;
  private boolean enabled = true;
  /**
   * Holds the state returned by the last suspend. It is not cleared on reactivation, so dispose
   * still sees it.
   */
  private IHandlerMemento memento;
  private final HandlerDisplayEventMulticaster eventMultiCaster;
  private final IMapViewPropertiesListener displayBoxListener = new MapViewPropertiesAdapter() {
    @Override
    public void displayWorldBoxChanged(IMapViewProperties properties) {
      handleDisplayWorldBoxChanged();
    }
  };

  public HandlerDisplayMode(IMapRasterDisplay display, IDisplayToolbar displayToolbar) {
    super(display, displayToolbar);
    // createDefaultListener is called from this constructor, so a subclass override runs before
    // that subclass's own field initialisers.
    this.eventMultiCaster = new HandlerDisplayEventMulticaster(createDefaultListener());
  }

  @Override
  public CursorId getDefaultCursor() {
    return getDefaultHandler().getCursorId();
  }

  /** Override this method to supply a listener with default behavior */
  protected abstract IHandlerDisplayModeEventListener createDefaultListener();

  protected final IDisplayEventHandler getHandler() {
    return handler;
  }

  private final void handleDisplayWorldBoxChanged() {
    // Reads the field once into a local, because this method is not synchronized. The null check
    // and the call then use the same handler even if setHandler or deactivation changes the field
    // meanwhile.
    IDisplayEventHandler synchronizedHandlerCopy = handler;
    if (synchronizedHandlerCopy != null) {
      synchronizedHandlerCopy.displayWorldBoxChanged();
    }
  }

  @Override
  public synchronized void modeActivated(IMapRasterDisplay display) {
    if (display != getDisplay()) {
      return;
    }
    ensureNotDisposed();
    active = true;
    updateHandler();
    getDisplayInputEventManager().addDisplayInputEventListener(eventMultiCaster);
    // The memento's temporary graphic was added to the display on deactivation. It is removed
    // again before the new handler is initialised from the memento.
    if (memento != null) {
      ITemporaryRenderedGisObject renderedObject = memento.getTemporaryRenderedObject();
      if (renderedObject != null) {
        getDisplay().getTemporaryGraphicsObjectManager().remove(renderedObject);
      }
      handler.initialize(memento);
    }
    getDisplay().getMapModel().getViewProperties().addMapViewPropertiesListener(displayBoxListener);
  }

  private void updateHandler() {
    if (!isActive()) {
      return;
    }
    setHandler(getStandardHandler());
  }

  /**
   * If a child needs dynamically create this handler, override this method <br>
   * and provide the created handler here
   */
  protected abstract IDisplayEventHandler getDefaultHandler();

  public final synchronized void setHandler(IDisplayEventHandler handler) {
    // Setting the current handler again does nothing: it is not cancelled, and its cursor is not
    // reapplied.
    if (ObjectUtilities.equals(this.handler, handler)) {
      return;
    }
    if (this.handler != null) {
      // Detaches the old handler from event dispatch before cancelling it, so the multicaster no
      // longer routes events to it.
      eventMultiCaster.setHandlerListener(null);
      this.handler.cancel();
    }
    this.handler = handler;
    if (handler != null) {
      eventMultiCaster.setHandlerListener(handler);
      updateCursor(handler);
    }
  }

  protected void updateCursor(IDisplayEventHandler eventHandler) {
    if (eventHandler != null) {
      getDisplay().setCursor(eventHandler.getCursorId());
    }
  }

  @Override
  public synchronized void modeDeactivated(IMapRasterDisplay display) {
    if (display != getDisplay()) {
      return;
    }
    active = false;
    getDisplayInputEventManager().removeDisplayInputEventListener(eventMultiCaster);
    if (handler != null) {
      // Unlike setHandler, the old handler is suspended rather than cancelled. Its memento's
      // temporary graphic is added to the display so it stays drawn while the mode is inactive.
      memento = handler.suspend();
      if (memento != null) {
        ITemporaryRenderedGisObject renderedObject = memento.getTemporaryRenderedObject();
        if (renderedObject != null) {
          getDisplay().getTemporaryGraphicsObjectManager().add(renderedObject);
        }
      }
      handler = null;
    }
    getDisplay().getMapModel().getViewProperties().removeMapViewPropertiesListener(
        displayBoxListener);
  }

  @Override
  public void dispose() {
    super.dispose();
    if (memento != null) {
      ITemporaryRenderedGisObject renderedObject = memento.getTemporaryRenderedObject();
      if (renderedObject != null) {
        getDisplay().getTemporaryGraphicsObjectManager().remove(renderedObject);
      }
    }
  }

  @Override
  public final boolean isActive() {
    return active;
  }

  @Override
  public final boolean isEnabled() {
    return enabled;
  }

  @Override
  public final synchronized void setEnabled(boolean enabled) {
    if (isEnabled() == enabled) {
      return;
    }
    this.enabled = enabled;
    updateHandler();
  }

  private IDisplayEventHandler getStandardHandler() {
    return enabled ? getDefaultHandler() : DisabledDisplayHandler.INSTANCE;
  }

  public boolean isHandlerActive() {
    IDisplayEventHandler currentHandler = getHandler();
    return currentHandler == null || currentHandler.isActive();
  }

  @Override
  public void resetHandler() {
    // Do nothing.
  }
}
