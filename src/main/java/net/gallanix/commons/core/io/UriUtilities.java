package net.gallanix.commons.core.io;

import java.net.URI;

/** URI helpers. */
public final class UriUtilities
{
  private UriUtilities()
  {
  }

  /** Returns the URI with the extension of its last path element removed. */
  public static URI getWithoutExtension(URI uri)
  {
    final String text = uri.toString();
    final int slash = text.lastIndexOf('/');
    final int dot = text.lastIndexOf('.');
    if (dot <= slash + 1)
    {
      return uri;
    }
    return URI.create(text.substring(0, dot));
  }
}
