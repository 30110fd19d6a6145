/*
 * Forwards original-geometry lookups to a replaceable rule that starts as the nearest line string.
 * setDelegate switches the rule, for example to WholeGeometry, for all later calls.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.entry;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IGeometryEditState;

public class ProxyOriginalGeometry implements IOriginalGeometry {

  private IOriginalGeometry delegate;

  public ProxyOriginalGeometry() {
    delegate = new NearestLineString();
  }

  public Geometry getGeometry(IGeometryEditState state) {
    return delegate.getGeometry(state);
  }

  public void setDelegate(IOriginalGeometry delegate) {
    // A null delegate makes the next getGeometry call throw NullPointerException.
    this.delegate = delegate;
  }
}
