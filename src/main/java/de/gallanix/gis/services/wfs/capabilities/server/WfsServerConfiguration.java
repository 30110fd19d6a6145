/*
 * Connection settings for one WFS server: URL and print name, the maximum feature count, and the
 * request metadata attached after construction. The static create builds one instance per entry of
 * a generated configuration list, giving every entry the same maximum.
 */
package de.gallanix.gis.services.wfs.capabilities.server;

import de.gallanix.gis.services.wfs.query.WfsRequestMetadata;
import de.gallanix.gis.webmapclient.config.generated.WebMapClientConfigurationType;
import de.gallanix.gis.webmapclient.service.AbstractWebMapServerConfiguration;

import java.util.List;

import net.gallanix.commons.core.util.Ensure;

public class WfsServerConfiguration extends AbstractWebMapServerConfiguration {

  private WfsRequestMetadata metadata;
  /**
   * Shared by every instance that one create call builds; the constructor does not check its
   * range.
   */
  private final int maxFeatureCount;

  public WfsServerConfiguration(String url, String printname, int maxFeatureCount) {
    super(url, printname);
    this.maxFeatureCount = maxFeatureCount;
  }

  public int getMaxFeatureCount() {
    return maxFeatureCount;
  }

  private WfsServerConfiguration(
      WebMapClientConfigurationType.WfsServiceConfigurationType.IWfsServerConfiguration configuration,
      int maxFeatureCount) {
    this(configuration.getUrl(), configuration.getPrintname(), maxFeatureCount);
  }

  /**
   * The raw list is expected to hold generated IWfsServerConfiguration entries; any other element
   * type fails with a ClassCastException at its cast, and an empty list yields an empty array.
   */
  public static WfsServerConfiguration[] create(List configurationList, int maxFeatureCount) {
    WfsServerConfiguration[] configurations = new WfsServerConfiguration[configurationList.size()];
    for (int index = 0; index < configurations.length; index++) {
      configurations[index] = new WfsServerConfiguration(
          (WebMapClientConfigurationType.WfsServiceConfigurationType.IWfsServerConfiguration) configurationList.get(index),
          maxFeatureCount);
    }
    return configurations;
  }

  /**
   * Metadata is null until this is called, and null is rejected here, so once set it cannot be
   * cleared.
   */
  public void setMetadata(WfsRequestMetadata metadata) {
    Ensure.ensureArgumentNotNull(metadata);
    this.metadata = metadata;
  }

  public WfsRequestMetadata getMetadata() {
    return metadata;
  }
}
