/*
 * Pairs a database column's description with one value for it.
 */
package de.gallanix.gis.database.attribute;

public interface IDatabaseAttribute<T extends IDatabaseAttributeType> {

  public IDatabaseAttributeDescription<T> getAttributeDescription();

  public Object getValue();
}
