/*
 * Contract implemented per geometry type, so edit handlers can work without knowing whether they
 * edit an open line or a polygon ring. A strategy builds the drag preview, computes where a new
 * vertex goes, moves or removes vertices, wraps a line string as an edit geometry, and creates the
 * state that writes a result back into the edit data.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.modification;

import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;
import de.gallanix.smartgraphics.util.xor.IXorGraphicsObject;

/**
 * includes all operations that differ from geometry type to geometry type on finding handlers
 */
public interface IGeometryEditStrategy {

  public IXorGraphicsObject createDisplayGeometry(IEditGeometryContext context, Point worldPoint);

  public EditGeometry createResultGeometry(LineString lineString);

  public int calculateAdditionIndex(LineString lineString, Point worldPoint);

  /**
   * The world point selects which part of the geometry the returned state edits.
   */
  public IGeometryEditState createEditingState(EditGeometry geometry, Point worldPoint,
      EditData editData);

  public LineString setPoint(IEditGeometryContext context, Point destination);

  public LineString removePoint(LineString lineString, int index);
}
