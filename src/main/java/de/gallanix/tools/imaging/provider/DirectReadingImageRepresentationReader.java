/*
 * Opens a fresh stream from the resource description on each call and decodes it through Imaging.
 * Because the stream loader leaves streams open, this reader closes the stream itself.
 */
package de.gallanix.tools.imaging.provider;

import java.io.IOException;
import java.io.InputStream;

import de.gallanix.tools.imaging.IImageRepresentation;
import de.gallanix.tools.imaging.Imaging;

import net.gallanix.commons.core.io.IOUtilities;
import net.gallanix.commons.core.util.Ensure;

/** Reads the image from its resource on every request. */
public class DirectReadingImageRepresentationReader implements IImageRepresentationReader
{
  @Override
  public IImageRepresentation readImage(IImageResourceDescription resourceDescription) throws IOException
  {
    Ensure.ensureArgumentNotNull(resourceDescription);
    final InputStream stream = resourceDescription.openStream();
    try
    {
      return Imaging.getDefault().loadImage(stream);
    }
    finally
    {
      // Runs even when decoding throws, so a failed read does not leave the stream open.
      IOUtilities.close(stream);
    }
  }
}
