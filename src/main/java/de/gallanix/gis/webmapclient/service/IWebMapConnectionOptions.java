/*
 * Pairs a server configuration with the service that connects to it.
 */
package de.gallanix.gis.webmapclient.service;

public interface IWebMapConnectionOptions {

  IWebMapServerConfiguration getServerConfiguration();

  IWebMapService getService();
}
