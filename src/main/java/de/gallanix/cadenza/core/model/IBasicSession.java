package de.gallanix.cadenza.core.model;

import de.gallanix.cadenza.core.model.repository.ICadenzaRepositoryModel;
import de.gallanix.cadenza.core.usermanagement.IUserData;

/**
 * The logged in user and the repository the user works on.
 */
public interface IBasicSession
{
  ICadenzaRepositoryModel getRepositoryModel();

  IUserData getUserData();
}
