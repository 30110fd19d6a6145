package de.gallanix.cadenza.report.element.persister;

import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;

import java.net.URL;

/**
 * Resolves repository items to the URLs their content is read from.
 */
public interface IRepositoryUrlProvider
{
  URL getUrl(IRepositoryItemKey itemKey);
}
