/*
 * Turns a directory and an item key into the URL of the item's file. It looks up the key's
 * repository by name in the repository map, asks that entry's descriptor for the base URL at the
 * key's location in the current environment, then resolves directory/itemName against that base.
 * An unknown repository and a malformed URL are both reported as ConfigurationException.
 */
package de.gallanix.cadenza.core.repository;

import de.gallanix.cadenza.core.config.ConfigurationException;
import de.gallanix.cadenza.core.environment.IEnvironment;
import de.gallanix.cadenza.core.repository.repositories.ICadenzaRepositoryMap;
import de.gallanix.cadenza.core.repository.repositories.IRepositoryMapEntry;
import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;

import java.net.MalformedURLException;
import java.net.URL;

import net.gallanix.commons.core.util.Ensure;

/**
 * Finds the files of repository items.
 */
public class CadenzaRepositoryHelper
{
  private final ICadenzaRepositoryMap repositoryMap;
  private final IEnvironment environment;

  public CadenzaRepositoryHelper(final ICadenzaRepositoryMap repositoryMap, final IEnvironment environment)
  {
    Ensure.ensureArgumentNotNull(repositoryMap);
    Ensure.ensureArgumentNotNull(environment);
    this.repositoryMap = repositoryMap;
    this.environment = environment;
  }

  /** The URL of the item's file in the directory of its repository. */
  public URL getRepositoryItemUrl(final String directory, final IRepositoryItemKey itemKey)
  {
    final RepositoryReference reference = itemKey.getRepositoryReference();
    // Only the repository name selects the entry; the location is passed on to the descriptor.
    final IRepositoryMapEntry entry = repositoryMap.getRepository(reference.getRepositoryName());
    if (entry == null)
    {
      throw new ConfigurationException("Unknown repository: " + reference.getRepositoryName()); //$NON-NLS-1$
    }
    try
    {
      final URL repositoryUrl = entry.getDescriptor().getRepositoryUrl(environment, reference.getRepositoryLocation());
      // Resolution is relative, as in java.net.URL: base file:/repo/ with directory "maps" and
      // item "a.xml" gives file:/repo/maps/a.xml. A base without a trailing slash has its last
      // path segment replaced.
      return new URL(repositoryUrl, directory + "/" + itemKey.getItemName()); //$NON-NLS-1$
    }
    catch (final MalformedURLException e)
    {
      // A MalformedURLException from either the descriptor or the resolution is reported here with
      // the item name.
      throw new ConfigurationException("Illegal item name: " + itemKey.getItemName(), e); //$NON-NLS-1$
    }
  }
}
