/*
 * Makes a new pro platform on each call and hands each one the indicator given at construction, so
 * every platform made by one factory reports to that same indicator.
 */
package de.gallanix.cadenza.pro;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.initialization.IPlatformFactory;
import de.gallanix.cadenza.core.message.IProxyMessageIndicator;

/**
 * Creates pro platforms that report messages to the given indicator.
 */
public class ProPlatformFactory implements IPlatformFactory
{
  private final IProxyMessageIndicator messageIndicator;

  public ProPlatformFactory(IProxyMessageIndicator messageIndicator)
  {
    this.messageIndicator = messageIndicator;
  }

  @Override
  public ICadenzaPlatform createCadenzaPlatform()
  {
    return new ProPlatform(messageIndicator);
  }
}
