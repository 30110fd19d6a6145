/*
 * Runs once per drag event to refresh the xor preview. For left-button events, it computes the
 * world point and sets the factory's graphics object for that point on the manager. Events from
 * other buttons leave the preview as it is.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.modification;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.gfx.display.IXorGraphicsObjectManager;

import gis.gisterm.gcore.display.event.IDisplayMouseEvent;

import net.gallanix.commons.core.util.IClosure;

public final class XorDragClosure implements IClosure<IDisplayMouseEvent> {

  private final IXorGraphicsObjectManager manager;
  private final IWorldPointCalculator worldPointProvider;
  private final IXorGraphicsObjectFactory factory;

  public XorDragClosure(
      IXorGraphicsObjectManager xorGraphicsObjectManager,
      IWorldPointCalculator worldPointProvider,
      IXorGraphicsObjectFactory factory) {
    manager = xorGraphicsObjectManager;
    this.worldPointProvider = worldPointProvider;
    this.factory = factory;
  }

  @Override
  public void execute(IDisplayMouseEvent event) throws RuntimeException {
    if (!event.isLeftMouseButton()) {
      return;
    }
    Point point = worldPointProvider.getWorldPoint(event);
    // The factory builds the object for the current point only; this closure keeps no state
    // between events.
    manager.setXorGraphicsObject(factory.createXorGraphicsObject(point));
  }

}
