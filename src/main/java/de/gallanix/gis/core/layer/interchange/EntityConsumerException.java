/*
 * Checked exception that wraps the cause when an entity cannot be added.
 */
package de.gallanix.gis.core.layer.interchange;

public class EntityConsumerException extends Exception {
  public EntityConsumerException(Throwable throwable) {
    super(throwable);
  }
}
