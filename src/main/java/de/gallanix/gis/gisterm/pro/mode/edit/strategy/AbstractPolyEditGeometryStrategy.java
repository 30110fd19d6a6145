/*
 * Shared handler creation for line and polygon edit strategies. Subclasses provide the low-level
 * geometry edit strategy and a delete context, and this class wires them into handlers for moving,
 * adding and deleting vertices and into a multiple-delete strategy. Moving first tries a vertex
 * move handler; only when that factory returns null does it build an edit state and fall back to
 * an inside-ring move handler.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.strategy;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.pro.mode.IDisplayEventHandler;
import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.EditDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.MultiPolygonEditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.MultiPolylineEditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.add.PolyAddPointHandler;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IEditDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IGeometryEditState;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IGeometryEditStrategy;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.PolyDeletePointHandler;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.PolyMovePointHandlerFactory;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.entry.ProxyOriginalGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.state.MultiLineGeometryContainer;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.state.MultiLineGeometryEditState;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.state.MultiPolygonGeometryContainer;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.state.MultiPolygonGeometryEditState;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.move.InsidePolyMovePointHandlerFactory;
import de.gallanix.gis.gisterm.pro.mode.edit.popup.IMultipleDeleteStrategy;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.context.ILineStringDeleteContext;

import gis.gisterm.gcore.display.event.IInputModifiers;

import net.gallanix.commons.swing.events.modifier.InputModifierState;

public abstract class AbstractPolyEditGeometryStrategy implements IEditGeometryStrategy {

  @Override
  public final IDisplayEventHandler createMovePointHandler(EditDisplayMode mode, Point worldCoordinate) {
    // getEditStrategy is called once here so the vertex handler and the fallback share the same
    // instance.
    IGeometryEditStrategy editStrategy = getEditStrategy();
    IDisplayEventHandler handler = new PolyMovePointHandlerFactory().createPolyMovePointHandler(mode, editStrategy,
        worldCoordinate);
    if (handler != null) {
      return handler;
    }
    // Away from the vertices, a press inside the nearest ring with Ctrl or Alt held moves it, with
    // Ctrl the whole geometry.
    ProxyOriginalGeometry originalGeometry = new ProxyOriginalGeometry();
    // The same ProxyOriginalGeometry instance goes to the edit state and to the factory, linking
    // the part the state writes back with the one the handler moves.
    IGeometryEditState editState = createEditingState(editStrategy, mode.getModel().getData(), originalGeometry,
        worldCoordinate);
    // The nearest line string from the edit state selects the factory, and the current modifier
    // state is passed as an IInputModifiers view.
    return InsidePolyMovePointHandlerFactory.create(originalGeometry, mode, editState.getNearestLineString())
        .create(worldCoordinate, createModifiers(mode.getInputModifierState()), editStrategy, editState);
  }

  /**
   * Multi geometries get the states that write back the part that originalGeometry chooses; a
   * single line or polygon keeps its strategy's state.
   */
  private static IGeometryEditState createEditingState(IGeometryEditStrategy editStrategy, EditData data,
      ProxyOriginalGeometry originalGeometry, Point worldPoint) {
    EditGeometry geometry = data.getEditGeometry();
    if (geometry instanceof MultiPolygonEditGeometry) {
      // Each multi state wraps a container over the same EditData the caller took from the mode.
      return new MultiPolygonGeometryEditState(new MultiPolygonGeometryContainer(data), originalGeometry, worldPoint,
          geometry);
    }
    if (geometry instanceof MultiPolylineEditGeometry) {
      return new MultiLineGeometryEditState(new MultiLineGeometryContainer(data), originalGeometry, worldPoint,
          geometry);
    }
    return editStrategy.createEditingState(geometry, worldPoint, data);
  }

  /**
   * The adapter reads the given state on every call instead of copying it; Meta is always reported
   * as not pressed.
   */
  private static IInputModifiers createModifiers(final InputModifierState state) {
    return new IInputModifiers() {
      public boolean isShiftDown() {
        return state.isShiftDown();
      }

      public boolean isControlDown() {
        return state.isControlDown();
      }

      public boolean isMetaDown() {
        return false;
      }

      public boolean isAltDown() {
        return state.isAltDown();
      }
    };
  }

  @Override
  public final IDisplayEventHandler createDeletePointHandler(IEditDisplayMode mode) {
    return new PolyDeletePointHandler(mode, getEditStrategy());
  }

  @Override
  public final IDisplayEventHandler createAddPointHandler(IEditDisplayMode mode) {
    return new PolyAddPointHandler(mode, getEditStrategy());
  }

  /**
   * Called each time a handler is created, and once per move in createMovePointHandler.
   */
  abstract protected IGeometryEditStrategy getEditStrategy();

  @Override
  public boolean isSelectionSupported() {
    // Subclasses inherit selection support unless they override this.
    return true;
  }

  @Override
  public IMultipleDeleteStrategy createMultipleDeleteStrategy(EditData editData) {
    // The subclass supplies the context holding the line strings that the deletion works on.
    final ILineStringDeleteContext createDeleteContext = createDeleteContext(editData);
    return new LineStringMultipleDeleteStrategy(createDeleteContext);
  }

  abstract protected ILineStringDeleteContext createDeleteContext(EditData editData);

}
