package net.gallanix.cadenza.groovy;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import de.gallanix.cadenza.api.template.IRepositoryObjectType;
import de.gallanix.cadenza.core.model.IUrlCreator;
import de.gallanix.cadenza.core.repository.RepositoryReference;
import de.gallanix.cadenza.core.usermanagement.RepositoryItemKey;

import net.gallanix.commons.core.io.IOUtilities;

/** Reads script texts stored in a repository. */
final class GroovyScripts
{
  private GroovyScripts()
  {
  }

  /** Reads the script (UTF-8); a missing script fails with a FileNotFoundException. */
  static String readScript(RepositoryReference reference, IUrlCreator urlCreator, IRepositoryObjectType type, String scriptPath)
      throws IOException
  {
    final URL url = urlCreator.createUrl(type, new RepositoryItemKey(reference, scriptPath));
    final InputStream stream = url.openStream();
    try
    {
      return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
    }
    finally
    {
      IOUtilities.close(stream);
    }
  }
}
