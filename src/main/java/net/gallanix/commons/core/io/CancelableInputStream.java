/*
 * Wraps a stream so every read or skip first asks the cancelable whether it was canceled and, if
 * so, throws InterruptedIOException without touching the wrapped stream.
 */
package net.gallanix.commons.core.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;

import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.util.Ensure;

/** An input stream that fails with an {@link InterruptedIOException} once it is canceled. */
public class CancelableInputStream extends FilterInputStream
{
  private final ICancelable cancelable;

  public CancelableInputStream(ICancelable cancelable, InputStream input)
  {
    super(input);
    Ensure.ensureArgumentNotNull(cancelable);
    Ensure.ensureArgumentNotNull(input);
    this.cancelable = cancelable;
  }

  /**
   * Checked before each call, not during it, so a read already blocked in the wrapped stream
   * finishes before a cancel takes effect.
   */
  private void checkCanceled() throws InterruptedIOException
  {
    if (cancelable.isCanceled())
    {
      throw new InterruptedIOException("Reading canceled"); //$NON-NLS-1$
    }
  }

  @Override
  public int read() throws IOException
  {
    checkCanceled();
    return super.read();
  }

  /**
   * FilterInputStream's read(byte[]) calls this method, so single-array reads are checked too.
   */
  @Override
  public int read(byte[] buffer, int offset, int length) throws IOException
  {
    checkCanceled();
    return super.read(buffer, offset, length);
  }

  @Override
  public long skip(long count) throws IOException
  {
    checkCanceled();
    return super.skip(count);
  }
}
