/*
 * Presents another attribute configuration with a set of column modifications laid over it. Each
 * attribute the delegate reports is passed through the modifications when it is read. The display
 * names and visible attributes from the base class therefore see the modified versions. Virtual
 * attributes are read and written directly on the delegate.
 */
package de.gallanix.gis.gisterm.map.layer.feature.attribute.userdefined;

import de.gallanix.cadenza.core.modification.IColumnAttributeModification;
import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeConfiguration;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.virtual.VirtualAttribute;

import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.ITransformer;

public class FeatureAttributeConfigurationProxy extends AbstractFeatureAttributeConfiguration {

  private final IFeatureAttributeConfiguration delegate;
  private final IColumnAttributeModification modifications;

  public FeatureAttributeConfigurationProxy(IFeatureAttributeConfiguration delegate, IColumnAttributeModification modifications) {
    Ensure.ensureArgumentNotNull(delegate);
    Ensure.ensureArgumentNotNull(modifications);
    this.delegate = delegate;
    this.modifications = modifications;
  }

  @Override
  public IColumnAttribute[] getAllColumnAttributes() {
    // Transforms on every call and keeps nothing here, so changes in the delegate or the
    // modifications show up at the next read.
    return ArrayUtilities.transform(delegate.getAllColumnAttributes(), IColumnAttribute.class, new ITransformer<IColumnAttribute, IColumnAttribute>() {

      @Override
      public IColumnAttribute transform(IColumnAttribute input) {
        return modifications.getModifiedAttribute(input);
      }
    });
  }

  @Override
  public VirtualAttribute[] getVirtualAttributes() {
    return delegate.getVirtualAttributes();
  }

  @Override
  public void setVirtualAttributes(VirtualAttribute[] virtualAttributes) {
    // Stored in the delegate, so it outlives this proxy.
    delegate.setVirtualAttributes(virtualAttributes);
  }
}
