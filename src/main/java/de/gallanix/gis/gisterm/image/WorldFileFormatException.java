/*
 * Signals an unusable world file: a wrong count of numbers, a line that does not parse as a
 * number, or a transform that cannot be inverted.
 */
package de.gallanix.gis.gisterm.image;

import de.gallanix.lib.io.FileFormatException;

public class WorldFileFormatException extends FileFormatException {

  public WorldFileFormatException() {
    super();
  }

  public WorldFileFormatException(String msg) {
    super(msg);
  }

  public WorldFileFormatException(String message, Throwable nestedException) {
    super(message, nestedException);
  }
  
  public WorldFileFormatException(Throwable nestedException) {
    super(nestedException);
  }
}
