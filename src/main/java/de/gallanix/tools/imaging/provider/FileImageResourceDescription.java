/*
 * Identifies an image by its file, so equal files give equal descriptions and equal hash codes,
 * which lets them serve as cache keys. openStream opens a new buffered stream on each call, and
 * the caller must close it.
 */
package de.gallanix.tools.imaging.provider;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import net.gallanix.commons.core.util.Ensure;

/** An image stored in a file. */
public class FileImageResourceDescription implements IImageResourceDescription
{
  private final File file;

  public FileImageResourceDescription(File file)
  {
    Ensure.ensureArgumentNotNull(file);
    this.file = file;
  }

  public File getFile()
  {
    return file;
  }

  @Override
  public InputStream openStream() throws IOException
  {
    return new BufferedInputStream(new FileInputStream(file));
  }

  @Override
  public boolean equals(Object object)
  {
    // Uses File.equals, which compares the abstract path names, not the file contents.
    return object instanceof FileImageResourceDescription && file.equals(((FileImageResourceDescription) object).file);
  }

  @Override
  public int hashCode()
  {
    return file.hashCode();
  }

  @Override
  public String toString()
  {
    return file.toString();
  }
}
