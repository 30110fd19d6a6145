package de.gallanix.cadenza.core.model;

import de.gallanix.cadenza.core.extensions.IExtensionProvider;
import de.gallanix.cadenza.core.extensions.IPlatformExtension;
import de.gallanix.cadenza.core.navigator.IRawNavigatorTreeList;
import de.gallanix.cadenza.core.navigator.RawNavigatorTreeProviderList;
import de.gallanix.cadenza.core.repository.management.ICadenzaRepositoryPersistence;
import de.gallanix.cadenza.core.result.IResultManagement;
import de.gallanix.cadenza.core.usermanagement.UserData;

/**
 * The model of a logged in user: the session, its navigator trees, its repository and results.
 */
public interface ICadenzaModel extends ISession
{
  UserData getUserData();

  IExtensionProvider<IPlatformExtension> getExtensionProvider();

  IRawNavigatorTreeList getRawNavigatorTreeList();

  RawNavigatorTreeProviderList getRawNavigatorTreeProviders();

  ICadenzaRepositoryPersistence getRepositoryPersistence();

  IResultManagement getResultManagement();

  /** The data a module attached to this model under the given type, or null. */
  IAdditionalSessionData getAdditionalCadenzaModelData(Class<?> type);
}
