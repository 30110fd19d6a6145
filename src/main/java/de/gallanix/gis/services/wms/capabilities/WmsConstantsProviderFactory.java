/*
 * Picks the constants provider for a WMS version. Each listed provider class is created in order,
 * and the first whose isVersionSupported accepts the version is returned. Classes that fail to
 * instantiate are logged and skipped, and if none matches the method throws
 * VersionNotSupportedException.
 */
package de.gallanix.gis.services.wms.capabilities;

import de.gallanix.gis.webmapclient.VersionNotSupportedException;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

public class WmsConstantsProviderFactory implements WmsCapabilitiesConstants {

  private static final Logger logger = Logging.getLogger(WmsConstantsProviderFactory.class);

  /**
   * Order matters: the 1.0.0 provider is asked first, then its 1.1 subclass, which accepts only
   * 1.1.0, 1.1.1 and 1.1.2.
   */
  private static final Class<?>[] WMS_CONSTANT_PROVIDER_CLASSES =
      new Class<?>[] { WmsV100ConstantsProvider.class, WmsV110ConstantsProvider.class, };

  private WmsConstantsProviderFactory() {
  }

  public static IWmsConstantsProvider getWmsConstantsProvider(final String wmsVersion)
      throws VersionNotSupportedException {
    for (int i = 0; i < WMS_CONSTANT_PROVIDER_CLASSES.length; i++) {
      try {
        // Each call builds a fresh instance, so callers never share a provider or its table.
        final IWmsConstantsProvider provider =
            (IWmsConstantsProvider) WMS_CONSTANT_PROVIDER_CLASSES[i].newInstance();
        if (provider.isVersionSupported(wmsVersion)) {
          return provider;
        }
      }
      catch (Exception e) {
        logger.warn("Cannot instantiate wms constants: " + e); //$NON-NLS-1$
      }
    }
    throw new VersionNotSupportedException(
        wmsVersion + " currently not supported.");//$NON-NLS-1$
  }
}
