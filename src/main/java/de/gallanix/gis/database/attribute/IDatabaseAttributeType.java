package de.gallanix.gis.database.attribute;

public interface IDatabaseAttributeType {

  /**
   * Only numeric types are accepted as identifier columns.
   */
  public boolean isNumber();
}
