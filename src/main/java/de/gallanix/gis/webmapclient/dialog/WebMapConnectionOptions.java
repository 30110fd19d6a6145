/*
 * Holds a fixed pair of web map service and server configuration. The second constructor asks the
 * service to build the configuration from a URL and name, so its service argument must be
 * non-null.
 */
package de.gallanix.gis.webmapclient.dialog;

import de.gallanix.gis.webmapclient.service.IWebMapConnectionOptions;
import de.gallanix.gis.webmapclient.service.IWebMapServerConfiguration;
import de.gallanix.gis.webmapclient.service.IWebMapService;

public class WebMapConnectionOptions implements IWebMapConnectionOptions {

  private final IWebMapServerConfiguration serverConfiguration;
  private final IWebMapService service;

  public WebMapConnectionOptions(
      IWebMapService service,
      IWebMapServerConfiguration serverConfiguration) {
    this.service = service;
    this.serverConfiguration = serverConfiguration;
  }

  public WebMapConnectionOptions(
      IWebMapService service,
      String url,
      String name) {
    // The service call takes url before name, the same order as this constructor.
    this(service, service.getServerConfiguration(url, name));
  }

  @Override
  public IWebMapServerConfiguration getServerConfiguration() {
    return serverConfiguration;
  }

  @Override
  public IWebMapService getService() {
    return service;
  }
}
