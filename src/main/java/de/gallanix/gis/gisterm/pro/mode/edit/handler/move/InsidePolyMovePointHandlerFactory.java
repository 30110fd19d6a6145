/*
 * Builds point-move handlers that drag geometry when the user presses on or near a given line
 * string while holding Control or Alt. The static create wires the factory from an edit display
 * mode and derives a within-test from the line string and the mode's device transformation. The
 * instance create returns null unless no selection is in progress, the point passes the
 * within-test and a modifier is held. When all three hold, it selects the geometry's coordinates,
 * builds one edit entry per line string and anchors the move at the pressed point.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.move;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.gfx.core.transformation.ITransformation;
import de.gallanix.gis.gisterm.pro.mode.edit.EditDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IEditDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IGeometryEditState;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IGeometryEditStrategy;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.PolyMovePointHandler;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.anchor.IAnchorPoint;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.anchor.StaticAnchorPoint;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.entry.EditEntry;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.entry.IEditEntry;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.entry.ProxyOriginalGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.entry.WholeGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.state.LineStringSplitter;
import de.gallanix.gis.gisterm.pro.mode.edit.manage.IEditInputManager;
import de.gallanix.gis.gisterm.pro.mode.edit.popup.IEditSelectionModel;
import de.gallanix.lib.tools.NumberUtilities;

import gis.gisterm.gcore.display.event.IInputModifiers;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.predicate.IPredicate;

public class InsidePolyMovePointHandlerFactory {

  private final IEditDisplayMode mode;
  private final IPredicate<Point> withinPredicate;
  private final IEditSelectionModel selectionModel;
  private final IEditInputManager inputManager;
  /**
   * With Control held, setSelection swaps this proxy's delegate to WholeGeometry before reading
   * it.
   */
  private final ProxyOriginalGeometry originalGeometry;

  public static InsidePolyMovePointHandlerFactory create(ProxyOriginalGeometry originalGeometry,EditDisplayMode mode, LineString lineString) {
    ITransformation transformation = mode.getDeviceTransformation();
    IPredicate<Point> predicate = WithinPolyPredicate.createFor(lineString, transformation);
    IEditSelectionModel selectionModel = mode.getModel().getSelectionModel();
    IEditInputManager inputManager = mode.getModel().getInputManager();
    return new InsidePolyMovePointHandlerFactory(originalGeometry,mode, selectionModel, inputManager, predicate);
  }

  public InsidePolyMovePointHandlerFactory(
      ProxyOriginalGeometry originalGeometry,
      IEditDisplayMode mode,
      IEditSelectionModel selectionModel,
      IEditInputManager inputManager,
      IPredicate<Point> withinPredicate) {
    this.originalGeometry = originalGeometry;
    this.mode = mode;
    this.selectionModel = selectionModel;
    this.inputManager = inputManager;
    this.withinPredicate = withinPredicate;
  }

  public PolyMovePointHandler create(
      Point worldPoint,
      IInputModifiers modifiers,
      IGeometryEditStrategy geometryEditStrategy,
      IGeometryEditState editState) {
    // Each of these three checks declines the press by returning null, in which case no handler is
    // created.
    if (inputManager.isSelectionActive()) {
      return null;
    }
    if (!withinPredicate.evaluate(worldPoint)) {
      return null;
    }
    if (!modifiers.isControlDown() && !modifiers.isAltDown()) {
      return null;
    }
    IEditEntry[] entries = setSelection(modifiers, editState);
    IAnchorPoint anchorPoint = new StaticAnchorPoint(worldPoint);
    return PolyMovePointHandler.create(mode, geometryEditStrategy, editState, anchorPoint, entries);
  }

  private IEditEntry[] setSelection(IInputModifiers modifiers, IGeometryEditState editState) {
    
    // Control switches the proxy to the whole geometry before it is read; with only Alt held, the
    // proxy keeps its current delegate.
    if (modifiers.isControlDown()){
      originalGeometry.setDelegate(new WholeGeometry());
    }
    
    Geometry geometry = originalGeometry.getGeometry(editState);
    // The selection covers every coordinate of the geometry being moved, including the coordinates
    // of all its rings.
    selectionModel.setSelection(geometry.getCoordinates());
    List<IEditEntry> editEntries = new ArrayList<IEditEntry>();
    LineStringSplitter splitter = new LineStringSplitter();
    // One entry per line string from split, so a polygon with two holes yields three entries.
    for (LineString lineString : splitter.split(geometry)) {
      // The index array is built from 0 and the line's point count, so each entry is tied to that
      // line's own vertices.
      int[] indexArray = NumberUtilities.createAscendingIntArray(0, lineString.getNumPoints());
      editEntries.add(new EditEntry(lineString, indexArray));
    }
    return editEntries.toArray(new IEditEntry[editEntries.size()]);
  }

}
