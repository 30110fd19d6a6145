/*
 * Maps SDO element type codes to constants that each dispatch to one ISdoElementTypeVisitor
 * callback, so callers such as the polygon builder branch by visiting instead of switching on
 * codes.
 */
package de.gallanix.gis.sdo;

public enum SdoElementType {

  LINE_STRING(2) {
    @Override
    public void accept(ISdoElementTypeVisitor visitor) {
      visitor.visitLineString(this);
    }
  },

  POLYGON(3) {
    @Override
    public void accept(ISdoElementTypeVisitor visitor) {
      visitor.visitPolygon(this);
    }
  },

  POLYGON_EXTERIOR(1003) {
    @Override
    public void accept(ISdoElementTypeVisitor visitor) {
      visitor.visitExteriorRing(this);
    }
  },

  POLYGON_INTERIOR(2003) {
    @Override
    public void accept(ISdoElementTypeVisitor visitor) {
      visitor.visitInteriorRing(this);
    }
  };

  private final int sdoType;

  private SdoElementType(final int sdoType) {
    this.sdoType = sdoType;
  }

  public int getSdoType() {
    return sdoType;
  }

  public abstract void accept(final ISdoElementTypeVisitor visitor);

  /**
   * Needs an exact code match, unlike the last-digit match in SdoGeometryType. For example, 1003
   * finds POLYGON_EXTERIOR, but 1002 throws IllegalArgumentException.
   */
  public static SdoElementType getBySdoType(final int sdoType) {
    for (final SdoElementType geometryType : SdoElementType.values()) {
      if (geometryType.getSdoType() == sdoType) {
        return geometryType;
      }
    }
    throw new IllegalArgumentException("Unkown elementtype for sdotype '" + sdoType + "'"); //$NON-NLS-1$ //$NON-NLS-2$
  }
}
