/*
 * Holds an immutable description of one attribute column: its id, display name, type, precision
 * and scale. The id, name and type must be non-null when the object is built. Equality and hashing
 * rest on the column id alone, so two descriptions that share an id but differ in name or type are
 * equal.
 */
package de.gallanix.gis.core.layer;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.ObjectUtilities;

public abstract class AbstractAttributeDescription<T extends IAttributeType> implements IAttributeDescription<T> {

  private final String columnId;
  private final String columnName;
  private final T type;
  private final int precision;
  private final int scale;

  /**
   * Precision and scale are stored unchecked, so zero or negative values pass through as given.
   */
  public AbstractAttributeDescription(String columnId, String columnName, T type, int precision, int scale) {
    Ensure.ensureArgumentNotNull(columnId);
    Ensure.ensureArgumentNotNull(columnName);
    Ensure.ensureArgumentNotNull(type);
    this.columnId = columnId;
    this.columnName = columnName;
    this.type = type;
    this.precision = precision;
    this.scale = scale;
  }

  @Override
  public String getColumnName() {
    return columnName;
  }

  @Override
  public String getColumnId() {
    return columnId;
  }

  @Override
  public int getPrecision() {
    return precision;
  }

  @Override
  public int getScale() {
    return scale;
  }

  @Override
  public T getType() {
    return type;
  }

  @Override
  public int hashCode() {
    return getColumnId().hashCode();
  }

  @Override
  public boolean equals(Object obj) {
    // Any subclass passes this check, so descriptions of different concrete classes are equal when
    // their ids match.
    if (obj instanceof AbstractAttributeDescription) {
      AbstractAttributeDescription<?> other = (AbstractAttributeDescription<?>)obj;
      return ObjectUtilities.equals(other.getColumnId(), columnId);
    }
    return false;
  }
}
