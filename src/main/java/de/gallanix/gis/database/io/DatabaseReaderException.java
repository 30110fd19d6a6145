/*
 * Checked IOException that only wraps a causing throwable.
 */
package de.gallanix.gis.database.io;

import java.io.IOException;

public class DatabaseReaderException extends IOException {

  public DatabaseReaderException(final Throwable cause) {
    super(cause);
  }
}
