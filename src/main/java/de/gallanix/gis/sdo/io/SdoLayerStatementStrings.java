/*
 * Holds SQL statement texts for reading SDO layers, constraints and attributes as public static
 * strings filled in by the inherited initializeMessages when the class loads.
 */
package de.gallanix.gis.sdo.io;

import de.gallanix.lib.db.sql.AbstractStatementStrings;

public class SdoLayerStatementStrings extends AbstractStatementStrings {

  public static String SdoLayerStatement;

  public static String SdoLayersStatement;

  public static String SdoLayersStatement101;

  public static String SdoLayerStatement101;

  public static String ConstrainStatement;

  public static String AttributesStatement;

  static {
    initializeMessages(SdoLayerStatementStrings.class);
  }
}
