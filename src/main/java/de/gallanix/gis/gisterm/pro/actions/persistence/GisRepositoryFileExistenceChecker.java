/*
 * Answers whether a file name is already taken in the repository. It asks the user management for
 * an object of the configured type under the root repository name.
 */
package de.gallanix.gis.gisterm.pro.actions.persistence;

import de.gallanix.cadenza.core.objecttype.NavigatorObjectType;
import de.gallanix.cadenza.core.repository.repositories.ICadenzaRepositoryMap;
import de.gallanix.cadenza.core.template.file.IFileNameExistenceChecker;
import de.gallanix.cadenza.core.usermanagement.ICadenzaUserManagement;

import java.rmi.RemoteException;

public class GisRepositoryFileExistenceChecker implements IFileNameExistenceChecker {

  private final ICadenzaUserManagement userManagement;
  private final NavigatorObjectType objectType;

  public GisRepositoryFileExistenceChecker(ICadenzaUserManagement userManagement, NavigatorObjectType objectType) {
    this.userManagement = userManagement;
    this.objectType = objectType;
  }

  @Override
  public boolean exists(String directory, String fileName) {
    // Only the file name is passed to the lookup; the directory argument does not take part in it.
    try {
      return userManagement.exists(ICadenzaRepositoryMap.ROOT_REPOSITORY_NAME, objectType, fileName);
    }
    catch (RemoteException exception) {
      // A remote failure is reported as the name not existing.
      return false;
    }
  }

}
