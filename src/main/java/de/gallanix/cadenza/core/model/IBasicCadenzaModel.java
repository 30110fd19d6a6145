package de.gallanix.cadenza.core.model;

import de.gallanix.cadenza.core.ICadenzaPlatform;

/**
 * A session together with the platform it runs on.
 */
public interface IBasicCadenzaModel extends IBasicSession
{
  ICadenzaPlatform getPlatform();
}
