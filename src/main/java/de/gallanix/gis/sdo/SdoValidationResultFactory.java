/*
 * Builds a validation result from a callable statement that has already run. The code comes from
 * output parameter 5, where a SQL NULL reads as 0, meaning no errors, and the message comes from
 * parameter 6.
 */
package de.gallanix.gis.sdo;

import de.gallanix.gis.gisterm.geometry.validation.IGeometryValidationResult;

import java.sql.CallableStatement;
import java.sql.SQLException;

import oracle.spatial.geometry.JGeometry;
import oracle.sql.STRUCT;

public class SdoValidationResultFactory {

  public IGeometryValidationResult create(JGeometry geometry, CallableStatement statement, STRUCT struct)
      throws SQLException {
    int validationCode = statement.getInt(5);
    return new SdoValidationResult(validationCode, statement.getString(6), getGeometry(geometry, struct));
  }

  protected JGeometry getGeometry(JGeometry geometry, STRUCT struct) throws SQLException {
    // Without a STRUCT the caller's geometry is kept; otherwise the geometry is loaded from the
    // STRUCT.
    if (struct == null) {
      return geometry;
    }
    return JGeometry.load(struct);
  }
}
