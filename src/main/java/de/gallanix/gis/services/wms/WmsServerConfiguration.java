/*
 * Names one WMS server by a URL string and a print name. The static create turns a list of
 * generated configuration entries into an array with one element per entry, in list order. It does
 * so through the private constructor, which copies each entry's URL and print name.
 */
package de.gallanix.gis.services.wms;

import de.gallanix.gis.webmapclient.config.generated.WebMapClientConfigurationType;
import de.gallanix.gis.webmapclient.service.AbstractWebMapServerConfiguration;

import java.util.List;

public class WmsServerConfiguration extends AbstractWebMapServerConfiguration {

  private WmsServerConfiguration(WebMapClientConfigurationType.WmsServiceConfigurationType.IWmsServerConfiguration configuration) {
    this(configuration.getUrl(), configuration.getPrintname());
  }

  public WmsServerConfiguration(String urlString, String printName) {
    super(urlString, printName);
  }

  public static WmsServerConfiguration[] create(List<WebMapClientConfigurationType.WmsServiceConfigurationType.IWmsServerConfiguration> configurationList) {
    // An empty list gives an empty array.
    WmsServerConfiguration[] configurations = new WmsServerConfiguration[configurationList.size()];
    for (int index = 0; index < configurations.length; index++) {
      configurations[index] = new WmsServerConfiguration(configurationList.get(index));
    }
    return configurations;
  }
}
