package de.gallanix.cadenza.core.navigator;

import de.gallanix.cadenza.core.objecttype.NavigatorObjectType;
import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;

import java.net.URL;

/**
 * The file is in the repository, in the directory of its object type.
 */
public class RepositoryResourceLocation implements IResourceLocation
{
  public URL createResourceUrl(final IRepositoryItemKey itemKey, final NavigatorObjectType objectType, final ResourceLocationContext context)
  {
    return context.getRepositoryModel().createUrl(objectType, itemKey);
  }
}
