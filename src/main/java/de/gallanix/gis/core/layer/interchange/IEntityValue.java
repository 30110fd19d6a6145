/*
 * Names one entity value and reads it from a source of type H, which may throw E.
 */
package de.gallanix.gis.core.layer.interchange;

public interface IEntityValue<H, E extends Exception> {
  String getIdentifier();

  Object getValue(H source) throws E;
}
