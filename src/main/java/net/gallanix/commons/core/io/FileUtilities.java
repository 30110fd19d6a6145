package net.gallanix.commons.core.io;

import java.io.File;
import java.io.IOException;

/** File name and temporary file helpers. */
public final class FileUtilities
{
  private FileUtilities()
  {
  }

  /** The extension of the file name without dot, or an empty string if there is none. */
  public static String getExtension(File file)
  {
    return getExtension(file.getName());
  }

  /** The extension of the last path element without dot, or an empty string if there is none. */
  public static String getExtension(String path)
  {
    final int separator = Math.max(path.lastIndexOf('/'), path.lastIndexOf(File.separatorChar));
    final int dot = path.lastIndexOf('.');
    if (dot <= separator)
    {
      return ""; //$NON-NLS-1$
    }
    return path.substring(dot + 1);
  }

  /** Appends the extension (with or without leading dot) to the path. */
  public static String addExtension(String path, String extension)
  {
    return extension.startsWith(".") ? path + extension : path + "." + extension; //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   * Whether the file or directory can really be written, found by trying it (a probe file in a
   * directory, opening an existing file for appending), since {@link File#canWrite()} is not
   * reliable on every platform. A file that does not exist yet is writable if its folder is.
   */
  public static boolean canActuallyWrite(File file)
  {
    if (file == null)
    {
      return false;
    }
    try
    {
      if (file.isDirectory())
      {
        final File probe = File.createTempFile("write", ".tmp", file); //$NON-NLS-1$ //$NON-NLS-2$
        probe.delete();
        return true;
      }
      if (!file.exists())
      {
        return canActuallyWrite(file.getAbsoluteFile().getParentFile());
      }
      new java.io.FileOutputStream(file, true).close();
      return true;
    }
    catch (IOException | SecurityException e)
    {
      return false;
    }
  }

  public static File getTempDir()
  {
    return new File(System.getProperty("java.io.tmpdir")); //$NON-NLS-1$
  }

  /** Creates a new empty temporary file; with a null directory the system's temp dir is used. */
  public static File createTempFile(String prefix, String extension, File directory) throws IOException
  {
    return File.createTempFile(prefix, extension.startsWith(".") ? extension : "." + extension, directory); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   * Suggests a file in the working directory named base name plus extension, numbered if such a
   * file exists already.
   */
  public static File createFileNameSuggestion(IWorkingDirectoryProvider workingDirectoryProvider, String baseName, String extension)
  {
    final File directory = workingDirectoryProvider.getWorkingDirectory();
    final String dottedExtension = extension.startsWith(".") ? extension : "." + extension; //$NON-NLS-1$ //$NON-NLS-2$
    File file = new File(directory, baseName + dottedExtension);
    for (int i = 1; file.exists(); i++)
    {
      file = new File(directory, baseName + i + dottedExtension);
    }
    return file;
  }
}
