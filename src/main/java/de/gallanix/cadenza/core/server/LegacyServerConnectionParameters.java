/*
 * Carries a JDBC URL and the account for a server connection, held as the legacy Authorization
 * type. A missing account becomes a no-argument Authorization, so neither getter returns null.
 * getAuthorization and getLegacyAuthorization return the same object under two types.
 */
package de.gallanix.cadenza.core.server;

import de.gallanix.cadenza.core.authorization.Authorization;
import de.gallanix.lib.service.IAuthorization;
import de.gallanix.lib.service.IDatabaseConnectionParameters;

/**
 * JDBC URL and account of a server connection.
 */
public class LegacyServerConnectionParameters implements IDatabaseConnectionParameters
{
  private final String jdbcUrl;
  private final Authorization authorization;

  public LegacyServerConnectionParameters(final String jdbcUrl, final Authorization authorization)
  {
    this.jdbcUrl = jdbcUrl;
    this.authorization = authorization == null ? new Authorization() : authorization;
  }

  public LegacyServerConnectionParameters(final IDatabaseConnectionParameters parameters)
  {
    this(parameters.getJdbcUrl(), toAuthorization(parameters.getAuthorization()));
  }

  private static Authorization toAuthorization(final IAuthorization authorization)
  {
    // Null and anonymous accounts both map to the no-argument Authorization; any other account is
    // copied by user name and password.
    if (authorization == null || authorization.isAnonymous())
    {
      return new Authorization();
    }
    return new Authorization(authorization.getUserName(), authorization.getPassword());
  }

  public String getJdbcUrl()
  {
    return jdbcUrl;
  }

  public IAuthorization getAuthorization()
  {
    return authorization;
  }

  public Authorization getLegacyAuthorization()
  {
    return authorization;
  }
}
