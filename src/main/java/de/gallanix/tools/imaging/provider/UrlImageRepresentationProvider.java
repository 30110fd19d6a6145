/*
 * Hands out the image of one fixed URL. It reads the URL through Imaging on every call, so every
 * request goes back to the source.
 */
package de.gallanix.tools.imaging.provider;

import java.io.IOException;
import java.net.URL;

import de.gallanix.tools.imaging.IImageRepresentation;
import de.gallanix.tools.imaging.Imaging;

import net.gallanix.commons.core.util.Ensure;

/** Provides the image of a URL, read on each request. */
public class UrlImageRepresentationProvider implements IImageRepresentationProvider
{
  private final URL url;

  public UrlImageRepresentationProvider(URL url)
  {
    Ensure.ensureArgumentNotNull(url);
    this.url = url;
  }

  @Override
  public IImageRepresentation getImageRepresentation() throws IOException
  {
    // Each call fetches and decodes the URL again; read or format failures raise an IOException.
    return Imaging.getDefault().loadImage(url);
  }
}
