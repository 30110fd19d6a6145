/*
 * Hands out the image of one fixed file. It decodes the file through Imaging on every call, with
 * no cache.
 */
package de.gallanix.tools.imaging.provider;

import java.io.File;
import java.io.IOException;

import de.gallanix.tools.imaging.IImageRepresentation;
import de.gallanix.tools.imaging.Imaging;

import net.gallanix.commons.core.util.Ensure;

/** Provides the image of a file, read on each request. */
public class FileImageRepresentationProvider implements IImageRepresentationProvider
{
  private final File file;

  public FileImageRepresentationProvider(File file)
  {
    Ensure.ensureArgumentNotNull(file);
    this.file = file;
  }

  @Override
  public IImageRepresentation getImageRepresentation() throws IOException
  {
    // Each call reads the file again; an unreadable or unsupported file raises an IOException.
    return Imaging.getDefault().loadImage(file);
  }
}
