package de.gallanix.gis.gisterm.pro.preferences.proxy;

import de.gallanix.cadenza.core.properties.IProxy;
import de.gallanix.cadenza.pro.module.preferences.ICadenzaPreferences;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.GIStermModule;

/**
 * Decides which proxy, if any, a connection should use.
 */
public class ProxyUtilities {

  private static final Logger logger = Logging.getLogger(ProxyUtilities.class);

  /**
   * Returns the proxy configured by the user or administrator or <code>null</code> for direct
   * connection.
   * <p>
   * The order of precedence for the sources is as follows:
   * <ol>
   * <li>user configuration file (via user interface)</li>
   * <li>HTTP proxy of the platform properties</li>
   * </ol>
   * 
   * @see GIStermModule#getPlatform()
   * @param preferences
   *          The node in the user configuration from which to retrieve the proxy configuration. If
   *          not specified the platform proxy is used.
   * @return <code>IProxy</code> object to be used, or <code>null</code> for direct connection.
   */
  public static final IProxy getProxy(ICadenzaPreferences preferences) {
    // No host is given, so the exclusion check below receives null.
    return getProxy(preferences, null);
  }

  /**
   * Returns the proxy configured by the user or administrator or <code>null</code> for direct
   * connection.
   * <p>
   * The order of precedence for the sources is as follows:
   * <ol>
   * <li>user configuration file (via user interface)</li>
   * <li>HTTP proxy of the platform properties</li>
   * </ol>
   * 
   * @see GIStermModule#getPlatform()
   * @param preferences
   *          The node in the user configuration from which to retrieve the proxy configuration. If
   *          not specified the platform proxy is used.
   * @param host
   *          The host for which a connection will be established.
   * @return <code>IProxy</code> object to be used, or <code>null</code> for direct connection.
   */
  public static final IProxy getProxy(ICadenzaPreferences preferences, String host) {
    // Fetched first because both the no-preferences path and the final fallback return it.
    final IProxy configuredProxy = GIStermModule.getInstance().getPlatform().getProperties()
        .getHttpProxy();
    logger.debug("Connection to host '" + host + "':");
    // Without preferences, exclusions and user settings are skipped entirely. The platform proxy
    // is then returned even for hosts the user excluded.
    if (preferences == null) {
      logger.debug(configuredProxy == null ? "No proxy configured => direct connection."
          : "Fixed proxy configured: " + configuredProxy);
      return configuredProxy;
    }

    // 1) Preferences:
    final ProxyPreferenceEditModel model = new ProxyPreferenceEditModel();
    // A new model is built on every call, so stored preferences are reread each time and nothing
    // is shared between calls.
    new ProxyPreferencePersister().read(preferences, model);

    // Exclusion wins over both sources: an excluded host always gets a direct connection.
    if (model.isExcludedFromProxy(host)) {
      logger.debug("host ist excluded from proxy => direct connection.");
      return null;
    }

    // Null here means the preferences define no proxy, and the method falls through to the
    // platform proxy.
    final IProxy preferencesProxy = model.getProxy();
    if (preferencesProxy != null) {
      logger.debug("proxy configured in user preferences: " + preferencesProxy);
      return preferencesProxy;
    }

    // 2) Platform properties
    logger.debug(configuredProxy == null ? "No proxy configured => direct connection."
        : "Fixed proxy configured: " + configuredProxy);
    return configuredProxy;
  }

}
