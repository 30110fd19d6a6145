package de.gallanix.gis.core.layer.interchange;

import java.io.Closeable;

/**
 * Receives entities one at a time. Close is redeclared without IOException, so callers need no
 * catch for it.
 */
public interface IEntityConsumer<T extends IEntity> extends Closeable {

  /**
   * Adds the given entity. Failures are reported as a checked
   * {@link EntityConsumerException}.
   */
  void add(T object) throws EntityConsumerException;

  /**
   * Indicates that all {@link IEntity} objects were added. Allows for cleanup in
   * the finally block.
   */
  @Override
  void close();
}
