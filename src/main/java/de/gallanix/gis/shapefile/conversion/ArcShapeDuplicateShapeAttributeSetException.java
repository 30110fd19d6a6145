/*
 * Wraps a DuplicateShapeAttributeSetException in an ArcShapeException subtype so that it can pass
 * through ArcConsumer's throws clause.
 */
package de.gallanix.gis.shapefile.conversion;

import gis.shared.shapefile.ArcShapeException;

public class ArcShapeDuplicateShapeAttributeSetException extends ArcShapeException {

  public ArcShapeDuplicateShapeAttributeSetException(Exception cause) {
    super(cause);
  }

}
