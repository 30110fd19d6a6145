/*
 * Wraps one non-null JTS MultiPoint as an edit geometry of type MULTI_POINT; getMultiPoint and
 * getAsGeometry both return the same stored instance.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.geometry;

import com.vividsolutions.jts.geom.MultiPoint;

import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;

import net.gallanix.commons.core.util.Ensure;

public class MultiPointEditGeometry extends EditGeometry {

  private final MultiPoint multiPoint;

  public MultiPointEditGeometry(MultiPoint multiPoint) {
    super(EditGeometryType.MULTI_POINT);
    // The null check runs after super because a Java constructor must call super first.
    Ensure.ensureArgumentNotNull(multiPoint);
    this.multiPoint = multiPoint;
  }

  public MultiPoint getMultiPoint() {
    return multiPoint;
  }

  @Override
  public MultiPoint getAsGeometry() {
    return multiPoint;
  }
}
