/*
 * Describes how a poly geometry backed by a JTS LineString is edited point by point. It covers
 * building the result geometry, the editing state and the XOR preview for a point, finding the
 * index where a new point is inserted, and setting or removing points on the line.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.modification;

import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;
import de.gallanix.smartgraphics.util.xor.IXorGraphicsObject;

public interface IPolyGeometryEditStrategy {

  public EditGeometry createResultGeometry(LineString lineGeometry);

  public IGeometryEditState createEditingState(
      EditGeometry geometry,
      Point initialEditPoint,
      EditData data);

  public IXorGraphicsObject createDisplayGeometry(IEditGeometryContext editGeometryContext, Point point);

  public int calculateAdditionIndex(LineString lineString, Point point);

  public LineString setPoint(IEditGeometryContext editGeometryContext, Point point);

  /**
   * @param lineString is a copy that can be modified directly.
   */
  public LineString removePoint(LineString lineString, int removeIndex);
}
