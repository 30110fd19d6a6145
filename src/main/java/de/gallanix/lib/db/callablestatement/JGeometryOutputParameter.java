/*
 * Reads an Oracle SDO_GEOMETRY OUT parameter from a stored call. setOnCallableStatement registers
 * the slot as a STRUCT of MDSYS.SDO_GEOMETRY before execution, getFromCallableStatement converts
 * the returned STRUCT with JGeometry.load, and getValue stays null until then.
 */
package de.gallanix.lib.db.callablestatement;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;

import oracle.spatial.geometry.JGeometry;
import oracle.sql.STRUCT;

public class JGeometryOutputParameter implements ICallableStatementOutputParameter {

  private JGeometry value;

  @Override
  public void getFromCallableStatement(final CallableStatement statement, final int parameterIndex)
      throws SQLException {
    value = JGeometry.load((STRUCT) statement.getObject(parameterIndex));
  }

  @Override
  public void setOnCallableStatement(final CallableStatement statement, final int index) throws SQLException {
    statement.registerOutParameter(index, Types.STRUCT, "MDSYS.SDO_GEOMETRY");
  }

  public JGeometry getValue() {
    return this.value;
  }
}
