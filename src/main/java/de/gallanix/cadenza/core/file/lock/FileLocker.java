package de.gallanix.cadenza.core.file.lock;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.HashMap;
import java.util.Map;

import net.gallanix.commons.core.util.Ensure;

/**
 * Locks a file against other programs through a lock file beside it ("name.lock"). The locks this
 * program holds are kept by lock file, so any locker of the same file releases the lock.
 */
public class FileLocker
{
  private static final Map<File, FileLock> LOCKS = new HashMap<File, FileLock>();

  private final File lockFile;

  public FileLocker(final File file)
  {
    Ensure.ensureArgumentNotNull(file);
    this.lockFile = new File(file.getPath() + ".lock").getAbsoluteFile(); //$NON-NLS-1$
  }

  public void acquireLock() throws UnableToAcquireLockException
  {
    synchronized (LOCKS)
    {
      if (LOCKS.containsKey(lockFile))
      {
        throw new UnableToAcquireLockException("File is locked in this program: " + lockFile); //$NON-NLS-1$
      }
      RandomAccessFile lockAccess = null;
      FileLock lock;
      try
      {
        lockAccess = new RandomAccessFile(lockFile, "rw"); //$NON-NLS-1$
        lock = lockAccess.getChannel().tryLock();
      }
      catch (final IOException e)
      {
        close(lockAccess);
        throw new UnableToAcquireLockException("Unable to lock " + lockFile, e); //$NON-NLS-1$
      }
      if (lock == null)
      {
        close(lockAccess);
        throw new UnableToAcquireLockException("File is locked by another program: " + lockFile); //$NON-NLS-1$
      }
      LOCKS.put(lockFile, lock);
    }
  }

  public void releaseLock()
  {
    synchronized (LOCKS)
    {
      final FileLock lock = LOCKS.remove(lockFile);
      if (lock == null)
      {
        return;
      }
      try
      {
        lock.release();
        // closing the channel closes the lock file
        lock.channel().close();
      }
      catch (final IOException e)
      {
        // nothing was written
      }
      lockFile.delete();
    }
  }

  private static void close(final RandomAccessFile lockAccess)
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
    }
  }
}
