/*
 * Holds one named table constraint, its type and the column names it covers, collected one call at
 * a time through addColumn.
 */
package de.gallanix.gis.database.attribute;

import java.util.ArrayList;
import java.util.List;

public class Constraint {

  private final String constrainName;
  private final ConstraintType constrainType;
  /**
   * Keeps columns in the order added; a column added twice is counted twice by getNumberOfColumns.
   */
  private final List<String> columns = new ArrayList<String>();

  public Constraint(final String constrainName, final ConstraintType constraintType) {
    this.constrainName = constrainName;
    this.constrainType = constraintType;
  }

  public String getConstrainName() {
    return this.constrainName;
  }
  
  public ConstraintType getConstrainType() {
    return this.constrainType;
  }

  public void addColumn(final String columnName) {
    this.columns.add(columnName);
  }

  /**
   * Both type checks call equals on the stored type, so they need a constraint built with a
   * non-null type.
   */
  public boolean isPrimaryKey() {
    return this.constrainType.equals(ConstraintType.PRIMARY_KEY);
  }

  public boolean contains(final String columnName) {
    return this.columns.contains(columnName);
  }

  public boolean isUnique() {
    return this.constrainType.equals(ConstraintType.UNIQUE);
  }

  public int getNumberOfColumns() {
    return this.columns.size();
  }
}
