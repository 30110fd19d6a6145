package de.gallanix.gis.gisterm.map.layer.feature.attribute.userdefined;

import de.gallanix.cadenza.core.result.IColumnAttribute;

import net.gallanix.commons.core.util.Ensure;

public class SimpleFeatureAttributeConfiguration extends AbstractFeatureAttributeConfiguration {

  private final IColumnAttribute[] allColumnAttributes;

  /**
   * With no arguments, the configuration has no attributes. The array is held as it is and
   * returned directly, so callers share it.
   */
  public SimpleFeatureAttributeConfiguration(IColumnAttribute... allColumnAttributes) {
    Ensure.ensureArgumentNotNull(allColumnAttributes);
    this.allColumnAttributes = allColumnAttributes;
  }
  
  @Override
  public IColumnAttribute[] getAllColumnAttributes() {
    return allColumnAttributes;
  }

}
