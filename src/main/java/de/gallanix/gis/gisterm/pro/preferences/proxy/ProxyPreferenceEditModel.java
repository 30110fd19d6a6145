package de.gallanix.gis.gisterm.pro.preferences.proxy;

import de.gallanix.cadenza.core.properties.IProxy;
import de.gallanix.cadenza.core.properties.Proxy;

import java.util.Locale;

import net.gallanix.commons.core.list.DefaultListModel;
import net.gallanix.commons.core.list.IMutableListModel;
import net.gallanix.commons.core.model.BooleanModel;
import net.gallanix.commons.core.model.ObjectModel;

/**
 * The proxy settings of the user: whether a proxy is used, its host, port and login, and the hosts
 * reached directly. An excluded host may start with "*" to match every host ending with the
 * rest, e.g. "*.intranet.local".
 */
public class ProxyPreferenceEditModel {

  private final BooleanModel enabledModel = new BooleanModel(false);
  private final ObjectModel<String> hostModel = new ObjectModel<String>();
  private final ObjectModel<Integer> portModel = new ObjectModel<Integer>(Integer.valueOf(0));
  private final ObjectModel<String> userNameModel = new ObjectModel<String>();
  private final ObjectModel<String> passwordModel = new ObjectModel<String>();
  private final IMutableListModel<String> excludedHostsModel = new DefaultListModel<String>();

  public BooleanModel getEnabledModel() {
    return enabledModel;
  }

  public ObjectModel<String> getHostModel() {
    return hostModel;
  }

  public ObjectModel<Integer> getPortModel() {
    return portModel;
  }

  public ObjectModel<String> getUserNameModel() {
    return userNameModel;
  }

  public ObjectModel<String> getPasswordModel() {
    return passwordModel;
  }

  public IMutableListModel<String> getExcludedHostsModel() {
    return excludedHostsModel;
  }

  /**
   * The configured proxy, or null if the proxy is switched off or no host is given.
   */
  public IProxy getProxy() {
    String host = hostModel.getValue();
    if (!enabledModel.getValue() || host == null || host.trim().length() == 0) {
      return null;
    }
    Integer port = portModel.getValue();
    return new Proxy(host.trim(), port == null ? 0 : port.intValue());
  }

  /**
   * Whether connections to the host bypass the proxy; false for a null host.
   */
  public boolean isExcludedFromProxy(String host) {
    if (host == null) {
      return false;
    }
    String normalizedHost = host.trim().toLowerCase(Locale.ENGLISH);
    for (String excluded : excludedHostsModel.getItemList()) {
      if (excluded == null || excluded.trim().length() == 0) {
        continue;
      }
      String pattern = excluded.trim().toLowerCase(Locale.ENGLISH);
      if (pattern.startsWith("*")) { //$NON-NLS-1$
        if (normalizedHost.endsWith(pattern.substring(1))) {
          return true;
        }
      }
      else if (normalizedHost.equals(pattern)) {
        return true;
      }
    }
    return false;
  }
}
