package de.gallanix.cadenza.core.usermanagement;

import de.gallanix.cadenza.core.license.feature.ILicenseFeatureSet;

/**
 * User data of the access manager: also names the map shown to the user at the start.
 */
public class DefaultAccessManagerUserData extends UserData
{
  private final String standardMmlName;

  public DefaultAccessManagerUserData(
      final int userId,
      final String userName,
      final UserGroup[] groups,
      final ILicenseFeatureSet licenseFeatureSet,
      final String standardMmlName)
  {
    super(userId, userName, groups, licenseFeatureSet);
    this.standardMmlName = standardMmlName;
  }

  /** The name of the start map of the user, or null. */
  public String getStandardMmlName()
  {
    return standardMmlName;
  }
}
