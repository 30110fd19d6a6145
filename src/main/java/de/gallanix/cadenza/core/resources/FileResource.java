/*
 * Wraps a local file as a resource. Reading opens a new file stream, which the caller closes. The
 * URL is an absolute file URL, and the print name is the last part of the path.
 */
package de.gallanix.cadenza.core.resources;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import net.gallanix.commons.core.util.Ensure;

/**
 * A file of the local file system.
 */
public class FileResource implements IResource
{
  private final File file;

  public FileResource(final File file)
  {
    Ensure.ensureArgumentNotNull(file);
    this.file = file;
  }

  public File getFile()
  {
    return file;
  }

  public InputStream openStream() throws IOException
  {
    return new FileInputStream(file);
  }

  public URL asUrl()
  {
    try
    {
      // A file URI is always absolute, so the URL is absolute even for a relative File.
      return file.toURI().toURL();
    }
    catch (final MalformedURLException e)
    {
      // asUrl declares no checked exception, so the malformed case is rethrown unchecked.
      throw new IllegalStateException("File without URL: " + file, e); //$NON-NLS-1$
    }
  }

  public String getPrintName()
  {
    return file.getName();
  }

  @Override
  public boolean equals(final Object object)
  {
    // Equality compares paths as given, not canonical paths, so "a/../b" and "b" count as
    // different resources.
    return object instanceof FileResource && ((FileResource) object).file.equals(file);
  }

  @Override
  public int hashCode()
  {
    return file.hashCode();
  }

  @Override
  public String toString()
  {
    return file.getPath();
  }
}
