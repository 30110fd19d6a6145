package de.gallanix.lib.io;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

/**
 * Helpers for streams, readers and writers.
 */
public final class IOUtilities
{
  private static final Logger LOGGER = Logging.getLogger(IOUtilities.class);
  private static final int BUFFER_SIZE = 8192;

  private IOUtilities()
  {
  }

  /** Closes the stream, reader or writer if it is not null; a failure to close is only logged. */
  public static void close(final Closeable closeable)
  {
    if (closeable == null)
    {
      return;
    }
    try
    {
      closeable.close();
    }
    catch (final IOException e)
    {
      LOGGER.warn("Error closing " + closeable, e);
    }
  }

  /** Copies everything from the input to the output stream; closes neither. */
  public static void copyStream(final InputStream in, final OutputStream out) throws IOException
  {
    final byte[] buffer = new byte[BUFFER_SIZE];
    int count;
    while ((count = in.read(buffer)) != -1)
    {
      out.write(buffer, 0, count);
    }
    out.flush();
  }

  /** Starts the operating system command (split at blanks) and returns without waiting. */
  public static Process executeCommand(final String command) throws IOException
  {
    return new ProcessBuilder(command.trim().split("\\s+")).start();
  }
}
