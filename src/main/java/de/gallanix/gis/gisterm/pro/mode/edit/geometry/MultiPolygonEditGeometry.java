/*
 * Wraps one non-null JTS MultiPolygon as an edit geometry of type MULTI_POLYGON; getMultiPolygon
 * and getAsGeometry both return the same stored instance.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.geometry;

import com.vividsolutions.jts.geom.MultiPolygon;

import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;

import net.gallanix.commons.core.util.Ensure;

public class MultiPolygonEditGeometry extends EditGeometry {

  private final MultiPolygon multiPolygon;

  public MultiPolygonEditGeometry(MultiPolygon multiPolygon) {
    super(EditGeometryType.MULTI_POLYGON);
    // A null multipolygon fails here, after the type has already been passed to super.
    Ensure.ensureArgumentNotNull(multiPolygon);
    this.multiPolygon = multiPolygon;
  }

  public MultiPolygon getMultiPolygon() {
    return multiPolygon;
  }

  @Override
  public MultiPolygon getAsGeometry() {
    return multiPolygon;
  }
}
