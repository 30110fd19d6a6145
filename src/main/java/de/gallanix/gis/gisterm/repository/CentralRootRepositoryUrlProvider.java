/*
 * Looks up the URL of the root repository's central location: it takes the repository map from the
 * session's repository model, picks the root repository's descriptor, and resolves that
 * descriptor's URL for the platform environment with RepositoryLocation.CENTRAL.
 */
package de.gallanix.gis.gisterm.repository;

import de.gallanix.cadenza.core.environment.IEnvironment;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.model.ISession;
import de.gallanix.cadenza.core.repository.RepositoryLocation;
import de.gallanix.cadenza.core.repository.repositories.ICadenzaRepositories;
import de.gallanix.cadenza.core.repository.repositories.IRepositoryDescriptor;

import java.net.URL;

public class CentralRootRepositoryUrlProvider implements ICentralRootRepositoryUrlProvider {

  /**
   * Held as an ISession whichever constructor is used; both constructors store their argument here
   * unchanged.
   */
  private final ISession cadenzaModel;

  public CentralRootRepositoryUrlProvider(ICadenzaModel cadenzaModel) {
    this.cadenzaModel = cadenzaModel;
  }

  /**
   * Only the session's repository model and platform are used, so any session will do.
   */
  public CentralRootRepositoryUrlProvider(ISession session) {
    this.cadenzaModel = session;
  }

  @Override
  public URL getCentralRootRepositoryUrl() {
    final ICadenzaRepositories repositories = cadenzaModel.getRepositoryModel().getRepository();
    final IEnvironment environment = cadenzaModel.getPlatform().getEnvironment();
    final IRepositoryDescriptor rootRepositoryDescriptor =
        repositories.getRepositoryMap().getRootRepository().getDescriptor();
    // Resolved anew on every call from the current repository model rather than cached.
    return rootRepositoryDescriptor.getRepositoryUrl(environment, RepositoryLocation.CENTRAL);
  }
}
