/*
 * Wraps one non-null JTS LineString as an edit geometry of type LINE; the deprecated getLineString
 * and getAsGeometry return the same stored instance.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.geometry;

import com.vividsolutions.jts.geom.LineString;

import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;

import net.gallanix.commons.core.util.Ensure;

public class PolylineEditGeometry extends EditGeometry {

  private final LineString lineString;

  public PolylineEditGeometry(LineString lineString) {
    super(EditGeometryType.LINE);
    Ensure.ensureArgumentNotNull(lineString);
    this.lineString = lineString;
  }

  @Deprecated
  public LineString getLineString() {
    return lineString;
  }

  @Override
  public LineString getAsGeometry() {
    return lineString;
  }
}
