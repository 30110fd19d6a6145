/*
 * Lists the geometry kinds of the model, each tied to an integer data code and a default
 * SimpleGeometryType. getByDataType turns an integer code into a constant, and it also accepts one
 * extra raster code. The constant then either hands itself to an IGeometryTypeVisitor through
 * accept or reports its simple and base shape kinds. It gets the base kind by asking the stored
 * SimpleGeometryType for its BaseGeometryType.
 */
package de.gallanix.gis.core.geometry;

public enum GeometryType {

  NONE(0, SimpleGeometryType.UNKNOWN) {
    @Override
    public <T, E extends Exception> void accept(
                          final IGeometryTypeVisitor<T, E> visitor) throws E {
      visitor.visitNone(this);
    }

    @Override
    public boolean isPoint() {
      return false;
    }
  },
  POINT(1, SimpleGeometryType.MULTIPOINT) {
    @Override
    public <T, E extends Exception> void accept(
                          final IGeometryTypeVisitor<T, E> visitor) throws E {
      visitor.visitPoint(this);
    }

    @Override
    public boolean isPoint() {
      return true;
    }
  },
  LINE(128, SimpleGeometryType.MULTILINESTRING) {
    @Override
    public <T, E extends Exception> void accept(
                          final IGeometryTypeVisitor<T, E> visitor) throws E {
      visitor.visitLine(this);
    }

    @Override
    public boolean isPoint() {
      return false;
    }
  },
  POLYGON(256, SimpleGeometryType.MULTIPOLYGON) {
    @Override
    public <T, E extends Exception> void accept(
                          final IGeometryTypeVisitor<T, E> visitor) throws E {
      visitor.visitSurface(this);
    }

    @Override
    public boolean isPoint() {
      return false;
    }
  },
  RASTER(65536, SimpleGeometryType.UNKNOWN) {
    @Override
    public <T, E extends Exception> void accept(
                          final IGeometryTypeVisitor<T, E> visitor) throws E {
      visitor.visitRaster(this);
    }

    @Override
    public boolean isPoint() {
      return false;
    }
  },
  TEXT(16777216, SimpleGeometryType.UNKNOWN) {
    @Override
    public <T, E extends Exception> void accept(
                          final IGeometryTypeVisitor<T, E> visitor) throws E {
      visitor.visitText(this);
    }

    @Override
    public boolean isPoint() {
      return false;
    }
  },
  COMPLEX(268435456, SimpleGeometryType.COLLECTION) {
    @Override
    public <T, E extends Exception> void accept(
                          final IGeometryTypeVisitor<T, E> visitor) throws E {
      visitor.visitComplex(this);
    }

    @Override
    public boolean isPoint() {
      return false;
    }
  },
  RASTER_WEB_MAP(2, SimpleGeometryType.UNKNOWN) {
    @Override
    public <T, E extends Exception> void accept(
        final IGeometryTypeVisitor<T, E> visitor) throws E {
      visitor.visitRasterWebMap(this);
    }

    @Override
    public boolean isPoint() {
      return false;
    }

  },
  POINT_WEB_MAP(3, SimpleGeometryType.MULTIPOINT) {
    @Override
    public <T, E extends Exception> void accept(
        final IGeometryTypeVisitor<T, E> visitor) throws E {
      visitor.visitPointWebMap(this);
    }

    @Override
    public boolean isPoint() {
      return true;
    }

  },
  LINE_WEB_MAP(4, SimpleGeometryType.MULTILINESTRING) {
    @Override
    public <T, E extends Exception> void accept(
        final IGeometryTypeVisitor<T, E> visitor) throws E {
      visitor.visitLineWebMap(this);
    }

    @Override
    public boolean isPoint() {
      return false;
    }

  },
  SURFACE_WEB_MAP(5, SimpleGeometryType.MULTIPOLYGON) {
    @Override
    public <T, E extends Exception> void accept(
        final IGeometryTypeVisitor<T, E> visitor) throws E {
      visitor.visitSurfaceWebMap(this);
    }

    @Override
    public boolean isPoint() {
      return false;
    }

  },
  WEB_MAP_SERVICE(6, SimpleGeometryType.UNKNOWN) {
    @Override
    public <T, E extends Exception> void accept(
        final IGeometryTypeVisitor<T, E> visitor) throws E {
      visitor.visitWebMapService(this);
    }

    @Override
    public boolean isPoint() {
      return false;
    }
  };

  /**
   * Extra code that getByDataType maps to RASTER. It matches no constant's own data code, so
   * getDataType on RASTER still returns 65536 and this mapping does not round-trip.
   */
  public static final int DB_RASTER_TYPE_ID = 1001;

  /**
   * The codes are distinct across all twelve constants, so the scan in getByDataType can find at
   * most one match.
   */
  private final int dataType;
  /**
   * Never null for any constant here. Constants without a plain shape use UNKNOWN or COLLECTION.
   */
  private final SimpleGeometryType defaultSimpleType;

  GeometryType(
              final int dataType,
              final SimpleGeometryType defaultSimpleType) {
    this.dataType = dataType;
    this.defaultSimpleType = defaultSimpleType;
  }


  public int getDataType() {
    return this.dataType;
  }

  /**
   * Maps an integer code back to a constant. Example: 256 gives POLYGON, 1001 gives RASTER through
   * the early check, and 7 matches nothing and throws IllegalArgumentException naming the code.
   */
  public static GeometryType getByDataType(final int dataType) {
    if (dataType == DB_RASTER_TYPE_ID) {
      return RASTER;
    }
    // Linear scan over the constants in declaration order, so a newly added constant is found
    // without any separate table to update.
    for (final GeometryType element : values()) {
      if (element.getDataType() == dataType) {
        return element;
      }
    }
    throw new IllegalArgumentException(
        "Unknown geometry datatype '" + dataType + "'");
  }

  /**
   * Calls exactly one visitor method chosen by the constant, and POLYGON goes to visitSurface.
   * Nothing is returned here, so callers read the visitor's result with getResult afterwards. Any
   * checked exception of type E thrown by the visitor passes straight through.
   */
  public abstract <T, E extends Exception> void accept(
                                    IGeometryTypeVisitor<T, E> visitor) throws E;

  /**
   * True only for POINT and POINT_WEB_MAP.
   */
  public abstract boolean isPoint();

  /**
   * Delegates through the default simple type. It therefore returns null for NONE, RASTER, TEXT,
   * COMPLEX, RASTER_WEB_MAP and WEB_MAP_SERVICE, whose defaults are UNKNOWN or COLLECTION.
   * Example: LINE_WEB_MAP has default MULTILINESTRING, which gives LINE.
   */
  public BaseGeometryType getBaseType() {
    return defaultSimpleType.getBaseGeometryType();
  }

  public SimpleGeometryType getDefaultSimpleType() {
    return this.defaultSimpleType;
  }

}
