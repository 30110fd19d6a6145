/*
 * Turns map file names into URLs in the map directory of one fixed repository, always at the
 * central repository location, through ThemeNavigator and the given URL creator.
 */
package de.gallanix.cadenza.visualizer.core.backgroundmap.converter;

import de.gallanix.cadenza.core.model.IUrlCreator;
import de.gallanix.cadenza.core.repository.RepositoryLocation;
import de.gallanix.cadenza.core.usermanagement.RepositoryItemKey;

import gis.gisterm.dialog.ThemeNavigator;

import java.net.URL;

import net.gallanix.commons.core.util.Ensure;

/**
 * Map files are in the map directory of the repository of the business object type.
 */
public class DefaultGeoFileUrlFactory implements IGeoFileUrlFactory
{
  private final String repositoryName;
  private final IUrlCreator urlCreator;

  public DefaultGeoFileUrlFactory(final String repositoryName, final IUrlCreator urlCreator)
  {
    Ensure.ensureArgumentNotNull(repositoryName);
    Ensure.ensureArgumentNotNull(urlCreator);
    this.repositoryName = repositoryName;
    this.urlCreator = urlCreator;
  }

  public URL createGeoFileUrl(final String fileName)
  {
    // Each call builds a new key from the stored repository name, the CENTRAL location and the
    // given name; the file name itself is not checked here.
    return ThemeNavigator.createMapDirectoryUrl(
        urlCreator,
        new RepositoryItemKey(repositoryName, RepositoryLocation.CENTRAL, fileName));
  }
}
