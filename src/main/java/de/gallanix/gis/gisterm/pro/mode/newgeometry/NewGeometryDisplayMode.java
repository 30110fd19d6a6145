/*
 * Base for modes in which the user draws a new geometry on the map display. A subclass supplies
 * the handler that turns input into the shape, and that handler is also the default handler. While
 * Control is held, an info handler replaces it, and releasing Control brings it back.
 */
package de.gallanix.gis.gisterm.pro.mode.newgeometry;

import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.gis.gisterm.pro.mode.HandlerDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.HandlerDisplayModeEventAdapter;
import de.gallanix.gis.gisterm.pro.mode.IDisplayEventHandler;
import de.gallanix.gis.gisterm.pro.mode.IHandlerDisplayModeEventListener;
import de.gallanix.gis.gisterm.pro.mode.handler.InfoInputHandler;

import gis.gisterm.map.IDisplayToolbar;

import net.gallanix.commons.swing.events.modifier.InputModifierStateChangeEvent;

public abstract class NewGeometryDisplayMode extends HandlerDisplayMode {

  private final IDisplayEventHandler geometryDefiningHandler;
  private final IDisplayEventHandler infoHandler = new InfoInputHandler(this);

  public NewGeometryDisplayMode(IMapRasterDisplay display, IDisplayToolbar displayToolbar) {
    super(display, displayToolbar);
    // This runs after super() returns but before any subclass field initializers, so an
    // implementation of createGeometryDefiningHandler must not read fields of its own subclass.
    geometryDefiningHandler = createGeometryDefiningHandler();
  }

  protected abstract IDisplayEventHandler createGeometryDefiningHandler();

  @Override
  protected IHandlerDisplayModeEventListener createDefaultListener() {
    return new HandlerDisplayModeEventAdapter() {
      @Override
      public void preInputModifierStateChanged(InputModifierStateChangeEvent event) {
        if (event.getState().isControlDown()) {
          setHandler(infoHandler);
        }
        else {
          setHandler(geometryDefiningHandler);
        }
      }
    };
  }

  @Override
  protected IDisplayEventHandler getDefaultHandler() {
    return geometryDefiningHandler;
  }

}
