package de.gallanix.cadenza.core.usermanagement;

import de.gallanix.cadenza.api.template.IRepositoryObjectType;

import java.rmi.RemoteException;

/**
 * Answers questions about the stored objects a user may reach.
 */
public interface ICadenzaUserManagement
{
  /** Whether the repository holds a file of the object type with the name. */
  boolean exists(String repositoryName, IRepositoryObjectType objectType, String fileName) throws RemoteException;
}
