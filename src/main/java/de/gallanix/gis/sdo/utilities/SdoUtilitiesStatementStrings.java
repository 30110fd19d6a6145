/*
 * Declares named SQL statement strings as public static fields with no initial values. The static
 * initializer passes this class to the inherited initializeMessages when the class loads.
 */
package de.gallanix.gis.sdo.utilities;

import de.gallanix.lib.db.sql.AbstractStatementStrings;

public class SdoUtilitiesStatementStrings extends AbstractStatementStrings {

  public static String GEO_LAYER_BOUNDING_BOX_FROM_INDEX_STATEMENT;

  public static String GEO_SRID_STATEMENT;

  public static String GEO_DIMINFO_STATEMENT;

  public static String GEO_COLUMN_NAME_STATEMENT;

  public static String ALL_DATA_STATEMENT;

  public static String USER_TABLE_NAMES_STATEMENT;

  public static String SDO_GEOMETRYTYPE_STATEMENT;

  public static String SDO_GEOMETRY_FROM_LINE_STATEMENT;

  public static String CallableGeometryValidationStatement;

  static {
    // This runs once, on first use of the class, before any outside code can read one of the
    // fields above.
    initializeMessages(SdoUtilitiesStatementStrings.class);
  }

}
