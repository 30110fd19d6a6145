/*
 * Finds the visible column attributes shared by every given feature layer, matching attributes by
 * name and type rather than by object identity. Each layer's visible attributes are wrapped so
 * that equals and hashCode compare name and type, then collected into a set. The sets are
 * intersected one layer after another.
 */
package gis.gisterm.dialog;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.lib.attribute.AttributeType;

import gis.gisterm.map.FeatureLayer;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

public class FeatureLayerUtilities {

  /**
   * Returns an empty array for no layers, and all visible attributes of a single layer. Example:
   * layer A shows an id and a name, and layer B shows the same name with the same type plus an
   * area, so only name remains. If B's name had a different type, it would drop out as well. The
   * returned elements are the wrappers, not the layers' own attribute objects.
   */
  public IColumnAttribute[] getVisibleAttributesCommonToAllLayers(FeatureLayer[] featureLayers) {
    if (featureLayers.length == 0) {
      return new IColumnAttribute[0];
    }
    Collection result = getAllColumnAttributes(featureLayers[0]);
    for (int index = 1; index < featureLayers.length; index++) {
      Set currentItems = getAllColumnAttributes(featureLayers[index]);
      result = CollectionUtils.intersection(result, currentItems);
    }
    return (IColumnAttribute[]) result.toArray(new IColumnAttribute[result.size()]);
  }

  private Set getAllColumnAttributes(FeatureLayer layer) {
    IColumnAttribute[] visibleColumnAttributes = layer.getAttributeConfiguration()
        .getVisibleAttributes();
    int attributeCount = visibleColumnAttributes.length;
    Set attributes = new HashSet();
    for (int index = 0; index < attributeCount; index++) {
      attributes.add(new EqualsImplementingColumnAttribute(visibleColumnAttributes[index]));
    }
    return attributes;
  }

  /**
   * Lets hash sets and the intersection treat attributes from different layers as equal when their
   * name and type match; every other method just forwards to the wrapped attribute.
   */
  private final class EqualsImplementingColumnAttribute implements IColumnAttribute {
    private IColumnAttribute attribute;

    public EqualsImplementingColumnAttribute(IColumnAttribute attribute) {
      this.attribute = attribute;
    }

    @Override
        public boolean isVisible() {
      return attribute.isVisible();
    }

    @Override
        public String getFormatPattern() {
      return attribute.getFormatPattern();
    }

    @Override
        public String getPrintName() {
      return attribute.getPrintName();
    }

    @Override
        public String getName() {
      return attribute.getName();
    }

    @Override
        public AttributeType getType() {
      return attribute.getType();
    }

    @Override
    public boolean equals(Object object) {
      if (!(object instanceof IColumnAttribute)) {
        return false;
      }
      IColumnAttribute other = (IColumnAttribute) object;
      return other.getName().equals(attribute.getName())
          && other.getType().equals(attribute.getType());
    }
    
    @Override
    public int hashCode() {
      // Hashes by name only, which stays consistent with equals because equal attributes always
      // share a name.
      return attribute.getName().hashCode();
    }
  }

}
