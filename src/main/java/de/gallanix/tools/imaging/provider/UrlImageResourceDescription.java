/*
 * Identifies an image by its URL so that descriptions can serve as cache keys. openStream opens a
 * new buffered connection stream on each call, and the caller is responsible for closing it.
 */
package de.gallanix.tools.imaging.provider;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import net.gallanix.commons.core.util.Ensure;

/** An image read from a URL. */
public class UrlImageResourceDescription implements IImageResourceDescription
{
  private final URL url;

  public UrlImageResourceDescription(URL url)
  {
    Ensure.ensureArgumentNotNull(url);
    this.url = url;
  }

  public URL getUrl()
  {
    return url;
  }

  @Override
  public InputStream openStream() throws IOException
  {
    return new BufferedInputStream(url.openStream());
  }

  /** Compares the URL texts; URL.equals would resolve host names. */
  @Override
  public boolean equals(Object object)
  {
    return object instanceof UrlImageResourceDescription && url.toExternalForm().equals(((UrlImageResourceDescription) object).url.toExternalForm());
  }

  @Override
  public int hashCode()
  {
    // Hashes the same external form that equals compares, which keeps the two consistent.
    return url.toExternalForm().hashCode();
  }

  @Override
  public String toString()
  {
    return url.toExternalForm();
  }
}
