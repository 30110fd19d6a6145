/*
 * Holds a fixed set of column attributes given at construction, plus a replaceable array of
 * virtual attributes.
 */
package de.gallanix.gis.gisterm.map.layer.feature.attribute.userdefined;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.virtual.VirtualAttribute;

import net.gallanix.commons.core.util.Ensure;

public class SimpleFeatureAttributeConfiguration extends AbstractFeatureAttributeConfiguration {

  private final IColumnAttribute[] allColumnAttributes;
  /**
   * Starts as an empty array, and the setter rejects null, so getVirtualAttributes never returns
   * null.
   */
  private VirtualAttribute[] virtualAttributes = new VirtualAttribute[0];

  public SimpleFeatureAttributeConfiguration(IColumnAttribute... allColumnAttributes) {
    Ensure.ensureArgumentNotNull(allColumnAttributes);
    this.allColumnAttributes = allColumnAttributes;
  }
  
  @Override
  public IColumnAttribute[] getAllColumnAttributes() {
    // Returns the very array passed to the constructor, so a caller's later changes to that array
    // are seen here.
    return allColumnAttributes;
  }

  @Override
  public VirtualAttribute[] getVirtualAttributes() {
    return virtualAttributes;
  }

  @Override
  public void setVirtualAttributes(VirtualAttribute[] virtualAttributes) {
    Ensure.ensureArgumentNotNull(virtualAttributes);
    this.virtualAttributes = virtualAttributes;
  }
}
