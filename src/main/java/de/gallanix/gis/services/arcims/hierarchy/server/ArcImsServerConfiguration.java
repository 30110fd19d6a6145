/*
 * Holds an ArcIMS server's URL and printname, built either directly from the two strings or from a
 * generated configuration entry.
 */
package de.gallanix.gis.services.arcims.hierarchy.server;

import de.gallanix.gis.webmapclient.config.generated.WebMapClientConfigurationType;
import de.gallanix.gis.webmapclient.service.AbstractWebMapServerConfiguration;

import java.util.List;

public class ArcImsServerConfiguration extends AbstractWebMapServerConfiguration {


  public ArcImsServerConfiguration(
      WebMapClientConfigurationType.ArcImsServiceConfigurationType.IArcImsServerConfiguration configuration) {
    this(configuration.getUrl(), configuration.getPrintname());
  }

  public ArcImsServerConfiguration(String url, String printname) {
    super(url, printname);
  }

  /**
   * Maps each configuration entry to a server configuration in list order, so index i of the
   * result comes from entry i. An empty list gives an empty array.
   */
  public static ArcImsServerConfiguration[] create(
      List<WebMapClientConfigurationType.ArcImsServiceConfigurationType.IArcImsServerConfiguration> configurationList) {
    ArcImsServerConfiguration[] configurations =
        new ArcImsServerConfiguration[configurationList.size()];
    for (int index = 0; index < configurations.length; index++) {
      configurations[index] = new ArcImsServerConfiguration(configurationList.get(index));
    }
    return configurations;
  }
}
