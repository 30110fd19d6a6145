/*
 * Stand-in for GeoTools' org.geotools.feature.DefaultFeatureType (not served by Maven Central): a feature type of given attributes; attributes are equal if name and class are.
 */
package org.geotools.feature;

import java.util.Objects;

public class DefaultFeatureType implements FeatureType {

  /** an attribute of a name and value class */
  public static class DefaultAttributeType implements AttributeType {

    private final String name;

    private final Class<?> type;

    public DefaultAttributeType(String name, Class<?> type) {
      this.name = name;
      this.type = type;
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

  /** an attribute holding geometries */
  public static class DefaultGeometryAttributeType extends DefaultAttributeType implements GeometryAttributeType {

    public DefaultGeometryAttributeType(String name, Class<?> type) {
      super(name, type);
    }
  }

  private final String typeName;

  private final AttributeType[] attributeTypes;

  public DefaultFeatureType(String typeName, AttributeType[] attributeTypes) {
    this.typeName = typeName;
    this.attributeTypes = attributeTypes.clone();
  }

  @Override
  public String getTypeName() {
    return typeName;
  }

  @Override
  public AttributeType[] getAttributeTypes() {
    return attributeTypes.clone();
  }

  @Override
  public GeometryAttributeType getDefaultGeometry() {
    for (AttributeType attributeType : attributeTypes) {
      if (attributeType instanceof GeometryAttributeType) {
        return (GeometryAttributeType) attributeType;
      }
    }
    return null;
  }

  @Override
  public String toString() {
    return typeName;
  }
}
