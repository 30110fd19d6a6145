/*
 * Enumerates the SDO column types and gives each a byte code, an editable flag and a number flag.
 * getTypeByName turns names read from the database into constants and falls back to OTHER. Each
 * constant dispatches to its own visitor method through accept, and getSqlType supplies the type
 * used to bind its values.
 */
package de.gallanix.gis.sdo.attribute;

import de.gallanix.gis.database.attribute.IDatabaseAttributeType;

import net.gallanix.commons.core.util.Ensure;

public enum SdoAttributeType implements IDatabaseAttributeType {

  /**
   * Only NUMBER and BIGINT carry the number flag. The byte codes are shared: 8 by the three text
   * types, 9 by DATE and TIMESTAMP, and 0 by ROWID and OTHER, so a code does not identify a single
   * constant.
   */
  NUMBER((byte) 10, true, true) {
    @Override
    public <T, E extends Exception> void accept(ISdoAttributeTypeVisitor<T, E> visitor) throws E {
      visitor.visitNumber();
    }
  },
  BIGINT((byte) 5, true, true) {
    @Override
    public <T, E extends Exception> void accept(ISdoAttributeTypeVisitor<T, E> visitor) throws E {
      visitor.visitBigInt();
    }
  },
  VARCHAR((byte) 8, true, false) {
    @Override
    public <T, E extends Exception> void accept(ISdoAttributeTypeVisitor<T, E> visitor) throws E {
      visitor.visitVarChar();
    }
  },
  VARCHAR2((byte) 8, true, false) {
    @Override
    public <T, E extends Exception> void accept(ISdoAttributeTypeVisitor<T, E> visitor) throws E {
      visitor.visitVarChar();
    }
  },
  CHAR((byte) 8, true, false) {
    @Override
    public <T, E extends Exception> void accept(ISdoAttributeTypeVisitor<T, E> visitor) throws E {
      visitor.visitChar();
    }
  },
  DATE((byte) 9, true, false) {
    @Override
    public <T, E extends Exception> void accept(ISdoAttributeTypeVisitor<T, E> visitor) throws E {
      visitor.visitDate();
    }
  },
  /**
   * Shares DATE's code but, unlike DATE, is marked not editable.
   */
  TIMESTAMP((byte) 9, false, false) {
    @Override
    public <T, E extends Exception> void accept(ISdoAttributeTypeVisitor<T, E> visitor) throws E {
      visitor.visitTimeStamp();
    }
  },
  SDO_GEOMETRY((byte) 100, true, false) {
    @Override
    public <T, E extends Exception> void accept(ISdoAttributeTypeVisitor<T, E> visitor) throws E {
      visitor.visitSdoGeometry();
    }
  },
  /** The address of a table row; it cannot be edited. */
  ROWID((byte) 0, false, false) {
    @Override
    public <T, E extends Exception> void accept(ISdoAttributeTypeVisitor<T, E> visitor) throws E {
      visitor.visitRowId();
    }
  },
  OTHER((byte) 0, false, false) {
    @Override
    public <T, E extends Exception> void accept(ISdoAttributeTypeVisitor<T, E> visitor) throws E {
      visitor.visitOther();
    }
  };

  private final byte attributeTypeCode;
  private final boolean isEditable;
  private final boolean isNumber;

  private SdoAttributeType(byte attributeTypeCode, boolean isEditable, boolean isNumber) {
    this.attributeTypeCode = attributeTypeCode;
    this.isEditable = isEditable;
    this.isNumber = isNumber;
  }

  /**
   * Each constant overrides this to call exactly one visitor method; ROWID goes through
   * visitRowId, whose default forwards to visitOther.
   */
  public abstract <T, E extends Exception> void accept(ISdoAttributeTypeVisitor<T, E> visitor) throws E;

  public static SdoAttributeType getTypeByName(String typeName) {
    Ensure.ensureArgumentNotNull(typeName);
    try {
      // Everything from the first parenthesis on is dropped, so "VARCHAR2(50)" becomes VARCHAR2
      // and "TIMESTAMP(6) WITH TIME ZONE" becomes TIMESTAMP.
      if (typeName.contains("(")) {
        return valueOf(typeName.substring(0, typeName.indexOf("(")).trim().replace(' ', '_').toUpperCase());
      }
      // Spaces become underscores and case is ignored, so "sdo geometry" resolves to SDO_GEOMETRY.
      return valueOf(typeName.trim().replace(' ', '_').toUpperCase());
    }
    catch (IllegalArgumentException e) {
      // Ignore and map to OTHER
    }
    // valueOf rejects any name without a matching constant, so unknown types such as CLOB end up
    // here.
    return SdoAttributeType.OTHER;
  }

  /**
   * The JDBC type used to bind values (and NULL) of this type.
   */
  public OracleSqlType getSqlType() {
    // BIGINT binds as NUMBER and both varchar constants bind as VARCHAR2; ROWID and OTHER reach
    // the default.
    switch (this) {
      case NUMBER:
      case BIGINT:
        return OracleSqlType.NUMBER;
      case VARCHAR:
      case VARCHAR2:
        return OracleSqlType.VARCHAR2;
      case CHAR:
        return OracleSqlType.CHAR;
      case DATE:
        return OracleSqlType.DATE;
      case TIMESTAMP:
        return OracleSqlType.TIMESTAMP;
      case SDO_GEOMETRY:
        return OracleSqlType.SDO_GEOMETRY;
      default:
        return OracleSqlType.OTHER;
    }
  }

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
