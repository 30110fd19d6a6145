/*
 * Checked exception that wraps the cause of a triangulation failure.
 */
package gis.services.iso.triangulator;

import de.gallanix.lib.tools.exception.DisyCheckedException;

public class TriangulationException extends DisyCheckedException {

  public TriangulationException(Throwable cause) {
    super(cause);
  }
}
