/*
 * Decides whether a click on a line or ring starts a vertex move, and builds the handler. It gets
 * the edit state from the strategy, finds the vertex nearest the click, and returns null if that
 * vertex is out of range. With no selection, only that vertex moves. With a selection, the click
 * must hit a selected vertex; then the selected vertices found in this line string move together,
 * with the clicked vertex as reference. A null result means no move starts.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.modification;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.geometry.LineStringUtilities;
import de.gallanix.gis.gisterm.pro.mode.IDisplayEventHandler;
import de.gallanix.gis.gisterm.pro.mode.edit.EditDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.edit.popup.IEditSelectionModel;

import java.util.List;

import net.gallanix.commons.core.util.ArrayUtilities;

public class PolyMovePointHandlerFactory {

  public final IDisplayEventHandler createPolyMovePointHandler(
      EditDisplayMode mode,
      IGeometryEditStrategy geometryEditStrategy,
      Point worldPoint) {

    IGeometryEditState editState = geometryEditStrategy.createEditingState(
        mode.getModel().getData().getEditGeometry(),
        worldPoint,
        mode.getModel().getData());

    LineString lineString = editState.getLineString();
    int nearestIndex = LineStringUtilities.getNearestPointIndex(lineString, worldPoint);
    // The range test is delegated to MovePointHandlerFactory, so point and poly moves share one
    // tolerance.
    if (!isInRange(mode, worldPoint, lineString.getPointN(nearestIndex))) {
      return null;
    }

    IEditSelectionModel selectionModel = mode.getModel().getSelectionModel();
    if (selectionModel.isEmpty()) {
      // nearestIndex is passed as both the reference vertex and the only moved index.
      return createPolyHandler(
          mode,
          geometryEditStrategy,
          editState,
          nearestIndex,
          nearestIndex);
    }

    // Clicking an unselected vertex while a selection exists falls through to return null.
    if (selectionModel.isSelected(lineString.getPointN(nearestIndex).getCoordinate())) {
      Coordinate[] selectedCoordinates = selectionModel.getSelectedCoordinates();
      // Indices come from matching the selected coordinates against this line string; the clicked
      // vertex is passed separately as the reference.
      List<Integer> indexList = JtsGeometryUtilities.getIndicesOf(lineString, selectedCoordinates);
      int[] indices = ArrayUtilities.toPrimitive(indexList.toArray(new Integer[indexList.size()]));
      return createPolyHandler(mode, geometryEditStrategy, editState, nearestIndex, indices);
    }

    return null;
  }

  /**
   * Protected hook that builds the handler from the chosen indices and can be overridden.
   */
  protected PolyMovePointHandler createPolyHandler(
      EditDisplayMode mode,
      IGeometryEditStrategy geometryEditStrategy,
      IGeometryEditState editState,
      int referenceIndex,
      int... pointIndices) {
    return new PolyMovePointHandler(
        mode,
        geometryEditStrategy,
        editState,
        referenceIndex,
        pointIndices);
  }

  protected boolean isInRange(EditDisplayMode mode, Point worldPoint, Point nearestPoint) {
    return new MovePointHandlerFactory().isInRange(mode, worldPoint, nearestPoint);
  }

}
