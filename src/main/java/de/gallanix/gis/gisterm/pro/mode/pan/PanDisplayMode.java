/*
 * Mode for panning the map. A pan handler is the default, holding Control switches to an info
 * handler, and releasing Control switches back. Escape cancels whichever handler is current.
 */
package de.gallanix.gis.gisterm.pro.mode.pan;

import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.gis.gisterm.pro.mode.HandlerDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.HandlerDisplayModeEventAdapter;
import de.gallanix.gis.gisterm.pro.mode.IDisplayEventHandler;
import de.gallanix.gis.gisterm.pro.mode.IHandlerDisplayModeEventListener;
import de.gallanix.gis.gisterm.pro.mode.handler.InfoInputHandler;
import de.gallanix.gis.gisterm.pro.mode.handler.PanDisplayInputHandler;

import gis.gisterm.map.IDisplayToolbar;

import net.gallanix.commons.swing.events.modifier.InputModifierStateChangeEvent;

public class PanDisplayMode extends HandlerDisplayMode {

  /**
   * Field initializers run after super() returns, so getDisplay() is called only once the base
   * constructor has finished.
   */
  private final IDisplayEventHandler panHandler = new PanDisplayInputHandler(getDisplay());
  private final IDisplayEventHandler infoHandler = new InfoInputHandler(this);

  public PanDisplayMode(IMapRasterDisplay mapRasterDisplay, IDisplayToolbar displayToolbar) {
    super(mapRasterDisplay, displayToolbar);

  }

  @Override
  protected IDisplayEventHandler getDefaultHandler() {
    return panHandler;
  }

  @Override
  protected IHandlerDisplayModeEventListener createDefaultListener() {
    return new HandlerDisplayModeEventAdapter() {
      @Override
      public void preInputModifierStateChanged(InputModifierStateChangeEvent event) {
        if (event.getState().isControlDown()) {
          setHandler(infoHandler);
        }
        else {
          // Returns to the pan handler through getDefaultHandler rather than the field, so an
          // override of that method also takes effect here.
          setHandler(getDefaultHandler());
        }
      }

      @Override
      public void preEscapePressed() {
        // Cancels the current handler, which is the info handler while Control is held.
        getHandler().cancel();
      }
    };
  }

}
