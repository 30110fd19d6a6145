package de.gallanix.gis.core.layer.interchange;

import de.gallanix.gis.core.layer.IAttributeDescription;

import java.io.Closeable;

public interface IIterableEntities<T extends IEntity> extends Iterable<T>, Closeable {
  /**
   * Describes the attributes of the entities this iterable produces.
   */
  IAttributeDescription<?>[] getAttributeDescriptions();

  /**
   * It is good practice to call the close method in a finally block
   */
  @Override
  void close();
}
