package de.gallanix.cadenza.core.usermanagement;

import de.gallanix.cadenza.core.license.feature.ILicenseFeatureSet;

import net.gallanix.commons.core.util.Ensure;

/**
 * The logged in user: id, name, groups and the licensed features.
 */
public class UserData implements IUserData
{
  /** Id and name of the user of an anonymous login. */
  public static final int ANONYMOUS_ID = 0;
  public static final String ANONYMOUS_NAME = "anonymous"; //$NON-NLS-1$

  private final int userId;
  private final String userName;
  private final UserGroup[] groups;
  private final ILicenseFeatureSet licenseFeatureSet;

  public UserData(final int userId, final String userName, final UserGroup[] groups, final ILicenseFeatureSet licenseFeatureSet)
  {
    Ensure.ensureArgumentNotNull(groups);
    Ensure.ensureArgumentNotNull(licenseFeatureSet);
    this.userId = userId;
    this.userName = userName;
    this.groups = groups.clone();
    this.licenseFeatureSet = licenseFeatureSet;
  }

  public int getUserId()
  {
    return userId;
  }

  /** Same as {@link #getUserId()}. */
  public int getUserID()
  {
    return userId;
  }

  public String getUserName()
  {
    return userName;
  }

  public UserGroup[] getGroups()
  {
    return groups.clone();
  }

  public ILicenseFeatureSet getLicenseFeatureSet()
  {
    return licenseFeatureSet;
  }

  @Override
  public String toString()
  {
    return userName + " (" + userId + ")"; //$NON-NLS-1$ //$NON-NLS-2$
  }
}
