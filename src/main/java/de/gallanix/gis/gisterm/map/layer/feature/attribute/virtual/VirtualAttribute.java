/*
 * Lists computed feature attributes, each with a display name, an attribute type, a test for
 * whether it applies to a geometry type and source, and a way to derive its value from a feature.
 * Polygons get circumference and area, lines get length, and points get their X and Y coordinates.
 * ID ignores the geometry and applies only to shapefile sources, where it returns the entity
 * number of the shape feature id. getByName turns a constant name back into a constant and gives
 * null for blank or unknown names.
 */
package de.gallanix.gis.gisterm.map.layer.feature.attribute.virtual;

import de.gallanix.gis.core.geometry.BaseGeometryType;
import de.gallanix.gis.gisterm.map.layer.feature.IBasicFeature;
import de.gallanix.lib.attribute.AttributeType;
import de.gallanix.lib.basics.StringUtilities;

import gis.gisterm.map.IShapeFeatureProxyId;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.gis.map.layer.feature.id.IFeatureProxyId;

public enum VirtualAttribute {

  CIRCUMFERENCE("Umfang", AttributeType.DOUBLE) {

    @Override
    public boolean isSupported(BaseGeometryType geometryType, boolean shapeFile) {
      return BaseGeometryType.POLYGON.equals(geometryType);
    }

    @Override
    public Double getValue(IBasicFeature feature) {
      // Uses the geometry's length call, the same call LENGTH uses for lines.
      return feature.getGeometry().getLength();
    }

  },
  AREA("Fläche", AttributeType.DOUBLE) {

    @Override
    public boolean isSupported(BaseGeometryType geometryType, boolean shapeFile) {
      return BaseGeometryType.POLYGON.equals(geometryType);
    }

    @Override
    public Double getValue(IBasicFeature feature) {
      return feature.getGeometry().getArea();
    }

  },
  LENGTH("Länge", AttributeType.DOUBLE) {

    @Override
    public boolean isSupported(BaseGeometryType geometryType, boolean shapeFile) {
      return BaseGeometryType.LINE.equals(geometryType);
    }

    @Override
    public Double getValue(IBasicFeature feature) {
      return feature.getGeometry().getLength();
    }

  },
  X("Rechtswert", AttributeType.DOUBLE) {

    @Override
    public boolean isSupported(BaseGeometryType geometryType, boolean shapeFile) {
      return BaseGeometryType.POINT.equals(geometryType);
    }

    @Override
    public Double getValue(IBasicFeature feature) {
      return feature.getGeometry().getCoordinate().x;
    }

  },
  Y("Hochwert", AttributeType.DOUBLE) {

    @Override
    public boolean isSupported(BaseGeometryType geometryType, boolean shapeFile) {
      return BaseGeometryType.POINT.equals(geometryType);
    }

    @Override
    public Double getValue(IBasicFeature feature) {
      return feature.getGeometry().getCoordinate().y;
    }

  },
  ID("Feature-ID", AttributeType.NUMBER) {

    @Override
    public boolean isSupported(BaseGeometryType geometryType, boolean shapeFile) {
      // Only the shapefile flag decides here; the geometry type is not consulted.
      return shapeFile == true;
    }

    @Override
    public Number getValue(IBasicFeature feature) {
      IFeatureProxyId id = feature.getId();
      // Only shape feature ids carry an entity number, and any other id type ends in the exception
      // below, so isSupported with the shapefile flag must hold before calling this.
      if (id instanceof IShapeFeatureProxyId) {
        return ((IShapeFeatureProxyId) id).getEntityNumber();
      }
      throw new UnreachableCodeReachedException("ab");
    }

  };

  private final String printName;
  private final AttributeType attributeType;

  private VirtualAttribute(String printName, AttributeType attributeType) {
    this.printName = printName;
    this.attributeType = attributeType;
  }

  public String getPrintName() {
    return printName;
  }

  public abstract boolean isSupported(BaseGeometryType geometryType, boolean shapeFile);

  public AttributeType getType() {
    return attributeType;
  }

  public abstract Object getValue(IBasicFeature feature);

  /**
   * Expects the constant name, not the print name: "AREA" yields AREA, while "Fläche" or " AREA "
   * with spaces yields null, since the name is not trimmed before valueOf.
   */
  public static VirtualAttribute getByName(String name) {
    if (StringUtilities.isNullOrTrimmedEmpty(name)) {
      return null;
    }
    try {
      return VirtualAttribute.valueOf(name);
    }
    catch (IllegalArgumentException e) {
      return null;
    }
  }
}
