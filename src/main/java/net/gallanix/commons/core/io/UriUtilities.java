package net.gallanix.commons.core.io;

import java.net.URI;
import java.net.URISyntaxException;

/** URI helpers. */
public final class UriUtilities
{
  private UriUtilities()
  {
  }

  /**
   * Returns the URI with the extension of its last path element removed (query and fragment kept).
   * @throws URISyntaxException if the shortened URI is not valid
   */
  public static URI getWithoutExtension(URI uri) throws URISyntaxException
  {
    final String path = uri.getPath();
    if (path == null)
    {
      throw new URISyntaxException(uri.toString(), "URI has no path");
    }
    final int dot = path.lastIndexOf('.');
    if (dot <= path.lastIndexOf('/') + 1)
    {
      return uri;
    }
    return new URI(uri.getScheme(), uri.getAuthority(), path.substring(0, dot), uri.getQuery(),
        uri.getFragment());
  }
}
