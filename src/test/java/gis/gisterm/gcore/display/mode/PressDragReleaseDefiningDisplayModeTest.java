/*
 * Drives a zoom-in display mode through a mouse press, an escape and a modifier change, and checks
 * which cursors it sets. The display and the press event are dynamic proxies, so no real window is
 * needed. The display records every setCursor argument and hands out one XOR object manager. The
 * event answers every method with the same point at (5, 5).
 */
package gis.gisterm.gcore.display.mode;

import static org.junit.Assert.assertEquals;

import de.gallanix.gis.gisterm.gfx.display.DisplayXorGraphicsObjectManager;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;

import gis.gisterm.gcore.display.IRepaintable;
import gis.gisterm.gcore.display.event.DisplayPoint;
import gis.gisterm.gcore.display.event.IDisplayMouseEvent;

import java.awt.Point;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.gallanix.commons.swing.events.modifier.InputModifierState;
import net.gallanix.commons.swing.events.modifier.InputModifierStateChangeEvent;
import net.gallanix.commons.swing.mousecursor.CursorId;

import org.junit.Test;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;

public class PressDragReleaseDefiningDisplayModeTest
{
  @Test
  public void escapeEndsDragSoControlShowsInfoCursor()
  {
    final List<Object> cursors = new ArrayList<Object>();
    final DisplayXorGraphicsObjectManager xor = new DisplayXorGraphicsObjectManager(new IRepaintable() {
      @Override
      public void repaint() {
      }
    });
    IMapRasterDisplay display = (IMapRasterDisplay) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] { IMapRasterDisplay.class }, (proxy, method, args) -> {
          if (method.getName().equals("setCursor")) {
            cursors.add(args[0]);
          }
          // Every other display method returns null, so the mode sees null from any call except
          // getXorGraphicsObjectManager.
          return method.getName().equals("getXorGraphicsObjectManager") ? xor : null;
        });
    final DisplayPoint point = new DisplayPoint(new Point(5, 5), new Point(5, 5),
        new GeometryFactory().createPoint(new Coordinate(5, 5)));
    IDisplayMouseEvent press = (IDisplayMouseEvent) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] { IDisplayMouseEvent.class }, (proxy, method, args) -> point);

    ZoomInDisplayMode mode = new ZoomInDisplayMode(display, null);
    mode.mousePressed(press);
    mode.escapePressed();
    mode.inputModifierStateChanged(new InputModifierStateChangeEvent(InputModifierState.NONE,
        new InputModifierState(false, true, false)));
    // Press and escape must set no cursor, and the later modifier change must set exactly one
    // cursor, the info cursor; any extra cursor fails the comparison.
    assertEquals(Arrays.asList(CursorId.INFO), cursors);
  }
}
