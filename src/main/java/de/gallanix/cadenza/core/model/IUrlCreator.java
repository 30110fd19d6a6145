package de.gallanix.cadenza.core.model;

import de.gallanix.cadenza.api.template.IRepositoryObjectType;
import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;

import java.net.URL;

/**
 * Gives the URL of the repository an item is in.
 */
public interface IUrlCreator
{
  URL getRepositoryUrl(IRepositoryItemKey itemKey);

  /** Gives the URL of an item of the given object type. */
  URL createUrl(IRepositoryObjectType objectType, IRepositoryItemKey itemKey);
}
