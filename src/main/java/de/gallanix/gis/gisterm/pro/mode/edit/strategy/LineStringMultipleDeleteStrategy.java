/*
 * Deletes every occurrence of the selected coordinates from each line string the delete context
 * provides and writes the edited list back. A line string whose points are all selected becomes a
 * NullLineString. Failures from point removal or from storing the result turn into
 * InvalidGeometryException naming the coordinates and the geometry.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.strategy;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.LineString;

import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.geometry.NullLineString;
import de.gallanix.gis.gisterm.geometry.validation.InvalidGeometryException;
import de.gallanix.gis.gisterm.pro.mode.edit.popup.IMultipleDeleteStrategy;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.context.ILineStringDeleteContext;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

public class LineStringMultipleDeleteStrategy implements IMultipleDeleteStrategy {

  private final ILineStringDeleteContext deleteContext;

  public LineStringMultipleDeleteStrategy(ILineStringDeleteContext deleteContext) {
    this.deleteContext = deleteContext;
  }

  @Override
  public void performDelete(Coordinate... selectedCoordinates) throws InvalidGeometryException {
    final List<LineString> originalGeometry = deleteContext.getGeometry();
    final List<LineString> editedGeometry = new ArrayList<LineString>();

    for (LineString lineString : originalGeometry) {
      // A sorted set merges duplicates when several selected coordinates, or repeated vertices,
      // map to the same index, and keeps the indices ascending for removePoints.
      final SortedSet<Integer> pointIndices = new TreeSet<Integer>();

      for (Coordinate coordinate : selectedCoordinates) {
        pointIndices.addAll(JtsGeometryUtilities.getIndicesOf(lineString, coordinate));
      }
      lineString = removePoints(lineString, new ArrayList<Integer>(pointIndices), selectedCoordinates);
      editedGeometry.add(lineString);
    }

    setGeometry(editedGeometry, selectedCoordinates);
  }

  private void setGeometry(List<LineString> editedGeometry, Coordinate[] selectedCoordinates) throws InvalidGeometryException {
    try {
      // Validation errors from the context arrive as IllegalArgumentException and are rewrapped
      // with the selection in the message.
      deleteContext.setGeometry(editedGeometry);
    }
    catch (IllegalArgumentException e) {
      throw createInvalidGeometryException(e, selectedCoordinates);
    }
  }

  private LineString removePoints(LineString lineString, List<Integer> pointIndices, Coordinate... selectedCoordinates)
      throws InvalidGeometryException {

    LineString reducedLineString = lineString;
    // Compares the distinct selected indices with the point count, so a line whose every vertex is
    // selected is replaced rather than reduced.
    if (pointIndices.size() == lineString.getNumPoints()) {
      return new NullLineString();
    }

    try {
      for (int listIndex = 0; listIndex < pointIndices.size(); listIndex++) {
        // Each removal shifts later points left by one, so the list position is subtracted:
        // indices [1, 3, 4] remove positions 1, 2 and 2 of the shrinking line.
        final int pointIndex = pointIndices.get(listIndex) - listIndex;
        reducedLineString = JtsGeometryUtilities.removePoint(reducedLineString, pointIndex);
      }
    }
    catch (IllegalArgumentException e) {
      throw createInvalidGeometryException(e, selectedCoordinates);
    }

    return reducedLineString;
  }

  private InvalidGeometryException createInvalidGeometryException(IllegalArgumentException e, Coordinate... selectedCoordinates) {
    return new InvalidGeometryException("Could not delete points "
        + JtsGeometryUtilities.getAsString(selectedCoordinates) + " from geometry " + deleteContext.getGeometryAsString()
        + ". The deletion would result in an invalid geometry.", e);
  }

}
