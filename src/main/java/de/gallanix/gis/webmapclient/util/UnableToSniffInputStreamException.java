package de.gallanix.gis.webmapclient.util;

import java.io.IOException;

/**
 * Reading the start of a stream as XML failed, so the stream is not an XML document.
 */
public class UnableToSniffInputStreamException extends Exception {

  public UnableToSniffInputStreamException(IOException cause) {
    super(cause.getMessage(), cause);
  }

  /**
   * The read failure.
   */
  @Override
  public synchronized IOException getCause() {
    return (IOException) super.getCause();
  }
}
