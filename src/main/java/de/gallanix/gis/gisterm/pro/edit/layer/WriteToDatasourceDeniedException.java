/*
 * Checked exception raised when a lock request finds that the data source refuses writes.
 */
package de.gallanix.gis.gisterm.pro.edit.layer;

public class WriteToDatasourceDeniedException extends Exception {
  public WriteToDatasourceDeniedException(String message) {
    super(message);
  }
}
