/*
 * Maps SDO geometry type codes and names to constants that each dispatch to one
 * ISdoGeometryTypeVisitor callback. The visitor's exception type parameter lets callbacks throw
 * checked exceptions through accept. Lookups by code compare only the last digit of the code.
 */
package de.gallanix.gis.sdo;

import de.gallanix.gis.database.geometry.IDatabaseGeometryType;

public enum SdoGeometryType implements IDatabaseGeometryType {

  COLLECTION(4) {
    @Override
    public <T, E extends Exception> void accept(
        final ISdoGeometryTypeVisitor<T, E> visitor) throws E {
      visitor.visitCollection(this);
    }
  },

  POINT(1) {
    @Override
    public <T, E extends Exception> void accept(
        final ISdoGeometryTypeVisitor<T, E> visitor) throws E {
      visitor.visitPoint(this);
    }
  },

  MULTIPOINT(5) {
    @Override
    public <T, E extends Exception> void accept(
        final ISdoGeometryTypeVisitor<T, E> visitor) throws E {
      visitor.visitMultiPoint(this);
    }
  },

  CURVE(2) {
    @Override
    public <T, E extends Exception> void accept(
        final ISdoGeometryTypeVisitor<T, E> visitor) throws E {
      visitor.visitCurve(this);
    }
  },

  MULTICURVE(6) {
    @Override
    public <T, E extends Exception> void accept(
        final ISdoGeometryTypeVisitor<T, E> visitor) throws E {
      visitor.visitMultiCurve(this);
    }
  },

  POLYGON(3) {
    @Override
    public <T, E extends Exception> void accept(
        final ISdoGeometryTypeVisitor<T, E> visitor) throws E {
      visitor.visitPolygon(this);
    }
  },

  MULTIPOLYGON(7) {
    @Override
    public <T, E extends Exception> void accept(
        final ISdoGeometryTypeVisitor<T, E> visitor) throws E {
      visitor.visitMultiPolygon(this);
    }
  },

  UNKOWN(0) {
    @Override
    public <T, E extends Exception> void accept(
        final ISdoGeometryTypeVisitor<T, E> visitor) throws E {
          visitor.visitUnkown(this);
    }
  };


  private final int sdoType;

  private SdoGeometryType(final int sdoType) {
    this.sdoType = sdoType;
  }

  public int getSdoType() {
    return sdoType;
  }

  public abstract <T, E extends Exception> void accept(
      final ISdoGeometryTypeVisitor<T, E> visitor) throws E;

  /**
   * Returns null for a null or unmatched name. LINE and MULTILINE are accepted as aliases for
   * CURVE and MULTICURVE. These aliases are compared without trimming, while enum names are
   * compared after trimming, so " line" finds nothing but " curve " finds CURVE.
   */
  public static SdoGeometryType getBySdoTypeName(final String name) {
    if (name != null) {
      if (name.equalsIgnoreCase("LINE")) { //$NON-NLS-1$
        return CURVE;
      }
      if (name.equalsIgnoreCase("MULTILINE")) { //$NON-NLS-1$
        return MULTICURVE;
      }
      for (final SdoGeometryType type : SdoGeometryType.values()) {
        if (name.trim().equalsIgnoreCase(type.name())) {
          return type;
        }
      }
    }
    return null;
  }

  /**
   * Throwing form of the lookup below, for callers that treat an unmatched code as an error.
   */
  public static SdoGeometryType getBySdoType(final int sdoType) {
    SdoGeometryType returnType = getBySdoTypeIfValidOrNull(sdoType);
    if (returnType == null) {
      throw new IllegalArgumentException(
          "Unkown geometrytype for sdotype '" + sdoType + "'"); //$NON-NLS-1$ //$NON-NLS-2$
    }
    return returnType;
  }

  public static SdoGeometryType getBySdoTypeIfValidOrNull(final int sdoType) {
    // the last digit of the SDO type code denotes the geometry type
    final int reducedType = sdoType % 10;
    for (final SdoGeometryType geometryType : SdoGeometryType.values()) {
      if (geometryType.getSdoType() == reducedType) {
        return geometryType;
      }
    }
    return null;
  }
}
