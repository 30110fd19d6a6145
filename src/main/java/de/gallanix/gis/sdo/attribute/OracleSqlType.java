package de.gallanix.gis.sdo.attribute;

import java.sql.Types;

/**
 * JDBC type code and Oracle type name of a column type, as needed to bind SQL NULL.
 */
public enum OracleSqlType {

  NUMBER(Types.NUMERIC, "NUMBER"), //$NON-NLS-1$
  VARCHAR2(Types.VARCHAR, "VARCHAR2"), //$NON-NLS-1$
  CHAR(Types.CHAR, "CHAR"), //$NON-NLS-1$
  DATE(Types.DATE, "DATE"), //$NON-NLS-1$
  TIMESTAMP(Types.TIMESTAMP, "TIMESTAMP"), //$NON-NLS-1$
  SDO_GEOMETRY(Types.STRUCT, "MDSYS.SDO_GEOMETRY"), //$NON-NLS-1$
  OTHER(Types.OTHER, null);

  private final int code;
  private final String name;

  private OracleSqlType(int code, String name) {
    this.code = code;
    this.name = name;
  }

  /**
   * The code of java.sql.Types.
   */
  public int getCode() {
    return code;
  }

  /**
   * The Oracle type name; null where the driver needs none.
   */
  public String getName() {
    return name;
  }
}
