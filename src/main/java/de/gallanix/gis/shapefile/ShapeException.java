package de.gallanix.gis.shapefile;

/**
 * Checked exception for shapefile failures; it holds an optional message and no cause.
 */
public class ShapeException extends Exception {

  /**
   * Constructs an <code>ShapeException</code>.
   */
  public ShapeException() {
  }

  /**
   * Constructs an <code>ShapeException</code> with a detail message.
   *
   * @param s the detail message
   */
  public ShapeException(String s) {
    super(s);
  }

}
