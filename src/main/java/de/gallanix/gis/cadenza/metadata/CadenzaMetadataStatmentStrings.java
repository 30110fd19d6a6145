package de.gallanix.gis.cadenza.metadata;

import de.gallanix.lib.db.sql.AbstractStatementStrings;

/**
 * Holds SQL statement texts as public static fields of this class.
 */
public class CadenzaMetadataStatmentStrings extends AbstractStatementStrings {
  
  public static String CreateCadenzaMetadataTableStatement; 
  
  /**
   * SQL-statement to validate the schema of metadata table
   */
  public static String CadenzaMatadataValidationStatement; 
  
  /**
   * SQL-statement to validate the schema of mview_cdz_metadata
   */
  public static String MaterializedViewValidationStatement; 
  
  static {
    // The fields are assigned nowhere else in this class, so they depend on this call running when
    // the class loads.
    initializeMessages(CadenzaMetadataStatmentStrings.class);
  }
}
