/*
 * Value key made of system name, JDBC URL and authorization, with equality and hashing that
 * tolerate null in any of the three fields.
 */
package gis.gistermserver.management;

import de.gallanix.lib.service.IAuthorization;

import net.gallanix.commons.core.util.ObjectUtilities;

public class ConnectRequestKey {

  private final String systemName;
  private final String jdbcUrl;
  private final IAuthorization authorization;

  public ConnectRequestKey(String systemName, String jdbcUrl, IAuthorization authorization) {
    this.systemName = systemName;
    this.jdbcUrl = jdbcUrl;
    this.authorization = authorization;
  }

  @Override
  public boolean equals(Object object) {
    if (!(object instanceof ConnectRequestKey)) {
      return false;
    }
    ConnectRequestKey other = (ConnectRequestKey)object;
    return ObjectUtilities.equals(systemName, other.systemName)
        && ObjectUtilities.equals(jdbcUrl, other.jdbcUrl)
        && ObjectUtilities.equals(authorization, other.authorization);
  }

  @Override
  public int hashCode() {
    // The weights keep fields apart. For example, field hashes 1, 2 and 3 give 1 + 2*7 + 3*31 =
    // 108. The sum wraps silently on int overflow.
    return ObjectUtilities.getHashCode(systemName) + ObjectUtilities.getHashCode(jdbcUrl) * 7
        + ObjectUtilities.getHashCode(authorization) * 31;
  }
}
