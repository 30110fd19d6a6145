package de.gallanix.cadenza.core.repository.repositories;

import de.gallanix.cadenza.core.config.ConfigurationException;
import de.gallanix.cadenza.core.environment.IEnvironment;
import de.gallanix.cadenza.core.repository.RepositoryLocation;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import net.gallanix.commons.core.util.Ensure;

/**
 * A repository in a directory: centrally below the code base, locally below the work directory.
 */
public class RepositoryDescriptor implements IRepositoryDescriptor
{
  private final String name;
  private final String path;

  /** @param path the directory, relative to the code base or work directory, ending in "/" */
  public RepositoryDescriptor(final String name, final String path)
  {
    Ensure.ensureArgumentNotNull(name);
    Ensure.ensureArgumentNotNull(path);
    this.name = name;
    this.path = path.endsWith("/") ? path : path + "/"; //$NON-NLS-1$ //$NON-NLS-2$
  }

  public String getName()
  {
    return name;
  }

  public URL getRepositoryUrl(final IEnvironment environment, final RepositoryLocation location)
  {
    try
    {
      if (location == RepositoryLocation.LOCAL && environment.getWorkDirectory() != null)
      {
        final URL url = new File(environment.getWorkDirectory(), path).toURI().toURL();
        return url.toExternalForm().endsWith("/") ? url : new URL(url.toExternalForm() + "/"); //$NON-NLS-1$ //$NON-NLS-2$
      }
      return new URL(environment.getCodeBase(), path);
    }
    catch (final MalformedURLException e)
    {
      throw new ConfigurationException("Illegal repository path: " + path, e); //$NON-NLS-1$
    }
  }
}
