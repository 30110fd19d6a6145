/*
 * Immutable pair of server URL and display name, neither checked for null; toString returns the
 * name, so string conversion shows the display name.
 */
package de.gallanix.gis.webmapclient.service;

public abstract class AbstractWebMapServerConfiguration implements IWebMapServerConfiguration {

  private final String printname;

  private final String url;

  public AbstractWebMapServerConfiguration(final String url, final String name) {
    this.url = url;
    this.printname = name;
  }

  @Override
  public String getPrintname() {
    return printname;
  }

  @Override
  public String getUrlString() {
    return url;
  }

  @Override
  public String toString() {
    return printname;
  }
}
