/*
 * Implements a class-based enumeration of geometry kinds. There are twelve constants, each an
 * anonymous subclass that fixes its visitor callback and point flag, and each carries a display
 * name, an integer type code, an optional base geometry type and its matching GeometryType. The
 * constructor registers every instance in a shared list, which backs lookup by type code, lookup
 * by GeometryType and the getAll array. Deserialization goes through the code lookup so that the
 * registered constants stay the only live instances.
 */
package de.gallanix.gis.gisterm.geometry;

import de.gallanix.gis.core.geometry.BaseGeometryType;
import de.gallanix.gis.core.geometry.GeometryType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Enum of all possible geometry types.
 * 
 * @deprecated in favor of {@link GeometryType}.
 */
@Deprecated
public abstract class GeometryTypeEnum implements Serializable {

  /**
   * Data type id that is resolved to {@link #RASTER} by {@link #getByDataType(int)}.
   */
  public static final int DB_RASTER_TYPE_ID = 1001;

  /**
   * This list must be declared before the constants: static fields initialize from top to bottom
   * and each constant's constructor adds itself here, so a later declaration would leave the list
   * null at the first add.
   */
  private static final List<GeometryTypeEnum> ALL = new ArrayList<GeometryTypeEnum>();

  public static final GeometryTypeEnum NONE = new GeometryTypeEnum("None", 0, null, GeometryType.NONE) { //$NON-NLS-1$

    @Override
    public void accept(IGeometryTypeVisitor visitor) {
      visitor.visitNone(this);
    }

    @Override
    public boolean isPoint() {
      return false;
    }
  };

  public static final GeometryTypeEnum POINT = new GeometryTypeEnum("Point", 1, BaseGeometryType.POINT, GeometryType.POINT) { //$NON-NLS-1$

    @Override
    public void accept(IGeometryTypeVisitor visitor) {
      visitor.visitPoint(this);
    }

    @Override
    public boolean isPoint() {
      return true;
    }
  };

  /**
   * The codes are not consecutive: NONE through COMPLEX use 0, 1, 128, 256, 65536, 16777216 and
   * 268435456, while the web map kinds take 2 to 6. All twelve codes are distinct.
   */
  public static final GeometryTypeEnum LINE = new GeometryTypeEnum(
      "Line", 1 << 7, BaseGeometryType.LINE, GeometryType.LINE) { //$NON-NLS-1$

    @Override
    public void accept(IGeometryTypeVisitor visitor) {
      visitor.visitLine(this);
    }

    @Override
    public boolean isPoint() {
      return false;
    }
  };

  public static final GeometryTypeEnum SURFACE = new GeometryTypeEnum(
      "Surface", 1 << 8, BaseGeometryType.POLYGON, GeometryType.POLYGON) { //$NON-NLS-1$
    @Override
    public void accept(IGeometryTypeVisitor visitor) {
      visitor.visitSurface(this);
    }

    @Override
    public boolean isPoint() {
      return false;
    }
  };

  public static final GeometryTypeEnum RASTER = new GeometryTypeEnum("Raster", 1 << 16, null, GeometryType.RASTER) { //$NON-NLS-1$

    @Override
    public void accept(IGeometryTypeVisitor visitor) {
      visitor.visitRaster(this);
    }

    @Override
    public boolean isPoint() {
      return false;
    }
  };

  public static final GeometryTypeEnum TEXT = new GeometryTypeEnum("Text", 1 << 24, null, GeometryType.TEXT) { //$NON-NLS-1$

    @Override
    public void accept(IGeometryTypeVisitor visitor) {
      visitor.visitText(this);
    }

    @Override
    public boolean isPoint() {
      return false;
    }
  };

  public static final GeometryTypeEnum COMPLEX = new GeometryTypeEnum("Complex", 1 << 28, null, GeometryType.COMPLEX) { //$NON-NLS-1$

    @Override
    public void accept(IGeometryTypeVisitor visitor) {
      visitor.visitComplex(this);
    }

    @Override
    public boolean isPoint() {
      return false;
    }
  };

  public static final GeometryTypeEnum RASTER_WEB_MAP = new GeometryTypeEnum("RasterWebMap", 2, null, GeometryType.RASTER_WEB_MAP) { //$NON-NLS-1$

    @Override
    public void accept(IGeometryTypeVisitor visitor) {
      visitor.visitRasterWebMap(this);
    }

    @Override
    public boolean isPoint() {
      return false;
    }
  };

  public static final GeometryTypeEnum POINT_WEB_MAP = new GeometryTypeEnum("PointWebMap", 3, BaseGeometryType.POINT, GeometryType.POINT_WEB_MAP) { //$NON-NLS-1$

    @Override
    public void accept(IGeometryTypeVisitor visitor) {
      visitor.visitPointWebMap(this);
    }

    @Override
    public boolean isPoint() {
      return true;
    }
  };

  public static final GeometryTypeEnum LINE_WEB_MAP = new GeometryTypeEnum("LineWebMap", 4, BaseGeometryType.LINE, GeometryType.LINE_WEB_MAP) { //$NON-NLS-1$

    @Override
    public void accept(IGeometryTypeVisitor visitor) {
      visitor.visitLineWebMap(this);
    }

    @Override
    public boolean isPoint() {
      return false;
    }
  };

  public static final GeometryTypeEnum SURFACE_WEB_MAP = new GeometryTypeEnum("SurfaceWebMap", 5, BaseGeometryType.POLYGON, GeometryType.SURFACE_WEB_MAP) { //$NON-NLS-1$

    @Override
    public void accept(IGeometryTypeVisitor visitor) {
      visitor.visitSurfaceWebMap(this);
    }

    @Override
    public boolean isPoint() {
      return false;
    }
  };

  public static final GeometryTypeEnum WEB_MAP_SERVICE = new GeometryTypeEnum("WebMapService", 6, null, GeometryType.WEB_MAP_SERVICE) { //$NON-NLS-1$

    @Override
    public void accept(IGeometryTypeVisitor visitor) {
      visitor.visitWebMapService(this);
    }

    @Override
    public boolean isPoint() {
      return false;
    }
  };

  private final int dataType;
  private final String name;
  private final BaseGeometryType baseType;
  private final GeometryType undeprecatedType;

  /**
   * The constructor is private, so the constants' anonymous subclasses are the only instances, and
   * each one is appended to ALL in declaration order.
   */
  private GeometryTypeEnum(
      String name,
      int dataType,
      BaseGeometryType baseType,
      GeometryType undeprecatedType) {
    ALL.add(this);
    this.undeprecatedType = undeprecatedType;
    this.name = name;
    this.dataType = dataType;
    this.baseType = baseType;
  }

  /**
   * The numeric type code of this geometry type.
   */
  public int getDataType() {
    return dataType;
  }

  @Override
  public String toString() {
    return name;
  }

  /**
   * Serialization calls this after reading an instance and substitutes the registered constant
   * with the same code, so == comparisons keep working on deserialized values; an unknown code
   * makes deserialization fail with IllegalArgumentException.
   */
  public Object readResolve() {
    return getByDataType(dataType);
  }

  /**
   * @throws IllegalArgumentException if the datatype is not known (i.e. not a predefined geometry
   *           type)
   */
  public static GeometryTypeEnum getByDataType(int dataType) {

    // This check runs before the list scan, so 1001 resolves to RASTER even though RASTER's own
    // code is 65536. For example, 256 yields SURFACE from the scan, and 7 matches nothing and
    // throws.
    if (dataType == DB_RASTER_TYPE_ID) {
      return RASTER;
    }

    // Linear scan in registration order; because the codes are unique, the first match is the only
    // one.
    Iterator<GeometryTypeEnum> iter = ALL.iterator();
    while (iter.hasNext()) {
      GeometryTypeEnum element = iter.next();
      if (element.getDataType() == dataType) {
        return element;
      }
    }
    throw new IllegalArgumentException("Unknown geometry datatype '" + dataType + "'"); //$NON-NLS-1$ //$NON-NLS-2$
  }

  public abstract void accept(IGeometryTypeVisitor visitor);

  public static GeometryTypeEnum[] getAll() {
    // Returns a new array on each call, in declaration order from NONE to WEB_MAP_SERVICE, so
    // callers can change it without touching the registry.
    return ALL.toArray(new GeometryTypeEnum[ALL.size()]);
  }

  /**
   * True only for POINT and POINT_WEB_MAP.
   */
  public abstract boolean isPoint();

  /**
   * Null for NONE, RASTER, TEXT, COMPLEX, RASTER_WEB_MAP and WEB_MAP_SERVICE, so callers must
   * handle that case.
   */
  public BaseGeometryType getBaseType() {
    return baseType;
  }

  public GeometryType getUndeprecatedType() {
    return undeprecatedType;
  }

  public static GeometryTypeEnum getByUndeprecatedType(GeometryType geometryType) {
    // Matches by identity and returns the first constant in declaration order whose GeometryType
    // is the argument; when nothing matches it throws rather than returning null.
    for (GeometryTypeEnum deprecatedOne : getAll()) {
      if (deprecatedOne.getUndeprecatedType() == geometryType) {
        return deprecatedOne;
      }
    }
    throw new IllegalArgumentException("No deprecated geometry type found for " + geometryType);
  }

}
