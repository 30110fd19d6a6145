package de.gallanix.cadenza.core.service;

import de.gallanix.cadenza.core.extensions.IPlatformExtension;

/**
 * Lets platform code switch on the services of the GIS.
 */
public interface IServiceManagerExtension extends IPlatformExtension
{
  void activateGis();
}
