/*
 * Checked exception that wraps the cause when a writer cannot create its entity consumer.
 */
package de.gallanix.gis.shapefile.layer.interchange;

public class ShapfileLayerWriterException extends Exception {

  public ShapfileLayerWriterException(Throwable throwable) {
    super(throwable);
  }
}
