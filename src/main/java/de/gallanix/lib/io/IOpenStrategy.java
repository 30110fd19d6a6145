package de.gallanix.lib.io;

import java.io.IOException;
import java.net.URL;

/**
 * Opens files and URLs for the user.
 */
public interface IOpenStrategy extends IFileOpenStrategy
{
  void open(URL url) throws IOException;
}
