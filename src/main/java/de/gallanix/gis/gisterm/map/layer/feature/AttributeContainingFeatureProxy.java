/*
 * A feature proxy that puts its own attribute columns and values in front of those of the
 * inherited proxy. Indexes below the local column count read the local arrays; higher indexes are
 * shifted down and passed to the superclass. Name lookups try the local columns first and then
 * fall back to the superclass. The proxy's id is built from the local values alone.
 */
package de.gallanix.gis.gisterm.map.layer.feature;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.map.layer.feature.id.FeatureProxyId;
import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;

import gis.gisterm.map.FeatureProxy;

import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.ITransformer;

public class AttributeContainingFeatureProxy extends FeatureProxy {

  /**
   * Values are read with the same index as the attributes array, so values[i] belongs to
   * attributes[i].
   */
  private final Object[] values;
  private final IColumnAttribute[] attributes;

  public AttributeContainingFeatureProxy(IColumnAttribute[] attributes, Object[] values, Geometry geometry) {
    Ensure.ensureArgumentNotNull(attributes);
    Ensure.ensureArgumentArrayContentsNotNull(attributes);
    Ensure.ensureArgumentNotNull(values);
    Ensure.ensureArgumentNotNull(geometry);

    this.attributes = attributes;
    this.values = values;
    setGeometry(geometry);
  }

  @Override
  public IFeatureProxyId getId() {
    // A new id is built on each call from the local values only; the geometry does not take part.
    return new FeatureProxyId(values);
  }

  @Override
  public String[] getGeoAttributeNames() {
    return ArrayUtilities.transform(attributes, String.class, new ITransformer<IColumnAttribute, String>() {
      @Override
      public String transform(IColumnAttribute input) {
        return input.getName();
      }
    });
  }

  @Override
  @Deprecated
  public int getNumberOfAttributes() {
    // The count adds local and inherited columns: for example, 3 local columns plus 2 inherited
    // ones gives 5.
    return attributes.length + super.getNumberOfAttributes();
  }

  @Override
  public Object getAttributeValue(final String name) {
    if (isPrivateAttribute(name)) {
      // A local name resolves to an index below attributes.length, so the indexed overload reads
      // the local values array directly.
      return getAttributeValue(getAttributeIndex(name));
    }
    // Names that are not held locally are read from the inherited key table model instead.
    return super.getKeyTableModelAttributeValue(name);
  }

  @Override
  public int getAttributeIndex(final String attributeName) {
    int index =
        ArrayUtilities.indexOf(attributes, new IPredicate<IColumnAttribute>() {
          @Override
          public boolean evaluate(IColumnAttribute value) {
            return value.getName().equals(attributeName);
          }
        });
    // The superclass index is used only when no local column matches and the superclass adds
    // columns; otherwise the result is the local index or -1.
    if (index == -1 && getNumberOfAttributes() > attributes.length) {
      return super.getAttributeIndex(attributeName);
    }
    return index;
  }

  private boolean isPrivateAttribute(String name) {
    for (int i = 0; i < attributes.length; i++) {
      IColumnAttribute attribute = attributes[i];
      if (name.equals(attribute.getName())) {
        return true;
      }
    }
    return false;
  }

  @Override
  public Object getAttributeValue(int columnIndex) {
    // For example, with 3 local columns, index 4 becomes superclass index 1, while index 2 reads
    // values[2].
    if (columnIndex >= attributes.length) {
      return super.getAttributeValue(columnIndex - attributes.length);
    }
    return values[columnIndex];
  }

  @Override
  public String getAttributeName(int columnIndex) {
    // Uses the same split as getAttributeValue(int), so names and values line up index for index.
    if (columnIndex >= attributes.length) {
      return super.getAttributeName(columnIndex - attributes.length);
    }
    return attributes[columnIndex].getName();
  }
}
