/*
 * Copies proxy settings between a "proxy" child node of the given preferences and a
 * ProxyPreferenceEditModel: read fills every sub-model from the node, and write stores every
 * sub-model back under the same keys. Both methods use the same node name and key constants, so
 * whatever write stores is what read restores, and the edit model is the shared state the editor
 * view binds to.
 */
package de.gallanix.gis.gisterm.pro.preferences.proxy;

import de.gallanix.cadenza.preference.manager.framework.ICadenzaPreferencePersister;
import de.gallanix.cadenza.pro.module.preferences.ICadenzaPreferences;

import net.gallanix.commons.core.list.IMutableListModel;

public class ProxyPreferencePersister implements
    ICadenzaPreferencePersister<ProxyPreferenceEditModel> {

  private static final String KEY_ENABLED = "enabled";
  private static final String KEY_HOST = "host";
  private static final String KEY_PORT = "port";
  private static final String KEY_USER_NAME = "userName";
  private static final String KEY_PASSWORD = "password";
  private static final String KEY_EXCLUDED_HOSTS = "excludedHosts";

  @Override
  public void read(ICadenzaPreferences preferences, ProxyPreferenceEditModel editModel) {
    final ICadenzaPreferences proxyPreferences = preferences.node("proxy");
    // Missing entries fall back to disabled and port 0; the string entries are read without a
    // fallback.
    editModel.getEnabledModel().setValue(proxyPreferences.getBoolean(KEY_ENABLED, false));
    editModel.getHostModel().setValue(proxyPreferences.getString(KEY_HOST));
    editModel.getPortModel().setValue(proxyPreferences.getInt(KEY_PORT, 0));
    editModel.getUserNameModel().setValue(proxyPreferences.getString(KEY_USER_NAME));
    editModel.getPasswordModel().setValue(proxyPreferences.getString(KEY_PASSWORD));

    final IMutableListModel<String> excludedHostsModel = editModel.getExcludedHostsModel();
    // Clearing first makes read replace the list instead of appending to it, so reading twice into
    // one model does not duplicate hosts.
    excludedHostsModel.clear();
    final String[] excludedHosts = proxyPreferences.getStringArray(KEY_EXCLUDED_HOSTS);
    for (final String host : excludedHosts) {
      excludedHostsModel.add(host);
    }
  }

  @Override
  public void write(ProxyPreferenceEditModel editModel, ICadenzaPreferences preferences) {
    final ICadenzaPreferences proxyPreferences = preferences.node("proxy");
    // Each put passes the same fallback that read uses (false, null, 0), keeping the defaults on
    // both sides in step.
    proxyPreferences.putBoolean(KEY_ENABLED, editModel.getEnabledModel().getValue(), false);
    proxyPreferences.putString(KEY_HOST, editModel.getHostModel().getValue(), null);
    proxyPreferences.putInt(KEY_PORT, editModel.getPortModel().getValue(), 0);
    proxyPreferences.putString(KEY_USER_NAME, editModel.getUserNameModel().getValue(), null);
    proxyPreferences.putString(KEY_PASSWORD, editModel.getPasswordModel().getValue(), null);

    final IMutableListModel<String> excludedHostsModel = editModel.getExcludedHostsModel();
    // The host list is copied into an array sized by the item count and stored as a single entry,
    // in the order read later adds it back.
    final String[] excludedHosts = excludedHostsModel.getItemList().toArray(
        new String[excludedHostsModel
            .getItemCount()]);
    proxyPreferences.putStringArray(KEY_EXCLUDED_HOSTS, excludedHosts);
  }
}
