package de.gallanix.cadenza.core.file.lock;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

import net.gallanix.commons.core.util.Ensure;

/**
 * Locks a file against other programs through a lock file beside it ("name.lock").
 */
public class FileLocker
{
  private final File lockFile;
  private RandomAccessFile lockAccess;
  private FileLock lock;

  public FileLocker(final File file)
  {
    Ensure.ensureArgumentNotNull(file);
    this.lockFile = new File(file.getPath() + ".lock"); //$NON-NLS-1$
  }

  public synchronized void acquireLock() throws UnableToAcquireLockException
  {
    if (lock != null)
    {
      return;
    }
    try
    {
      lockAccess = new RandomAccessFile(lockFile, "rw"); //$NON-NLS-1$
      final FileChannel channel = lockAccess.getChannel();
      lock = channel.tryLock();
    }
    catch (final IOException e)
    {
      closeAccess();
      throw new UnableToAcquireLockException("Unable to lock " + lockFile, e); //$NON-NLS-1$
    }
    catch (final OverlappingFileLockException e)
    {
      closeAccess();
      throw new UnableToAcquireLockException("File is locked in this program: " + lockFile, e); //$NON-NLS-1$
    }
    if (lock == null)
    {
      closeAccess();
      throw new UnableToAcquireLockException("File is locked by another program: " + lockFile); //$NON-NLS-1$
    }
  }

  public synchronized void releaseLock()
  {
    if (lock == null)
    {
      return;
    }
    try
    {
      lock.release();
    }
    catch (final IOException e)
    {
      // the lock ends with the channel closed below
    }
    lock = null;
    closeAccess();
    lockFile.delete();
  }

  private void closeAccess()
  {
    if (lockAccess != null)
    {
      try
      {
        lockAccess.close();
      }
      catch (final IOException e)
      {
        // nothing was written
      }
      lockAccess = null;
    }
  }
}
