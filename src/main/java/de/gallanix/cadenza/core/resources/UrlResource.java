package de.gallanix.cadenza.core.resources;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import net.gallanix.commons.core.util.Ensure;

/**
 * A resource given by URL; keeps the unresolved path it was resolved from, if any, so that it is
 * stored as written.
 */
public class UrlResource implements IResource
{
  private final URL url;
  private final UnresolvedPath unresolvedPath;

  public UrlResource(final URL url)
  {
    this(url, null);
  }

  public UrlResource(final URL url, final UnresolvedPath unresolvedPath)
  {
    Ensure.ensureArgumentNotNull(url);
    this.url = url;
    this.unresolvedPath = unresolvedPath;
  }

  public InputStream openStream() throws IOException
  {
    return url.openStream();
  }

  public URL asUrl()
  {
    return url;
  }

  /** The path the URL was resolved from, or null. */
  public UnresolvedPath getUnresolvedPath()
  {
    return unresolvedPath;
  }

  public String getPrintName()
  {
    final String path = url.getPath();
    return path.substring(path.lastIndexOf('/') + 1);
  }

  @Override
  public boolean equals(final Object object)
  {
    return object instanceof UrlResource && ((UrlResource) object).url.toExternalForm().equals(url.toExternalForm());
  }

  @Override
  public int hashCode()
  {
    return url.toExternalForm().hashCode();
  }

  @Override
  public String toString()
  {
    return url.toExternalForm();
  }
}
