/*
 * Decides from the table's constraints and the column's type whether a column can serve as a
 * layer's identifier.
 */
package de.gallanix.gis.database.attribute;

import java.util.Iterator;
import java.util.Map;

public class DatabaseAttributeDescriptionUtilities {

  public static boolean isIdentifierAttribute(final Map<String, Constraint> constraints,
      final String columnName,
      final IDatabaseAttributeType attributeType) {
    
    Iterator<Constraint> constraintIterator = constraints.values().iterator();
    while (constraintIterator.hasNext()) {
      Constraint constraint = constraintIterator.next();
      // Needs a numeric type and a one-column primary or unique constraint; a column in a
      // two-column primary key does not qualify.
      if(constraint.contains(columnName) && (constraint.isPrimaryKey() || constraint.isUnique()) && constraint.getNumberOfColumns() == 1 && attributeType.isNumber()){
        return true;
      }
    }
    return false;
  }
}
