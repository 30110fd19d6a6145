package de.gallanix.gis.gisterm.map.layer.feature.label;

import java.util.Objects;

import net.gallanix.commons.core.util.Ensure;

/**
 * Whether labels are rotated, and how the angle is found: from the geometry, or from a numeric
 * attribute (degrees) named by the attribute name.
 */
public class FeatureLabelRotationProperties {

  private boolean enabled;
  private FeatureLabelRotationType type = FeatureLabelRotationType.BY_GEOMETRY;
  private String attributeName;

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public FeatureLabelRotationType getType() {
    return type;
  }

  public void setType(FeatureLabelRotationType type) {
    Ensure.ensureArgumentNotNull(type);
    this.type = type;
  }

  /**
   * The attribute holding the angle; null if none is chosen.
   */
  public String getAttributeName() {
    return attributeName;
  }

  public void setAttributeName(String attributeName) {
    this.attributeName = attributeName;
  }

  public FeatureLabelRotationProperties getClone() {
    FeatureLabelRotationProperties clone = new FeatureLabelRotationProperties();
    clone.enabled = enabled;
    clone.type = type;
    clone.attributeName = attributeName;
    return clone;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof FeatureLabelRotationProperties)) {
      return false;
    }
    FeatureLabelRotationProperties other = (FeatureLabelRotationProperties) obj;
    return enabled == other.enabled
        && type == other.type
        && Objects.equals(attributeName, other.attributeName);
  }

  @Override
  public int hashCode() {
    return Objects.hash(enabled, type, attributeName);
  }
}
