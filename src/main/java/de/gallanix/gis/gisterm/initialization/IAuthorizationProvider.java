/*
 * Supplies the user name and password that initFramework uses to log into the given platform.
 */
package de.gallanix.gis.gisterm.initialization;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.authorization.Authorization;

public interface IAuthorizationProvider {
  public Authorization getAuthorization(ICadenzaPlatform cadenzaPlatform);
}
