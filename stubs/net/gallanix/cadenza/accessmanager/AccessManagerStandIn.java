/*
 * Stand-in for the platform's user management server (the access manager, which is not here): the
 * users and their passwords are read from a plain file at each login, one user a line,
 * "name = password"; blank lines and lines starting with '#' are skipped. The n-th user listed has
 * the user id n and a group of its own of the same id and name. A login gives no licence features
 * beyond those the platform hands in.
 */
package net.gallanix.cadenza.accessmanager;

import de.gallanix.cadenza.core.license.feature.ILicenseFeatureSet;
import de.gallanix.cadenza.core.usermanagement.UserData;
import de.gallanix.cadenza.core.usermanagement.UserGroup;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;

import net.gallanix.cadenza.accessmanager.security.LoginFailedException;

public class AccessManagerStandIn
{
  private final URL usersFile;

  public AccessManagerStandIn(final URL usersFile)
  {
    this.usersFile = usersFile;
  }

  /** The user of the name if the password is his; refused otherwise. */
  public UserData login(final String userName, final String password, final ILicenseFeatureSet licenseFeatureSet)
      throws RemoteException, LoginFailedException
  {
    final String text;
    try (InputStream stream = usersFile.openStream())
    {
      text = new String(stream.readAllBytes(), StandardCharsets.UTF_8);
    }
    catch (final IOException e)
    {
      throw new RemoteException("User management not reachable: " + usersFile, e); //$NON-NLS-1$
    }
    int userId = 0;
    for (final String line : text.split("\\R")) //$NON-NLS-1$
    {
      final int separator = line.indexOf('=');
      if (line.trim().length() == 0 || line.trim().startsWith("#") || separator < 0) //$NON-NLS-1$
      {
        continue;
      }
      userId++;
      if (line.substring(0, separator).trim().equals(userName))
      {
        if (!line.substring(separator + 1).trim().equals(password))
        {
          break;
        }
        return new UserData(userId, userName, new UserGroup[] { new UserGroup(userId, userName) }, licenseFeatureSet);
      }
    }
    throw new LoginFailedException("Unknown user name or wrong password."); //$NON-NLS-1$
  }
}
