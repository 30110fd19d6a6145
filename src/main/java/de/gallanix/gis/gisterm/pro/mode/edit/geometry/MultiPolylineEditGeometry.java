/*
 * Wraps one non-null JTS MultiLineString as an edit geometry of type MULTI_LINE;
 * getMultiLineString and getAsGeometry both return the same stored instance.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.geometry;

import com.vividsolutions.jts.geom.MultiLineString;

import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;

import net.gallanix.commons.core.util.Ensure;

public class MultiPolylineEditGeometry extends EditGeometry {

  private final MultiLineString multiLineString;

  public MultiPolylineEditGeometry(MultiLineString multiLineString) {
    super(EditGeometryType.MULTI_LINE);
    // A null multilinestring is rejected here; the constructor never stores a null value.
    Ensure.ensureArgumentNotNull(multiLineString);
    this.multiLineString = multiLineString;
  }

  public MultiLineString getMultiLineString() {
    return multiLineString;
  }

  @Override
  public MultiLineString getAsGeometry() {
    return multiLineString;
  }
}
