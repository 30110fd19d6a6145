/*
 * Checked exception that wraps the cause of a failed attribute conversion, such as the rejection
 * of the geometry type.
 */
package de.gallanix.gis.postgis.attribute;

import de.gallanix.lib.tools.exception.DisyCheckedException;

public class PostGisAttributeConverterException extends DisyCheckedException {

  public PostGisAttributeConverterException(Throwable throwable) {
    super(throwable);
  }

}
