/*
 * Maps PostGIS geometry type names and numeric type ids to enum constants, and dispatches each
 * constant to its visitor method through accept. Lookups by name, id or PGgeometry fall back to
 * UNKNOWN instead of throwing, so callers must handle UNKNOWN as a normal result.
 */
package de.gallanix.gis.postgis.geometry;

import org.postgis.PGgeometry;

public enum PostGisGeometryType {
  GEOMETRYCOLLECTION(7) {
    @Override
    public <T, E extends Exception> void accept(IPostGisGeometryTypeVisitor<T, E> visitor) throws E {
      visitor.visitGeometryCollection();
    }
  },
  LINESTRING(2) {
    @Override
    public <T, E extends Exception> void accept(IPostGisGeometryTypeVisitor<T, E> visitor) throws E {
      visitor.visitLineString();
    }
  },
  LINEARRING(0) {
    @Override
    public <T, E extends Exception> void accept(IPostGisGeometryTypeVisitor<T, E> visitor) throws E {
      visitor.visitLinearRing();
    }
  },
  MULTILINESTRING(5) {
    @Override
    public <T, E extends Exception> void accept(IPostGisGeometryTypeVisitor<T, E> visitor) throws E {
      visitor.visitMultiLineString();
    }
  },
  MULTIPOINT(4) {
    @Override
    public <T, E extends Exception> void accept(IPostGisGeometryTypeVisitor<T, E> visitor) throws E {
      visitor.visitMultiPoint();
    }
  },
  MULTIPOLYGON(6) {
    @Override
    public <T, E extends Exception> void accept(IPostGisGeometryTypeVisitor<T, E> visitor) throws E {
      visitor.visitMultiPolygon();
    }
  },
  POINT(1) {
    @Override
    public <T, E extends Exception> void accept(IPostGisGeometryTypeVisitor<T, E> visitor) throws E {
      visitor.visitPoint();
    }
  },
  POLYGON(3) {
    @Override
    public <T, E extends Exception> void accept(IPostGisGeometryTypeVisitor<T, E> visitor) throws E {
      visitor.visitPolygon();
    }
  },
  UNKNOWN(-1) {
    @Override
    public <T, E extends Exception> void accept(IPostGisGeometryTypeVisitor<T, E> visitor) throws E {
      visitor.visitUnkown();
    }
  };

  /**
   * Numeric geometry type id searched by getByTypeId; UNKNOWN carries -1 and LINEARRING carries 0.
   */
  private final int typeId;

  public static PostGisGeometryType getByName(String name) {
    if (name == null) {
      return UNKNOWN;
    }
    // Surrounding whitespace is dropped first, so " POLYGON " still resolves to POLYGON.
    String trimmedName = name.trim();
    try {
      // A trailing upper-case M is removed before lookup, so "POINTM" gives POINT. The M test runs
      // before upper-casing: "pointm" keeps its m, becomes "POINTM", valueOf throws and the result
      // is UNKNOWN.
      return trimmedName.endsWith("M") ? valueOf(trimmedName.substring(0, trimmedName.length() - 1).toUpperCase())
          : valueOf(trimmedName.toUpperCase());
    } catch (IllegalArgumentException e) {
      return UNKNOWN;
    }
  }

  public static PostGisGeometryType getByTypeId(int id) {
    // Linear scan in declaration order; ids are distinct, so at most one constant matches.
    for (PostGisGeometryType postGisGeometryType : values()) {
      if (postGisGeometryType.typeId == id) {
        return postGisGeometryType;
      }
    }
    return UNKNOWN;
  }

  private PostGisGeometryType(int typeId) {
    this.typeId = typeId;
  }

  public abstract <T, E extends Exception> void accept(IPostGisGeometryTypeVisitor<T, E> visitor) throws E;

  public int getTypeId() {
    return typeId;
  }

  /**
   * Ignores the constant it is called on. True if the registered type ends in M in any case, or if
   * there are four coordinates (x, y, z, m); a null registeredType throws NullPointerException.
   */
  public boolean isMeasured(String registeredType, int coordinateDimension) {
    return registeredType.toUpperCase().endsWith("M") || (coordinateDimension == 4);
  }

  public static PostGisGeometryType getByGeometry(PGgeometry geometry) {
    // The type comes from the numeric geo type id of the wrapped PGgeometry.
    PostGisGeometryType postGisGeometryType = getByTypeId(geometry.getGeoType());
    if (geometry.getGeometry().isMeasured()) {
      postGisGeometryType = getByName(postGisGeometryType.name());
    }
    return postGisGeometryType;
  }

}
