/*
 * Sets up an edit model for a multipolygon of two squares, the first with a hole, and a device
 * transformation from world 0..100 onto a 100 by 100 display box. A press at (8, 8) picks the
 * nearest ring of the edit state, and a within-polygon predicate built from that ring feeds
 * InsidePolyMovePointHandlerFactory. The factory must return null without Ctrl. With Ctrl it
 * selects vertices and yields a handler that, after a press and a release at (15, 40), has moved
 * the whole geometry by the drag offset. The proxy helper supplies the display mode, mouse events
 * and modifiers, answering each method by its return type.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.move;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.util.AffineTransformation;
import com.vividsolutions.jts.io.WKTReader;

import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;
import de.gallanix.gis.gisterm.pro.mode.edit.EditOptions;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.MultiPolygonEditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IEditDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.MultiPolygonGeometryEditStrategy;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.PolyMovePointHandler;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.entry.ProxyOriginalGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.state.MultiPolygonGeometryContainer;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.state.MultiPolygonGeometryEditState;
import de.gallanix.gis.gisterm.pro.mode.edit.model.EditModeModel;

import gis.gisterm.gcore.DeviceTransformation;
import gis.gisterm.gcore.DisplayBox;
import gis.gisterm.gcore.WorldBox;
import gis.gisterm.gcore.display.event.DisplayPoint;
import gis.gisterm.gcore.display.event.IDisplayMouseEvent;
import gis.gisterm.gcore.display.event.IInputModifiers;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Test;

/**
 * A press with Ctrl inside a polygon of the edited multipolygon moves the whole geometry, holes
 * included, by the drag offset; without Ctrl or Alt no handler is made.
 */
public class InsidePolyMovePointHandlerFactoryTest {

  /**
   * Maps the world box 0..100 in x and y onto a 100 by 100 display box; the same instance builds
   * the predicate and converts every mouse point.
   */
  private final DeviceTransformation transformation = new DeviceTransformation(
      new WorldBox(0, 100, 100, 0), new DisplayBox(0, 0, 100, 100));

  @Test
  public void ctrlPressInsidePolygonMovesWholeGeometry() throws Exception {
    WKTReader reader = new WKTReader();
    EditOptions options = new EditOptions();
    options.setGeometryType(EditGeometryType.MULTI_POLYGON);
    EditData data = new EditData(1000, null, false);
    // An outer square 0..10 with a hole 2..4, plus a second square 20..30; the move must carry the
    // hole and the second polygon along.
    data.setEditGeometry(new MultiPolygonEditGeometry((MultiPolygon) reader.read(
        "MULTIPOLYGON(((0 0, 10 0, 10 10, 0 10, 0 0), (2 2, 4 2, 4 4, 2 4, 2 2)),"
            + " ((20 0, 30 0, 30 10, 20 10, 20 0)))")));
    EditModeModel model = new EditModeModel(options, data);
    IEditDisplayMode mode = proxy(IEditDisplayMode.class, model);

    ProxyOriginalGeometry originalGeometry = new ProxyOriginalGeometry();
    // The nearest ring to (8, 8) is the outer shell, 2 units away, while the hole's nearest corner
    // (4, 4) is about 5.66 away; the point lies inside the shell and outside the hole.
    Point press = (Point) reader.read("POINT(8 8)");
    MultiPolygonGeometryEditState state = new MultiPolygonGeometryEditState(
        new MultiPolygonGeometryContainer(data), originalGeometry, press, data.getEditGeometry());
    LineString shell = state.getNearestLineString();
    InsidePolyMovePointHandlerFactory factory = new InsidePolyMovePointHandlerFactory(
        originalGeometry, mode, model.getSelectionModel(), model.getInputManager(),
        WithinPolyPredicate.createFor(shell, transformation));

    MultiPolygonGeometryEditStrategy strategy = new MultiPolygonGeometryEditStrategy();
    // modifiers(false) answers every boolean method with false, so neither Ctrl nor Alt is down
    // and no handler is made.
    assertNull(factory.create(press, modifiers(false), strategy, state));

    // modifiers(true) answers every boolean method of the modifiers with true, Ctrl included.
    PolyMovePointHandler handler = factory.create(press, modifiers(true), strategy, state);
    // (30, 10) is a corner of the second polygon, far from the press, so its selection shows the
    // factory selected vertices across the whole geometry.
    assertTrue(model.getSelectionModel().isSelected(reader.read("POINT(30 10)").getCoordinate()));
    // Taken before the drag, as the base the expected translation is applied to.
    Geometry original = data.getEditGeometry().getAsGeometry();
    handler.mousePressed(mouseAt(press));
    IDisplayMouseEvent release = mouseAt((Point) reader.read("POINT(15 40)"));
    handler.mouseReleased(release);

    // The anchor, the press point, follows the mouse (no vertex near enough to snap to): every
    // vertex moves by the same offset.
    Point released = release.getDisplayPoint().getWorldPoint();
    // Both points went through pixels and back, so the offset is computed from the world points
    // the handler actually saw, not from the literal (15, 40).
    Geometry expected = AffineTransformation.translationInstance(
        released.getX() - press.getX(), released.getY() - press.getY()).transform(original);
    Geometry moved = data.getEditGeometry().getAsGeometry();
    // equalsTopo compares point sets, so vertex order and ring start do not matter; the moved
    // geometry's text is the failure message.
    assertTrue(moved.toText(), moved.equalsTopo(expected));
    // Still two polygons, so the move neither merged nor dropped one.
    assertEquals(2, moved.getNumGeometries());
  }

  private IDisplayMouseEvent mouseAt(Point world) {
    // World to pixel and back, so the event carries the world point the transformation yields for
    // that pixel.
    java.awt.Point screen = transformation.transform(world);
    return proxy(IDisplayMouseEvent.class,
        new DisplayPoint(screen, screen, transformation.retransform(screen)));
  }

  private IInputModifiers modifiers(boolean controlDown) {
    // The Boolean becomes the answer of every boolean-returning method of IInputModifiers.
    return proxy(IInputModifiers.class, controlDown);
  }

  /**
   * Answers with the given value where its type fits, a left button, this test's transformation,
   * and otherwise a further such proxy, zero or null.
   */
  @SuppressWarnings("unchecked")
  private <T> T proxy(Class<T> type, final Object value) {
    return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { type },
        new InvocationHandler() {
          @Override
          public Object invoke(Object proxy, Method method, Object[] args) {
            Class<?> returnType = method.getReturnType();
            if (method.getName().equals("isLeftMouseButton")) {
              return true;
            }
            // A non-null value is returned when the return type accepts it; a Boolean also answers
            // primitive boolean methods, since boolean.class.isInstance is false for any object.
            if (value != null && returnType.isInstance(value)
                || returnType == boolean.class && value instanceof Boolean) {
              return value;
            }
            // Any return type that DeviceTransformation can be assigned to, Object included when
            // no value fits, gets the shared transformation.
            if (returnType.isAssignableFrom(DeviceTransformation.class)) {
              return transformation;
            }
            // Other interface types get a new proxy without a value, so chained getters return
            // objects rather than null.
            if (returnType == IMapRasterDisplay.class || returnType.isInterface()) {
              return proxy(returnType, null);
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
