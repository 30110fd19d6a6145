/*
 * Presents a feature's attributes as one array: the configured column attributes first, followed
 * by virtual columns built from the configuration's virtual attribute definitions. Values for real
 * columns are read from the feature by name, while virtual columns compute their value from the
 * whole feature. The array is rebuilt on every call, so getAttribute searches a fresh copy each
 * time.
 */
package de.gallanix.gis.gisterm.map.layer.feature.attribute;

import de.gallanix.cadenza.api.result.IColumnAttribute;
import de.gallanix.gis.gisterm.map.layer.feature.IBasicFeature;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.virtual.IVirtualColumnAttribute;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.virtual.VirtualColumnFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;

public class AttributeProvider implements IAttributeProvider {

  private final IFeatureAttributeConfiguration featureAttributeConfiguration;

  public AttributeProvider(final IFeatureAttributeConfiguration featureAttributeConfiguration) {
    // Rejects a null configuration up front, because every method reads from it.
    Ensure.ensureNotNull(featureAttributeConfiguration);
    this.featureAttributeConfiguration = featureAttributeConfiguration;
  }

  @Override
  public IColumnAttribute[] getColumnAttributes() {
    final List<IColumnAttribute> attributes = new ArrayList<>();
    // The raw Collection cast lets the configuration's array be added to the list of
    // IColumnAttribute.
    attributes.addAll((Collection) Arrays.asList(featureAttributeConfiguration.getAllColumnAttributes()));
    final IVirtualColumnAttribute[] virtualAttributes = VirtualColumnFactory.createVirtualColumnAttributes(
        featureAttributeConfiguration.getVirtualAttributes(), featureAttributeConfiguration.getAllColumnAttributes());
    for (final IVirtualColumnAttribute virtualAttribute : virtualAttributes) {
      attributes.add(virtualAttribute);
    }
    return attributes.toArray(new IColumnAttribute[attributes.size()]);
  }

  @Override
  public Object getAttributeValue(final IBasicFeature feature, final IColumnAttribute attribute) {
    // Virtual attributes are evaluated against the feature; all other attributes are looked up on
    // the feature by their name.
    if (attribute instanceof IVirtualColumnAttribute) {
      return ((IVirtualColumnAttribute) attribute).getVirtualAttribute().getValue(feature);
    } else {
      return feature.getAttributeValue(attribute.getName());
    }
  }

  @Override
  public IColumnAttribute getAttribute(final String attributeName) {
    // Real columns precede virtual ones, so when a virtual column shares a name with a real
    // column, the real column is returned.
    IColumnAttribute[] columnAttributes = getColumnAttributes();
    for (IColumnAttribute attribute : columnAttributes) {
        if (attribute.getName().equals(attributeName)) {
          return attribute;
        }
      }
      // Reached when no column, real or virtual, has that name; a null attributeName matches
      // nothing and also ends here.
      return null;
  }
}
