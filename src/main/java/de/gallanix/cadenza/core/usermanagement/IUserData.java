package de.gallanix.cadenza.core.usermanagement;

import de.gallanix.cadenza.core.license.feature.ILicenseFeatureSet;

/**
 * The logged in user.
 */
public interface IUserData
{
  int getUserId();

  String getUserName();

  /** The groups of the user, the primary group first. */
  UserGroup[] getGroups();

  ILicenseFeatureSet getLicenseFeatureSet();
}
