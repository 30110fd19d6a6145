/*
 * Format error raised when an icat catalog description is unusable, for example when it names no
 * image path.
 */
package de.gallanix.gis.gisterm.imagecatalog.layer;

import de.gallanix.lib.io.FileFormatException;

public class IcatFileformatException extends FileFormatException {

  public IcatFileformatException() {
    super();
  }

  public IcatFileformatException(String msg) {
    super(msg);
  }

}
