package de.gallanix.lib.db.callablestatement;

import java.sql.CallableStatement;
import java.sql.SQLException;

/**
 * An output parameter of a callable statement: registers itself before the call and fetches its
 * value afterwards.
 */
public interface ICallableStatementOutputParameter
{
  /** Registers the out parameter at the index; called before the statement executes. */
  void setOnCallableStatement(CallableStatement statement, int index) throws SQLException;

  /** Reads the value of the out parameter at the index; called after the statement executed. */
  void getFromCallableStatement(CallableStatement statement, int parameterIndex) throws SQLException;
}
