/*
 * Stand-in for GeoTools' org.geotools.feature.DefaultFeatureType (not served by Maven Central): a feature type of given attributes in a namespace; attributes are equal if name and class are.
 */
package org.geotools.feature;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;

import org.geotools.filter.Filter;

/**
 * Feature types do not override equals here, so two types are equal only if they are the same
 * object, unlike GeoTools' DefaultFeatureType, which compares name, namespace and attributes.
 */
public class DefaultFeatureType implements FeatureType {

  /** the namespace of types that are given none */
  public static final String DEFAULT_NAMESPACE = "http://www.opengis.net/gml";

  /** an attribute of a name and value class */
  public static class DefaultAttributeType implements AttributeType {

    private final String name;

    private final Class<?> type;

    private final boolean nillable;

    private final int min;

    private final int max;

    private final Object defaultValue;

    private final Filter restriction;

    public DefaultAttributeType(String name, Class<?> type) {
      this(name, type, true, 0, 1, null, null);
    }

    public DefaultAttributeType(String name, Class<?> type, boolean nillable, int min, int max,
        Object defaultValue, Filter restriction) {
      this.name = name;
      this.type = type;
      this.nillable = nillable;
      this.min = min;
      this.max = max;
      this.defaultValue = defaultValue;
      this.restriction = restriction;
    }

    @Override
    public String getName() {
      return name;
    }

    @Override
    public Class<?> getType() {
      return type;
    }

    @Override
    public boolean isNillable() {
      return nillable;
    }

    @Override
    public int getMinOccurs() {
      return min;
    }

    @Override
    public int getMaxOccurs() {
      return max;
    }

    @Override
    public Object createDefaultValue() {
      return defaultValue;
    }

    @Override
    public Filter getRestriction() {
      return restriction;
    }

    @Override
    public boolean equals(Object obj) {
      return obj instanceof AttributeType && name.equals(((AttributeType) obj).getName())
          && Objects.equals(type, ((AttributeType) obj).getType());
    }

    @Override
    public int hashCode() {
      return name.hashCode();
    }

    @Override
    public String toString() {
      return name + ":" + (type == null ? "?" : type.getSimpleName());
    }
  }

  private final String typeName;

  private final URI namespace;

  private final AttributeType[] attributeTypes;

  private final FeatureType[] ancestors;

  private final GeometryAttributeType defaultGeometry;

  public DefaultFeatureType(String typeName, AttributeType[] attributeTypes) {
    this.typeName = typeName;
    this.namespace = URI.create(DEFAULT_NAMESPACE);
    this.attributeTypes = attributeTypes.clone();
    this.ancestors = new FeatureType[0];
    this.defaultGeometry = findGeometry(attributeTypes);
  }

  /**
   * @param defaultGeometry the default geometry attribute, one of the types; null for none
   * @throws SchemaException if the namespace is not a URI
   * @throws NullPointerException if the name, namespace or a collection is null
   */
  public DefaultFeatureType(String typeName, String namespace, Collection<AttributeType> types,
      Collection<FeatureType> superTypes, GeometryAttributeType defaultGeometry) throws SchemaException {
    this.typeName = Objects.requireNonNull(typeName);
    try {
      this.namespace = new URI(namespace);
    }
    catch (URISyntaxException e) {
      throw new SchemaException("Not a namespace URI: " + namespace);
    }
    this.attributeTypes = types.toArray(new AttributeType[types.size()]);
    this.ancestors = superTypes.toArray(new FeatureType[superTypes.size()]);
    this.defaultGeometry = defaultGeometry;
  }

  private static GeometryAttributeType findGeometry(AttributeType[] attributeTypes) {
    for (AttributeType attributeType : attributeTypes) {
      if (attributeType instanceof GeometryAttributeType) {
        return (GeometryAttributeType) attributeType;
      }
    }
    return null;
  }

  @Override
  public String getTypeName() {
    return typeName;
  }

  @Override
  public URI getNamespace() {
    return namespace;
  }

  @Override
  public AttributeType[] getAttributeTypes() {
    return attributeTypes.clone();
  }

  @Override
  public int getAttributeCount() {
    return attributeTypes.length;
  }

  @Override
  public AttributeType getAttributeType(int position) {
    return attributeTypes[position];
  }

  @Override
  public GeometryAttributeType getDefaultGeometry() {
    return defaultGeometry;
  }

  @Override
  public FeatureType[] getAncestors() {
    return ancestors.clone();
  }

  @Override
  public String toString() {
    return typeName + Arrays.asList(attributeTypes);
  }
}
