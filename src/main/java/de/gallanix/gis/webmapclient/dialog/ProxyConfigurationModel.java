/*
 * Holds the editable proxy settings (use flag, host, port) as observable models, plus a flag
 * telling whether proxies are supported at all. A default proxy can be stored and copied back into
 * the editable models whenever needed.
 */
package de.gallanix.gis.webmapclient.dialog;

import de.gallanix.cadenza.core.properties.IProxy;

import javax.swing.event.ChangeListener;

import net.gallanix.commons.core.model.BooleanModel;
import net.gallanix.commons.core.model.IntModel;
import net.gallanix.commons.core.model.ObjectModel;

public class ProxyConfigurationModel {

  private final BooleanModel useProxyModel = new BooleanModel();
  private final ObjectModel<String> hostModel = new ObjectModel<String>();
  /**
   * Port 8080 stays in place until a default proxy is applied.
   */
  private final IntModel portModel = new IntModel(8080);
  /**
   * Listeners added through addChangeListener are not told about changes to this flag; it has to
   * be watched on its own.
   */
  private final BooleanModel supportsProxyModel = new BooleanModel();

  private IProxy defaultProxy;

  /**
   * When there is no default, only the use flag is cleared, and host and port keep their current
   * values.
   */
  public void setToDefaultProxy() {
    useProxyModel.setValue(defaultProxy != null);
    if (defaultProxy == null) {
      return;
    }
    hostModel.setValue(defaultProxy.getHost());
    portModel.setValue(defaultProxy.getPort());
  }

  public BooleanModel getUseProxyModel() {
    return useProxyModel;
  }

  public ObjectModel<String> getHostModel() {
    return hostModel;
  }

  public IntModel getPortModel() {
    return portModel;
  }

  public BooleanModel getSupportsProxyModel() {
    return supportsProxyModel;
  }

  /**
   * Setting a default right away overwrites whatever the user has typed into the models.
   */
  public void setDefaultProxy(IProxy proxy) {
    this.defaultProxy = proxy;
    setToDefaultProxy();
  }

  public void addChangeListener(ChangeListener listener) {
    useProxyModel.addChangeListener(listener);
    hostModel.addChangeListener(listener);
    portModel.addChangeListener(listener);
  }

}
