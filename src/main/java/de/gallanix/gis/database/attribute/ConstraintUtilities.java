/*
 * Reads a table's constraints from a caller-supplied query into a map keyed by constraint name,
 * and tells whether a column belongs to a primary-key constraint in such a map.
 */
package de.gallanix.gis.database.attribute;

import de.gallanix.lib.db.sql.DbUtilities;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ConstraintUtilities {

  /**
   * True as soon as any primary-key constraint lists the column, whether that key covers one
   * column or several; false for an empty map.
   */
  public static boolean isPrimaryKey(final Map<String, Constraint> constraints,
      final String columnName) {
    Iterator<Constraint> constraintIterator = constraints.values().iterator();
    while (constraintIterator.hasNext()) {
      Constraint constraint = constraintIterator.next();
      if (constraint.isPrimaryKey() && constraint.contains(columnName)) {
        return true;
      }
    }
    return false;
  }

  public static Map<String, Constraint> readConstraintTypes(final Connection connection,
      final String selectStatement,
      final String schemaName, final String tableName) throws SQLException {

    PreparedStatement statement = null;
    ResultSet resultSet = null;

    try {
      Map<String, Constraint> constraints = new HashMap<String, Constraint>();
      // The query must take the schema name as parameter 1 and the table name as parameter 2, and
      // return column name, constraint name and type id in that column order.
      statement = connection.prepareStatement(selectStatement);
      statement.setString(1, schemaName);
      statement.setString(2, tableName);
      // If execute yields no result set, the map is returned empty.
      if (statement.execute()) {
        resultSet = statement.getResultSet();
        while (resultSet.next()) {
          String columnName = resultSet.getString(1);
          String constraintName = resultSet.getString(2);
          ConstraintType constraintType = ConstraintType
              .getTypeById(resultSet.getString(3));
          // Rows sharing a constraint name merge into one Constraint; e.g. rows (A, C1, t) and (B,
          // C1, t) give C1 with columns A and B and a count of 2. The type from the first row for
          // a name is kept.
          Constraint constraint = getConstraint(constraints, constraintName, constraintType);
          constraint.addColumn(columnName);
        }
      }
      return constraints;
    } finally {
      // Runs even when reading fails, closing the result set before its statement.
      DbUtilities.close(resultSet);
      DbUtilities.close(statement);
    }
  }

  private static Constraint getConstraint(final Map<String, Constraint> constraints, final String constraintName, final ConstraintType constraintType) {
    Constraint constraint = constraints.get(constraintName);
    if(constraint == null){
      constraint = new Constraint(constraintName, constraintType);
      constraints.put(constraintName, constraint);
    }
    return constraint;
  }
  
}
