/*
 * Visitor that createFor uses on a cloned feature geometry, so it only ever receives a JTS
 * Geometry.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.geometry;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;

public final class EditGeometryCreationVisitor extends AbstractEditGeometryVisitor {

  public EditGeometryCreationVisitor(Geometry geometry) {
    super(geometry);
  }

  /**
   * A rectangle cannot come from a feature geometry this way, so this always throws.
   */
  @Override
  public void visitRectangle(EditGeometryType visitedType) {
    throw new UnsupportedOperationException();
  }
}
