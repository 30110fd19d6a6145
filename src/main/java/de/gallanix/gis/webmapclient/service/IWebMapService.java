/*
 * Contract for one kind of web map service: it lists the configured servers, connects to one of
 * them under a progress monitor, says whether it supports an HTTP proxy, and builds server
 * configurations from a display name and a URL.
 */
package de.gallanix.gis.webmapclient.service;

import de.gallanix.gis.webmapclient.IWebMapServerDescription;
import de.gallanix.lib.io.DisyIOException;

import java.io.IOException;

import net.gallanix.commons.core.exception.MessageException;
import net.gallanix.commons.core.progress.IProgressMonitor;

import org.apache.commons.codec.DecoderException;

public interface IWebMapService {
  /**
   * @return configured Server List
   */
  public IWebMapServerConfiguration[] getServerConfigurations();

  public IWebMapServerDescription connect(IWebMapServerConfiguration serverConfiguration, IProgressMonitor monitor)
      throws DisyIOException, IOException, InterruptedException, MessageException, DecoderException;

  /**
   * @return supports Http Proxy
   */
  boolean supportsHttpProxy();

  /**
   * Returns an {@link IWebMapServerConfiguration} for the given function parameters.
   */
  public IWebMapServerConfiguration getServerConfiguration(String printname, String onlineResource);

  /**
   * The client service registers its feature type handler under this type name.
   */
  public String getTypeName();

}
