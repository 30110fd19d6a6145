package de.gallanix.cadenza.core.resources;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Something that can be read: a file or a URL.
 */
public interface IResource
{
  /** Opens the content; the caller closes the stream. */
  InputStream openStream() throws IOException;

  URL asUrl();

  /** The name shown to the user. */
  String getPrintName();
}
