package de.gallanix.cadenza.core.config.features;

import de.gallanix.cadenza.core.model.ICadenzaModel;

import net.gallanix.commons.core.util.Ensure;

/**
 * Tells whether the central repository may be changed from this program: only if the platform
 * configuration allows it (property <code>modifyCentralRepository</code>) and the user is not
 * anonymous.
 */
public class ModifyCentralRepositoryCheck
{
  private final ICadenzaModel cadenzaModel;

  public ModifyCentralRepositoryCheck(final ICadenzaModel cadenzaModel)
  {
    Ensure.ensureArgumentNotNull(cadenzaModel);
    this.cadenzaModel = cadenzaModel;
  }

  public boolean isConfirmed()
  {
    final boolean allowed = Boolean.parseBoolean(
        cadenzaModel.getPlatform().getProperties().getProperty("modifyCentralRepository")); //$NON-NLS-1$
    final String userName = cadenzaModel.getUserData().getUserName();
    return allowed && userName != null && !de.gallanix.cadenza.core.usermanagement.UserData.ANONYMOUS_NAME.equals(userName);
  }
}
