/*
 * Carries only a new geometry for an update transaction and reports no attributes.
 */
package de.gallanix.gis.gisterm.wfs.edit;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.lib.attribute.IAtomicAttributeDescription;

import net.gallanix.commons.core.util.Ensure;

public class WfsGeometryUpdateFeature implements IWfsFeature {

  private final Geometry geometry;

  public WfsGeometryUpdateFeature(Geometry geometry) {
    // A null geometry is rejected here, so getGeometry never returns null.
    Ensure.ensureArgumentNotNull(geometry);
    this.geometry = geometry;
  }

  /**
   * Throws UnsupportedOperationException for every name, since getAttributes lists no attributes
   * to ask for.
   */
  @Override
  public Object getAttributeValue(String attributeName) {
    throw new UnsupportedOperationException();
  }

  @Override
  public IAtomicAttributeDescription[] getAttributes() {
    return new IAtomicAttributeDescription[0];
  }

  @Override
  public Geometry getGeometry() {
    return geometry;
  }

}
