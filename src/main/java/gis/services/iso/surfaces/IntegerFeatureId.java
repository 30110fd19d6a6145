/*
 * Identifies a feature by an int, with equality and hash code based only on that value, and
 * converts it to a feature proxy id by boxing the int.
 */
package gis.services.iso.surfaces;

import de.gallanix.gis.gisterm.map.layer.feature.id.FeatureProxyId;
import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;

import gis.gistermserver.abstraction.IFeatureId;

/**
 * IFeatureId based on an integer value.
 */
public class IntegerFeatureId implements IFeatureId {

  private final int intValue;

  public IntegerFeatureId(final int intValue) {
    this.intValue = intValue;
  }

  @Override
  public boolean equals(final Object obj) {
    if (!(obj instanceof IntegerFeatureId)) {
      return false;
    }
    final IntegerFeatureId other = (IntegerFeatureId) obj;
    return this.intValue == other.intValue;
  }

  @Override
  public int hashCode() {
    // Using the int itself as the hash keeps it consistent with equals, since equal ids hold equal
    // values.
    return this.intValue;
  }

  @Override
  public IFeatureProxyId getFeatureProxyId() {
    return new FeatureProxyId(new Integer(intValue));
  }
}
