/*
 * Creates a new platform on each call, each reporting to the same message indicator.
 */
package de.gallanix.cadenza.core;

import de.gallanix.cadenza.core.initialization.IPlatformFactory;
import de.gallanix.cadenza.core.message.IProxyMessageIndicator;

/**
 * Creates plain platforms that report messages to the given indicator.
 */
public class CadenzaPlatformFactory implements IPlatformFactory
{
  /**
   * Not checked here; a null indicator makes createCadenzaPlatform fail in the platform
   * constructor.
   */
  private final IProxyMessageIndicator messageIndicator;

  public CadenzaPlatformFactory(final IProxyMessageIndicator messageIndicator)
  {
    this.messageIndicator = messageIndicator;
  }

  public ICadenzaPlatform createCadenzaPlatform()
  {
    return new CadenzaPlatform(messageIndicator);
  }
}
