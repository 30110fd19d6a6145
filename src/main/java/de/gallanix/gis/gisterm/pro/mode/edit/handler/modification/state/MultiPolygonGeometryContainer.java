/*
 * Container for multi-polygon editing that forwards each geometry to
 * MultiPolygonEditGeometryStrategy.xorEditGeometry, together with the EditData given at
 * construction.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.state;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.MultiPolygonEditGeometryStrategy;

public class MultiPolygonGeometryContainer implements IGeometryContainer {

  private final EditData editData;

  public MultiPolygonGeometryContainer(EditData editData) {
    this.editData = editData;
  }

  @Override
  public void xOr(Geometry geometry) {
    MultiPolygonEditGeometryStrategy.xorEditGeometry(geometry, editData);
  }

}
