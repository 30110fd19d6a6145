/*
 * Unchecked wrapper that lets a failing validation pass its cause out.
 */
package de.gallanix.gis.gisterm.map.layer.feature.attribute;

public class ValidationException extends RuntimeException {

  public ValidationException(final Exception e) {
    super(e);
  }
}
