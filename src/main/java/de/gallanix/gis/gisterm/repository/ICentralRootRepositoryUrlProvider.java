package de.gallanix.gis.gisterm.repository;

import java.net.URL;

/** Provides the URL of the central location of the root repository. */
public interface ICentralRootRepositoryUrlProvider {
  /**
   * Gives the root repository's URL, not that of any other repository.
   */
  public URL getCentralRootRepositoryUrl();
}
