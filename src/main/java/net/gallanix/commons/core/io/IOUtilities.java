package net.gallanix.commons.core.io;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stream helpers. */
public final class IOUtilities
{
  private static final int BUFFER_SIZE = 8192;

  private IOUtilities()
  {
  }

  /** Closes the closeable if it is not null, ignoring an exception on closing. */
  public static void close(Closeable closeable)
  {
    if (closeable == null)
    {
      return;
    }
    try
    {
      closeable.close();
    }
    catch (IOException exception)
    {
      // nothing to do: the data has been read or written already
    }
  }

  /** Copies all remaining bytes of the input to the output; closes neither. */
  public static long copyStream(InputStream input, OutputStream output) throws IOException
  {
    final byte[] buffer = new byte[BUFFER_SIZE];
    long count = 0;
    int read;
    while ((read = input.read(buffer)) != -1)
    {
      output.write(buffer, 0, read);
      count += read;
    }
    output.flush();
    return count;
  }
}
