/*
 * Holds one public static String per SQL statement used by pessimistic SDO edit sessions. The
 * static initializer below passes this class to AbstractStatementStrings.initializeMessages when
 * the class is first initialized. Until that call runs, each of these fields is null.
 */
package net.gallanix.gis.sdo.cadenza.pessimistic.edit.sql;

import de.gallanix.lib.db.sql.AbstractStatementStrings;

public class PessemisticSdoEditSessionStatementStrings extends AbstractStatementStrings {
  public static String CallableInitializeMetadataTablesStatement;
  public static String CallableAddPessimisticSessionStatement;
  public static String CallableCommitFeaturesStatement;
  public static String CallableCleanupStatement;
  public static String IsSessionActiveStatement;
  public static String IsObjectEditableStatement;
  public static String IsObjectLockedStatement;
  public static String GetPessimisticStagtingTableStatement;
  public static String GetIdForLockedObjectsStatement;
  public static String CopyObjectToStagingTableStatement;
  public static String ExistsSessionForUserOnLayer;
  public static String GetIdForLockedObjectsInteracteWithRectangelStatement;

  static {
    // Runs once, at class initialization, before any code outside this class can read the fields
    // above.
    initializeMessages(PessemisticSdoEditSessionStatementStrings.class);
  }
}
