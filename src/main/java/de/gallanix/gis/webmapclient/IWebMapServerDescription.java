/*
 * Lists a server's top-level layer descriptions by index and creates a layer creation strategy per
 * layer.
 */
package de.gallanix.gis.webmapclient;

public interface IWebMapServerDescription {

  public ILayerCreationStrategy createLayerCreationStrategy(ILayerDescription layerDescription);

  public ILayerDescription getLayerDescription(int i);

  public int getLayerCount();

  public String getServerPrintname();
}
