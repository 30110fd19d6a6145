/*
 * An exception type built only from another throwable, which it passes to its superclass
 * constructor.
 */
package de.gallanix.gis.gisterm.shapefile.converter;

import de.gallanix.lib.tools.exception.DisyCheckedException;

public class ShapeToJtsConverterException extends DisyCheckedException {
  public ShapeToJtsConverterException(Throwable e) {
    super(e);
  }

}
