/*
 * Adds one vertex to the line string of the geometry being edited and lets the user drag it into
 * place. startAddition fixes the editing state, the insertion index and a context holding the line
 * string with the new point. showRubberBand previews the moved point with XOR drawing, and
 * applyGeometry moves the point to the release position and commits it unless the legality check
 * rejects it. Calls must come in that order, because the two mutable fields are set only by
 * startAddition.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.add;

import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.gfx.display.IXorGraphicsObjectManager;
import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.EditUtilities;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.EditGeometryContext;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IEditGeometryContext;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IGeometryEditState;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IGeometryEditStrategy;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IWorldPointCalculator;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IXorGraphicsObjectFactory;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.XorDragClosure;
import de.gallanix.smartgraphics.util.xor.IXorGraphicsObject;
import de.gallanix.smartgraphics.util.xor.IXorOptions;

import gis.gisterm.gcore.DeviceTransformation;
import gis.gisterm.gcore.display.event.IDisplayMouseEvent;

public class PointAdder implements IPointAdder {

  /**
   * Both fields are null until the first startAddition and are replaced on every later one.
   */
  private IGeometryEditState editingState;
  private IEditGeometryContext editContext;
  private final IWorldPointCalculator worldPointCalculator;
  private final IGeometryEditStrategy geometryEditStrategy;
  private final IXorOptions options;
  private final EditData editData;
  /**
   * When false, every result is applied without checking whether it is legal.
   */
  private final boolean isGeometryCheckEnabled;

  public PointAdder(
      final IWorldPointCalculator worldPointCalculator,
      final IGeometryEditStrategy geometryEditStrategy,
      final IXorOptions options,
      final EditData editData,
      final boolean isGeometryCheckEnabled) {
    this.worldPointCalculator = worldPointCalculator;
    this.geometryEditStrategy = geometryEditStrategy;
    this.options = options;
    this.editData = editData;
    this.isGeometryCheckEnabled = isGeometryCheckEnabled;
  }

  /**
   * The press point is used twice: it selects which part of the edit geometry is being edited, and
   * it decides where in that part's line string the new vertex is inserted.
   */
  public void startAddition(
      final IDisplayMouseEvent event,
      final DeviceTransformation transformation) {
    final Point worldPoint = worldPointCalculator.getWorldPoint(event);
    final EditGeometry editGeometry = editData.getEditGeometry();
    this.editingState = geometryEditStrategy.createEditingState(
        editGeometry,
        worldPoint,
        editData);
    final int additionIndex = geometryEditStrategy.calculateAdditionIndex(
        editingState.getLineString(),
        worldPoint);
    // The new line string already contains the vertex at the press position. Later calls only move
    // that vertex, and the context remembers its index.
    final LineString lineString = JtsGeometryUtilities.addPoint(
        editingState.getLineString(),
        additionIndex,
        worldPoint);
    this.editContext = new EditGeometryContext(transformation, lineString, options, additionIndex);
  }

  /**
   * The release point replaces the inserted vertex, so the final position is where the mouse was
   * released, not where it was pressed.
   */
  public boolean applyGeometry(final IDisplayMouseEvent event) {
    final Point point = worldPointCalculator.getWorldPoint(event);
    final LineString newLineString = geometryEditStrategy.setPoint(editContext, point);
    final EditGeometry resultGeometry = geometryEditStrategy.createResultGeometry(newLineString);
    // The condition short-circuits, so when checking is disabled the legality test is never run
    // and the result is always applied.
    if (!isGeometryCheckEnabled || EditUtilities.isLegalGeometry(resultGeometry)) {
      editingState.applyGeometry(resultGeometry);
      return true;
    }
    else {
      return false;
    }
  }

  public void showRubberBand(
      final IXorGraphicsObjectManager xorGraphicsObjectManager,
      final IDisplayMouseEvent event) {

    // The factory builds each preview from the shared edit context and the current drag
    // destination, so the rubber band always shows the inserted vertex at the pointer's position.
    final IXorGraphicsObjectFactory objectFactory = new IXorGraphicsObjectFactory() {
      public IXorGraphicsObject createXorGraphicsObject(final Point destination) {
        return geometryEditStrategy.createDisplayGeometry(editContext, destination);
      }
    };
    new XorDragClosure(xorGraphicsObjectManager, worldPointCalculator, objectFactory).execute(event);
  }

  /**
   * Passing null clears the XOR preview from the display.
   */
  public void deleteRubberBand(final IXorGraphicsObjectManager xorGraphicsObjectManager) {
    xorGraphicsObjectManager.setXorGraphicsObject(null);
  }

}
