/*
 * Map display mode for measuring an area that switches its active input handler with the Control
 * key. While Control is held, input goes to an info handler; otherwise it goes to the geometry
 * defining handler, which is also the default.
 */
package de.gallanix.gis.gisterm.pro.mode.measure;

import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.gis.gisterm.pro.mode.HandlerDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.HandlerDisplayModeEventAdapter;
import de.gallanix.gis.gisterm.pro.mode.IDisplayEventHandler;
import de.gallanix.gis.gisterm.pro.mode.IHandlerDisplayModeEventListener;
import de.gallanix.gis.gisterm.pro.mode.handler.InfoInputHandler;
import de.gallanix.gis.gisterm.pro.mode.measure.handler.AreaMeasurementInputHandler;

import gis.gisterm.map.IDisplayToolbar;

import net.gallanix.commons.swing.events.modifier.InputModifierStateChangeEvent;

public class AreaMeasurementDisplayMode extends HandlerDisplayMode {

  private final IDisplayEventHandler geometryDefiningHandler;
  private final IDisplayEventHandler infoHandler = new InfoInputHandler(this);

  public AreaMeasurementDisplayMode(IMapRasterDisplay display,
      IDisplayToolbar displayToolbar) {
    super(display, displayToolbar);
    // The factory is called from the constructor, so an override runs before the subclass's own
    // field initializers.
    this.geometryDefiningHandler = createGeometryDefiningHandler();
  }

  /**
   * Subclasses can return a different handler to change how the measured geometry is entered.
   */
  protected IDisplayEventHandler createGeometryDefiningHandler() {
    return new AreaMeasurementInputHandler(this);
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
