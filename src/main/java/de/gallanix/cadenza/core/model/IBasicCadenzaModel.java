package de.gallanix.cadenza.core.model;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.model.repository.ICadenzaRepositoryModel;
import de.gallanix.cadenza.core.usermanagement.IUserData;

/**
 * The logged in user, the repository the user works on and the platform.
 */
public interface IBasicCadenzaModel
{
  ICadenzaPlatform getPlatform();

  ICadenzaRepositoryModel getRepositoryModel();

  IUserData getUserData();
}
