package de.gallanix.cadenza.core.initialization;

import de.gallanix.cadenza.core.ICadenzaPlatform;

/**
 * Creates a platform that is not configured yet.
 */
public interface IPlatformFactory
{
  ICadenzaPlatform createCadenzaPlatform();
}
