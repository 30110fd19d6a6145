/*
 * Checked exception that carries only a message, for failures while exporting shapes.
 */
package de.gallanix.gis.shapefile.export;

public class ShapeExportException extends Exception {

  public ShapeExportException(String message) {
    super(message);
  }
}
