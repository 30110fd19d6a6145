/*
 * Map display mode for measuring a length. Its default handler is a length measurement input
 * handler, and the Control key toggles to the info handler.
 */
package de.gallanix.gis.gisterm.pro.mode.measure;

import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.gis.gisterm.pro.mode.HandlerDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.HandlerDisplayModeEventAdapter;
import de.gallanix.gis.gisterm.pro.mode.IDisplayEventHandler;
import de.gallanix.gis.gisterm.pro.mode.IHandlerDisplayModeEventListener;
import de.gallanix.gis.gisterm.pro.mode.handler.InfoInputHandler;
import de.gallanix.gis.gisterm.pro.mode.measure.handler.LengthMeasurementInputHandler;

import gis.gisterm.map.IDisplayToolbar;

import net.gallanix.commons.swing.events.modifier.InputModifierStateChangeEvent;

public class LengthMeasurementDisplayMode extends HandlerDisplayMode {

  // EVENT HANDLERS
  private final IDisplayEventHandler geometryDefiningHandler;
  private final IDisplayEventHandler infoHandler = new InfoInputHandler(this);

  public LengthMeasurementDisplayMode(IMapRasterDisplay display,
      IDisplayToolbar displayToolbar) {
    super(display, displayToolbar);
    // Unlike the area mode, the handler is created directly here, so subclasses cannot replace it.
    this.geometryDefiningHandler = new LengthMeasurementInputHandler(this);
  }

  @Override
  protected IHandlerDisplayModeEventListener createDefaultListener() {
    return new HandlerDisplayModeEventAdapter() {
      @Override
      public void preInputModifierStateChanged(InputModifierStateChangeEvent event) {
        // Runs before each modifier change takes effect: pressing Control selects the info
        // handler, and releasing it restores the measurement handler.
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
