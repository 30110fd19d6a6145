/*
 * Wraps one non-null JTS Polygon as an edit geometry of type POLYGON; the deprecated getPolygon
 * and getAsGeometry return the same stored instance.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.geometry;

import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;

import net.gallanix.commons.core.util.Ensure;

public class PolygonEditGeometry extends EditGeometry {

  private final Polygon polygon;

  public PolygonEditGeometry(Polygon polygon) {
    super(EditGeometryType.POLYGON);
    Ensure.ensureArgumentNotNull(polygon);
    this.polygon = polygon;
  }

  @Deprecated
  public Polygon getPolygon() {
    return polygon;
  }

  @Override
  public Polygon getAsGeometry() {
    return polygon;
  }
}
