/*
 * Enumerates geometry kinds and ties each to a core GeometryType. Single and multi variants share
 * one core type, and UNSET maps to NONE. getByName turns a stored text value into a constant.
 * accept calls the one visitor method that matches the constant, so callers can branch on the kind
 * without a switch.
 */
package de.gallanix.gis.cadenza.geometry;

import de.gallanix.gis.core.geometry.GeometryType;

public enum CadenzaGeometryType {
  UNSET(GeometryType.NONE) {
    @Override
    public <T, E extends Exception> void accept(ICadenzaGeometryTypeVisitor<T, E> visitor)
          throws E {
      visitor.visitUnset();
    }
  },
  POINT(GeometryType.POINT) {
    @Override
    public <T, E extends Exception> void accept(ICadenzaGeometryTypeVisitor<T, E> visitor)
          throws E {
      visitor.visitPoint();
    }
  },
  /**
   * Because MULTIPOINT and POINT share GeometryType.POINT, getGeometryType alone cannot tell them
   * apart; use accept or the constant itself when the multi form matters.
   */
  MULTIPOINT(GeometryType.POINT) {
    @Override
    public <T, E extends Exception> void accept(ICadenzaGeometryTypeVisitor<T, E> visitor)
          throws E {
      visitor.visitMultiPoint();
    }
  },
  LINE(GeometryType.LINE) {
    @Override
    public <T, E extends Exception> void accept(ICadenzaGeometryTypeVisitor<T, E> visitor)
          throws E {
      visitor.visitLine();
    }
  },
  MULTILINE(GeometryType.LINE) {
    @Override
    public <T, E extends Exception> void accept(ICadenzaGeometryTypeVisitor<T, E> visitor)
          throws E {
      visitor.visitMultiLine();
    }
  },
  POLYGON(GeometryType.POLYGON) {
    @Override
    public <T, E extends Exception> void accept(ICadenzaGeometryTypeVisitor<T, E> visitor)
          throws E {
      visitor.visitPolygon();
    }
  },
  MULTIPOLYGON(GeometryType.POLYGON) {
    @Override
    public <T, E extends Exception> void accept(ICadenzaGeometryTypeVisitor<T, E> visitor)
          throws E {
      visitor.visitMultiPolygon();
    }
  };

  private final GeometryType geometryType;

  private CadenzaGeometryType(GeometryType geometryType) {
    this.geometryType = geometryType;
  }

  public GeometryType getGeometryType() {
    return geometryType;
  }

  /**
   * Trims the input and compares it, ignoring case, with each constant name, so " multiline "
   * yields MULTILINE. Null, empty or unknown text yields UNSET, never null or an exception.
   */
  public static CadenzaGeometryType getByName(String name) {
    if (name != null) {
      for (CadenzaGeometryType type : values()) {
        if (name.trim().equalsIgnoreCase(type.name())) {
          return type;
        }
      }
    }
    return CadenzaGeometryType.UNSET;
  }

  /**
   * Each constant overrides this to call exactly its own visitor method; any exception the visitor
   * throws passes straight through.
   */
  public abstract <T, E extends Exception> void accept(ICadenzaGeometryTypeVisitor<T, E> visitor)
        throws E;

}
