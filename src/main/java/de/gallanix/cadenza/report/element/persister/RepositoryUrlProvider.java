/*
 * Resolves an item key to a URL. It walks the session model to the root repository's descriptor,
 * asks it for the central URL in the platform's environment, and appends the item name. Nothing is
 * cached; the lookup runs on every call.
 */
package de.gallanix.cadenza.report.element.persister;

import de.gallanix.cadenza.core.environment.IEnvironment;
import de.gallanix.cadenza.core.model.IBasicCadenzaModel;
import de.gallanix.cadenza.core.repository.RepositoryLocation;
import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;
import de.gallanix.lib.io.FileUtilities;

import java.net.URL;

/**
 * Resolves items against the central location of the root repository of the session.
 */
public class RepositoryUrlProvider implements IRepositoryUrlProvider
{
  private final IBasicCadenzaModel cadenzaModel;

  public RepositoryUrlProvider(IBasicCadenzaModel cadenzaModel)
  {
    this.cadenzaModel = cadenzaModel;
  }

  @Override
  public URL getUrl(IRepositoryItemKey itemKey)
  {
    IEnvironment environment = cadenzaModel.getPlatform().getEnvironment();
    URL repositoryUrl = cadenzaModel.getRepositoryModel().getRepository().getRepositoryMap().getRootRepository()
        .getDescriptor().getRepositoryUrl(environment, RepositoryLocation.CENTRAL);
    // Only the item name is used; the key's repository reference plays no part.
    return FileUtilities.createUrl(repositoryUrl, itemKey.getItemName());
  }
}
