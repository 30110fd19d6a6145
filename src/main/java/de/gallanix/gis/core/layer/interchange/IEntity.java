/*
 * Gives an entity's values in order and looks up one value by its identifier.
 */
package de.gallanix.gis.core.layer.interchange;

public interface IEntity<I extends IEntityValue<?, ? extends Exception>> {

  Iterable<I> getValues();

  I getValue(String identifier);
}
