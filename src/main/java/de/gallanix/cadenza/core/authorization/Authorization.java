/*
 * Mutable credentials in which a null user name marks the anonymous user. Equality compares user
 * name and password, both null-aware; the hash uses the user name only, which stays consistent
 * because equal objects share a user name.
 */
package de.gallanix.cadenza.core.authorization;

import de.gallanix.lib.service.IAuthorization;

/**
 * User name and password; without them it stands for the anonymous user.
 */
public class Authorization implements IAuthorization
{
  private String userName;
  private String password;

  /** The anonymous user. */
  public Authorization()
  {
    this(null, null);
  }

  public Authorization(final String userName, final String password)
  {
    this.userName = userName;
    this.password = password;
  }

  public String getUserName()
  {
    return userName;
  }

  public String getPassword()
  {
    return password;
  }

  public void setUserName(final String userName)
  {
    this.userName = userName;
  }

  public void setPassword(final String password)
  {
    this.password = password;
  }

  /**
   * Only the user name counts; a password without a user name is still anonymous.
   */
  public boolean isAnonymous()
  {
    return userName == null;
  }

  @Override
  public boolean equals(final Object object)
  {
    if (!(object instanceof Authorization))
    {
      return false;
    }
    final Authorization other = (Authorization) object;
    return equal(userName, other.userName) && equal(password, other.password);
  }

  private static boolean equal(final String a, final String b)
  {
    // Two nulls are equal; null and a non-null string are not.
    return a == null ? b == null : a.equals(b);
  }

  @Override
  public int hashCode()
  {
    return userName == null ? 0 : userName.hashCode();
  }

  @Override
  public String toString()
  {
    // Never prints the password.
    return isAnonymous() ? "anonymous" : userName; //$NON-NLS-1$
  }
}
