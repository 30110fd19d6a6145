/*
 * Pairs a line string with a working copy made at construction, plus the indices of the points
 * being edited. Changes go to the copy while the original stays available for reference, such as
 * anchor lookups.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.entry;

import com.vividsolutions.jts.geom.LineString;

import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;

public class EditEntry implements IEditEntry {

  private final LineString originalLineString;
  private final LineString editLineString;
  private final int[] pointIndices;

  public EditEntry(LineString lineString, int[] pointIndices) {
    originalLineString = lineString;
    editLineString = JtsGeometryUtilities.createCopy(lineString);
    // The index array is kept by reference, not copied, so later changes by the caller show
    // through getPointIndices.
    this.pointIndices = pointIndices;
  }

  public LineString getEditLineString() {
    return editLineString;
  }

  public LineString getOriginalLineString() {
    return originalLineString;
  }

  public int[] getPointIndices() {
    return pointIndices;
  }
}
