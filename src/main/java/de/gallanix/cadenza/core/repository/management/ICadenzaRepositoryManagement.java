package de.gallanix.cadenza.core.repository.management;

import de.gallanix.cadenza.api.template.IRepositoryObjectType;
import de.gallanix.cadenza.core.businessobject.ITemplateDescription;
import de.gallanix.cadenza.core.objecttype.ObjectType;
import de.gallanix.cadenza.core.repository.RepositoryReference;
import de.gallanix.cadenza.core.usermanagement.ICadenzaUserManagement;
import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;
import de.gallanix.cadenza.core.usermanagement.IUserData;
import de.gallanix.cadenza.core.usermanagement.LoginLostException;
import de.gallanix.cadenza.core.usermanagement.ObjectNotFoundException;

import java.io.IOException;
import java.rmi.RemoteException;

/**
 * Stores and loads the files of the repositories.
 */
public interface ICadenzaRepositoryManagement extends ICadenzaUserManagement
{
  /** Stores the bytes as a new file of the type in the root repository, under a new name. */
  IRepositoryItemKey saveToRepository(int userId, int groupId, int permissions, ObjectType objectType, byte[] content)
      throws IOException, LoginLostException;

  /** Stores the bytes as a new file of the type in the named repository, under a new name. */
  IRepositoryItemKey saveToRepository(IUserData userData, int permissions, ObjectType objectType, String repositoryName, byte[] content)
      throws RemoteException, IOException, LoginLostException;

  /** Stores the bytes as the file of the type with the given name, replacing it. */
  IRepositoryItemKey saveToRepositoryWithInternalName(
      IUserData userData,
      int permissions,
      ObjectType objectType,
      String repositoryName,
      String internalName,
      byte[] content) throws RemoteException, IOException, LoginLostException;

  boolean exists(RepositoryReference repository, IRepositoryObjectType objectType, String fileName) throws RemoteException;

  /** The content of the stored template. */
  byte[] loadTemplate(int userId, ITemplateDescription templateDescription)
      throws ObjectNotFoundException, LoginLostException, RemoteException;
}
