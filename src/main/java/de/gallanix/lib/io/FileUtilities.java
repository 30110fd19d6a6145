package de.gallanix.lib.io;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Helpers for files, file names and file URLs.
 */
public final class FileUtilities
{
  private FileUtilities()
  {
  }

  /** @return the name with every character that is not allowed in file names replaced by '_' */
  public static String cleanFileName(final String name)
  {
    return name.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_").trim();
  }

  public static void copyFile(final File source, final File target) throws IOException
  {
    Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
  }

  public static File createTemporaryFile(final String prefix, final String suffix) throws IOException
  {
    final File file = File.createTempFile(prefix, suffix);
    file.deleteOnExit();
    return file;
  }

  /** @return the URL of the (relative or absolute) path resolved against the base URL */
  public static URL createUrl(final URL base, final String path)
  {
    try
    {
      return new URL(base, path.replace('\\', '/'));
    }
    catch (final MalformedURLException e)
    {
      throw new IllegalArgumentException("Illegal path '" + path + "' relative to " + base, e);
    }
  }

  /** @return the path of a file URL (file:/...), or the string unchanged if it is none */
  public static String extractFilePath(final String location)
  {
    if (location.startsWith("file:"))
    {
      try
      {
        return new File(new URL(location).toURI()).getPath();
      }
      catch (final MalformedURLException | URISyntaxException | IllegalArgumentException e)
      {
        return location.substring("file:".length());
      }
    }
    return location;
  }

  /** Deletes the file; fails if it exists and cannot be deleted. */
  public static void deleteFile(final File file) throws IOException
  {
    Files.deleteIfExists(file.toPath());
  }

  /** Deletes the file or directory with all its content. */
  public static void forceDelete(final File file) throws IOException
  {
    final File[] children = file.listFiles();
    if (children != null)
    {
      for (final File child : children)
      {
        forceDelete(child);
      }
    }
    deleteFile(file);
  }

  /** @return the extension of the file name without the dot, or "" if it has none */
  public static String getExtension(final File file)
  {
    return getExtension(file.getName());
  }

  /** @return the extension of the path's last part without the dot, or "" if it has none */
  public static String getExtension(final String path)
  {
    final int dot = path.lastIndexOf('.');
    return dot > Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) ? path.substring(dot + 1) : "";
  }

  public static boolean hasExtension(final File file)
  {
    return getExtension(file).length() > 0;
  }

  /** @return the path without the extension of its last part */
  public static String removeExtension(final String path)
  {
    final int dot = path.lastIndexOf('.');
    final int separator = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
    return dot > separator ? path.substring(0, dot) : path;
  }

  /** @return the absolute path with '/' as separator */
  public static String getSlashedAbsoluteFilename(final File file)
  {
    return file.getAbsolutePath().replace('\\', '/');
  }

  public static File toFile(final URL url)
  {
    try
    {
      return new File(url.toURI());
    }
    catch (final URISyntaxException | IllegalArgumentException e)
    {
      return new File(url.getPath());
    }
  }

  public static URL toUrl(final File file)
  {
    try
    {
      return file.getAbsoluteFile().toURI().toURL();
    }
    catch (final MalformedURLException e)
    {
      throw new IllegalArgumentException("No URL for file " + file, e);
    }
  }
}
