/*
 * Picks the capabilities parser for a WMS version. Each parser class is instantiated in order, and
 * the first that accepts the version is returned. Each parser constructor asks
 * WmsConstantsProviderFactory for its own provider, so a failure there is caught here, logged, and
 * the next class is tried.
 */
package de.gallanix.gis.services.wms.capabilities;

import de.gallanix.gis.webmapclient.VersionNotSupportedException;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

public class WmsParserFactory implements WmsCapabilitiesConstants {

  private static final Logger logger = Logging.getLogger(WmsParserFactory.class);

  private static final Class<?>[] WMS_PARSER_CLASSES =
      new Class<?>[] { WmsV100Parser.class, WmsV110Parser.class, };

  private WmsParserFactory() {
  }

  public static IWmsParser getWmsParser(final String wmsVersion)
      throws VersionNotSupportedException {
    for (int i = 0; i < WMS_PARSER_CLASSES.length; i++) {
      try {
        final IWmsParser parser = (IWmsParser) WMS_PARSER_CLASSES[i].newInstance();
        if (parser.isVersionSupported(wmsVersion)) {
          return parser;
        }
      }
      catch (Exception e) {
        logger.warn("Cannot instantiate configured parser: " + e); //$NON-NLS-1$
      }
    }
    // Also reached for a null version, because neither parser accepts null.
    throw new VersionNotSupportedException(
        wmsVersion + " currently not supported.");//$NON-NLS-1$
  }
}
