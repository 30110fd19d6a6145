/*
 * Supplies one entity of type T, which must implement IEntity.
 */
package net.gallanix.gis.entity;

public interface IEntityProvider <T extends IEntity> {

  public T getEntity();
}
