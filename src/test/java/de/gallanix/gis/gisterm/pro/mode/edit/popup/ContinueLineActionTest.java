/*
 * Builds an edit model for a multi-line of two parts and runs ContinueLineAction at (20, 10), the
 * end of the first part. The action installs its line handler on the display mode proxy, which
 * keeps it in the handler field. The test then clicks at (40, 10), first with the left button and
 * then with the right. The edited geometry must be the first part extended to (40, 10), with the
 * second part unchanged. The proxy helper answers display mode and mouse event methods, gives left
 * or right button state from the flag it was made with, and builds an XOR graphics manager over a
 * repaintable proxy.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.io.WKTReader;

import de.gallanix.gis.gisterm.gfx.display.DisplayXorGraphicsObjectManager;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;
import de.gallanix.gis.gisterm.pro.mode.edit.EditOptions;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.MultiPolylineEditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.MultiLineEditHandler;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IEditDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.edit.model.EditModeModel;

import gis.gisterm.gcore.DeviceTransformation;
import gis.gisterm.gcore.DisplayBox;
import gis.gisterm.gcore.WorldBox;
import gis.gisterm.gcore.display.event.DisplayPoint;
import gis.gisterm.gcore.display.IRepaintable;
import gis.gisterm.gcore.display.event.IDisplayMouseEvent;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Test;

/**
 * Continuing a multi-line at the endpoint of one of its parts extends that part.
 */
public class ContinueLineActionTest {

  /**
   * World 0..100 onto a 100 by 100 display box, used to turn world clicks into pixels and back.
   */
  private final DeviceTransformation transformation = new DeviceTransformation(
      new WorldBox(0, 100, 100, 0), new DisplayBox(0, 0, 100, 100));
  /**
   * Set when the action calls setHandler on the mode proxy; it is null until then, so the clicks
   * must come after execute.
   */
  private MultiLineEditHandler handler;

  @Test
  public void drawnLineExtendsThePartItStartsFrom() throws Exception {
    WKTReader reader = new WKTReader();
    EditOptions options = new EditOptions();
    options.setGeometryType(EditGeometryType.MULTI_LINE);
    EditData data = new EditData(1000, null, false);
    data.setEditGeometry(new MultiPolylineEditGeometry((MultiLineString) reader.read(
        "MULTILINESTRING((10 10, 20 10), (60 60, 70 60))")));
    EditModeModel model = new EditModeModel(options, data);
    IEditDisplayMode mode = proxy(IEditDisplayMode.class, model, false);

    // execute must run before the clicks, since it is what sets handler through the mode proxy's
    // setHandler.
    new ContinueLineAction(mode, (Point) reader.read("POINT(20 10)")).execute(null);
    Point end = (Point) reader.read("POINT(40 10)");
    // A left press and release at (40, 10), then a right press and release at the same point; the
    // expected result holds (40, 10) once, so only the left click adds a vertex.
    handler.mousePressed(mouseAt(end, false));
    handler.mouseReleased(mouseAt(end, false));
    handler.mousePressed(mouseAt(end, true));
    handler.mouseReleased(mouseAt(end, true));

    Geometry result = data.getEditGeometry().getAsGeometry();
    // The geometry's text is the failure message.
    assertEquals(result.toText(), 2, result.getNumGeometries());
    // equalsExact compares vertex by vertex in order, so (40, 10) must come at the end of the
    // first part, after (20, 10).
    assertTrue(result.toText(), result.equalsExact(reader.read(
        "MULTILINESTRING((10 10, 20 10, 40 10), (60 60, 70 60))")));
  }

  private IDisplayMouseEvent mouseAt(Point world, boolean right) {
    // World to pixel and back, as a display would report the click.
    java.awt.Point screen = transformation.transform(world);
    return proxy(IDisplayMouseEvent.class,
        new DisplayPoint(screen, screen, transformation.retransform(screen)), right);
  }

  /**
   * Answers with the given value where its type fits, the given right button state, this test's
   * transformation, and otherwise a further such proxy, zero or null. Keeps the handler set.
   */
  @SuppressWarnings("unchecked")
  private <T> T proxy(Class<T> type, final Object value, final boolean right) {
    return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { type },
        new InvocationHandler() {
          @Override
          public Object invoke(Object proxy, Method method, Object[] args) {
            Class<?> returnType = method.getReturnType();
            // setHandler is intercepted to keep the handler the action installs; the cast throws
            // ClassCastException if it is not a MultiLineEditHandler.
            if (method.getName().equals("setHandler")) {
              handler = (MultiLineEditHandler) args[0];
              return null;
            }
            // Each mouse event proxy answers the right and left button queries from its own flag,
            // always opposite to each other.
            if (method.getName().equals("isRightMouseButton")) {
              return right;
            }
            if (method.getName().equals("isLeftMouseButton")) {
              return !right;
            }
            if (value != null && returnType.isInstance(value)) {
              return value;
            }
            if (returnType.isAssignableFrom(DeviceTransformation.class)) {
              return transformation;
            }
            // The XOR graphics manager is a class, not an interface, so it is built here over a
            // repaintable proxy rather than falling through to null.
            if (returnType == DisplayXorGraphicsObjectManager.class) {
              return new DisplayXorGraphicsObjectManager(proxy(IRepaintable.class, null, false));
            }
            // Other interface types get a new proxy without a value and with the left button
            // state.
            if (returnType == IMapRasterDisplay.class || returnType.isInterface()) {
              return proxy(returnType, null, false);
            }
            if (returnType == boolean.class) {
              return false;
            }
            // Int and double results get zero; every other type gets null.
            return returnType == int.class ? (Object) 0 : returnType == double.class ? (Object) 0.0 : null;
          }
        });
  }
}
