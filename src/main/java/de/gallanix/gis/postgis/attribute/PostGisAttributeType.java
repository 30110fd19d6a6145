/*
 * Enumerates the PostgreSQL column types the module tells apart, each with a type code, an
 * editable flag and a number flag, and each dispatching to its own visitor method. getTypeByName
 * maps a database type name to a constant: it checks the geometry, integer and float/numeric names
 * first, then matches the name against the constant names, and falls back to OTHER.
 */
package de.gallanix.gis.postgis.attribute;

import de.gallanix.gis.database.attribute.IDatabaseAttributeType;

import net.gallanix.commons.core.util.Ensure;

public enum PostGisAttributeType implements IDatabaseAttributeType {
  NUMBER((byte) 10, true, true) {
    @Override
    public <T, E extends Exception> T accept(IPostGisAttributeTypeVisitor<T, E> visitor) throws E {
      return visitor.visitNumber();
    }
  },
  BIGINT((byte) 5, true, true) {
    @Override
    public <T, E extends Exception> T accept(IPostGisAttributeTypeVisitor<T, E> visitor) throws E {
      return visitor.visitBigInt();
    }
  },
  VARCHAR((byte) 8, true, false) {
    @Override
    public <T, E extends Exception> T accept(IPostGisAttributeTypeVisitor<T, E> visitor) throws E {
      return visitor.visitVarChar();
    }
  },

  VARCHAR2((byte) 8, true, false) {
    @Override
    public <T, E extends Exception> T accept(IPostGisAttributeTypeVisitor<T, E> visitor) throws E {
      return visitor.visitVarChar();
    }
  },

  /**
   * Shares code 8 with VARCHAR and VARCHAR2, so the converter maps all three to the same core
   * type, but it visits visitChar rather than visitVarChar.
   */
  CHAR((byte) 8, true, false) {
    @Override
    public <T, E extends Exception> T accept(IPostGisAttributeTypeVisitor<T, E> visitor) throws E {
      return visitor.visitChar();
    }
  },
  DATE((byte) 9, true, false) {
    @Override
    public <T, E extends Exception> T accept(IPostGisAttributeTypeVisitor<T, E> visitor) throws E {
      return visitor.visitDate();
    }
  },
  /**
   * Shares DATE's code 9, but unlike DATE it is not editable.
   */
  TIMESTAMP((byte) 9, false, false) {
    @Override
    public <T, E extends Exception> T accept(IPostGisAttributeTypeVisitor<T, E> visitor) throws E {
      return visitor.visitTimeStamp();
    }
  },
  PG_GEOMETRY((byte) 100, true, false) {
    @Override
    public <T, E extends Exception> T accept(IPostGisAttributeTypeVisitor<T, E> visitor) throws E {
      return visitor.visitPgGeometry();
    }
  },
  /**
   * Fallback for any name that getTypeByName cannot match; it is neither editable nor a number.
   */
  OTHER((byte) 0, false, false) {
    @Override
    public <T, E extends Exception> T accept(IPostGisAttributeTypeVisitor<T, E> visitor) throws E {
      return visitor.visitOther();
    }
  };

  private final byte attributeTypeCode;
  private final boolean isEditable;

  private final boolean isNumber;

  private PostGisAttributeType(byte attributeTypeCode, boolean isEditable, boolean isNumber) {
    this.attributeTypeCode = attributeTypeCode;
    this.isEditable = isEditable;
    this.isNumber = isNumber;
  }

  /**
   * Each constant overrides this to call its own visitor method, so a switch over the type can be
   * written as a visitor whose checked exception type E is chosen by the caller.
   */
  public abstract <T, E extends Exception> T accept(IPostGisAttributeTypeVisitor<T, E> visitor) throws E;

  public static PostGisAttributeType getTypeByName(String typeName) {
    Ensure.ensureArgumentNotNull(typeName);
    try {
      // PostgreSQL names the PostGIS geometry type "geometry", which is the constant PG_GEOMETRY.
      if ("geometry".equalsIgnoreCase(typeName.trim())) {
        return PG_GEOMETRY;
      }
      // PostgreSQL names its integer types int2, int4 and int8, and its other number types
      // float4, float8 and numeric.
      if (typeName.trim().toLowerCase().matches("int[248]")) {
        return BIGINT;
      }
      if (typeName.trim().toLowerCase().matches("float[48]|numeric")) {
        return NUMBER;
      }
      // The size in parentheses is cut off, so "varchar(255)" becomes "VARCHAR"; the cut index
      // comes from the trimmed name, and replacing spaces with underscores keeps the length, so it
      // still lines up.
      if (typeName.contains("(")) {
        return valueOf(typeName.trim().replace(' ', '_').substring(0, typeName.trim().indexOf("(")).toUpperCase());
      } else {
        // Spaces become underscores before the lookup, so "character varying" is looked up as
        // CHARACTER_VARYING, finds no constant and ends up as OTHER.
        return valueOf(typeName.trim().replace(' ', '_').toUpperCase());
      }

    } catch (IllegalArgumentException e) {
      return OTHER;
    }
  }

  /**
   * The converter passes this code to AttributeMetaData.convertToCadenzaAttributeType to pick the
   * core attribute type.
   */
  public byte getAttributeTypeCode() {
    return attributeTypeCode;
  }

  public boolean isEditable() {
    return isEditable;
  }

  @Override
  public boolean isNumber() {
    return isNumber;
  }
}
