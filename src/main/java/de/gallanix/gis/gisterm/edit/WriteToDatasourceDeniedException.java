/*
 * Checked exception with only a message, declared by acquireLock when writing is refused.
 */
package de.gallanix.gis.gisterm.edit;

public class WriteToDatasourceDeniedException extends Exception {

  public WriteToDatasourceDeniedException(String message) {
    super(message);
  }
}
