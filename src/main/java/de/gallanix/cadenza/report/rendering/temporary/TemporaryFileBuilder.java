package de.gallanix.cadenza.report.rendering.temporary;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Creates files in a directory and deletes them all on {@link #dispose()}.
 */
public class TemporaryFileBuilder implements IFileBuilder
{
  private final File directory;
  private final List<File> files = new ArrayList<File>();

  public TemporaryFileBuilder(File directory)
  {
    this.directory = directory;
  }

  @Override
  public synchronized File createFile(String extension) throws IOException
  {
    File file = File.createTempFile("report", "." + extension, directory); //$NON-NLS-1$ //$NON-NLS-2$
    file.deleteOnExit();
    files.add(file);
    return file;
  }

  /** Deletes the files created so far. */
  public synchronized void dispose()
  {
    for (File file : files)
    {
      file.delete();
    }
    files.clear();
  }
}
