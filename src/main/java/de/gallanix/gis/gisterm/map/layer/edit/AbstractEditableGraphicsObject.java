/*
 * Base edit object that makes every subclass define equals and hashCode.
 */
package de.gallanix.gis.gisterm.map.layer.edit;

public abstract class AbstractEditableGraphicsObject implements IEditableGraphicsObject {

  @Override
  public abstract int hashCode();

  @Override
  public abstract boolean equals(Object obj);
}
