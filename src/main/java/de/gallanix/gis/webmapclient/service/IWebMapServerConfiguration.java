/*
 * Server entry made of its URL string and a name for display.
 */
package de.gallanix.gis.webmapclient.service;

public interface IWebMapServerConfiguration {
  String getUrlString();

  String getPrintname();
}
