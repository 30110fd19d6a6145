/*
 * Answers the feature layer settings from elsewhere. Label scaling comes from the
 * IGIStermProperties passed in. The null-value text comes from ServiceUtilities, not from those
 * properties.
 */
package gis.gisterm.map.featurelayer.configuration;

import gis.gisterm.IGIStermProperties;
import gis.services.ServiceUtilities;

import net.gallanix.commons.core.util.Ensure;

public class PropertyFeatureLayerConfiguration implements IFeatureLayerConfiguration {

  private final IGIStermProperties properties;

  /**
   * Null properties are rejected here, so isScaleLabelsByDefaultEnabled can always delegate.
   */
  public PropertyFeatureLayerConfiguration(IGIStermProperties properties) {
    Ensure.ensureArgumentNotNull(properties);
    this.properties = properties;
  }

  @Override
  public boolean isScaleLabelsByDefaultEnabled() {
    return properties.isScaleLabelsByDefaultEnabled();
  }

  @Override
  public String getNullValueDisplayText() {
    return ServiceUtilities.getNullValueDisplayText();
  }
}
