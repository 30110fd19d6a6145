/*
 * Checks whether the current database user owns the dc_sdoquery.compressgeom procedure that the
 * query translator calls for generalized geometry reads.
 */
package gis.spatialadapter.adapters.oraspatial;

import de.gallanix.lib.db.sql.DbUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.gallanix.commons.core.util.Ensure;

public class OraSpatialExtensionUtilities{
  private final static Logger logger = Logging.getLogger(OraSpatialExtensionUtilities.class);

  public static boolean isGeneralizedLoadAvailable(Connection conn) throws SQLException{
    // A null connection is rejected before any statement is prepared.
    Ensure.ensureArgumentNotNull(conn);
   
    // state variables
    ResultSet resultSet = null;
    PreparedStatement statement = null;
    
    try{
      // query the number of available objects
      String sqlStatement = "SELECT count(*) " + 
      		" FROM user_procedures" +
      		" WHERE object_name = 'DC_SDOQUERY' " +
      		"  AND procedure_name = 'COMPRESSGEOM'";
      logger.debug("SELECT count(*) " + 
          " FROM user_procedures" +
          " WHERE object_name = 'DC_SDOQUERY' " +
          "  AND procedure_name = 'COMPRESSGEOM'");
      
      // query the result
      statement = conn.prepareStatement(sqlStatement);
      // Returns false when execute reports no result set or the count query returns no row.
      if (!statement.execute()) return false;
      resultSet = statement.getResultSet();
      if (!resultSet.next()) return false;
      // Only a count of exactly one means available, so zero or several matches give false.
      return resultSet.getInt(1) == 1;
     }
    finally{
      // The result set and statement are closed on every exit, including the early returns.
      DbUtilities.close(resultSet);
      DbUtilities.close(statement);
    }
  }
}
