/*
 * Reads and writes single layer themes. Loading is delegated to LayerConfigurationHandler and
 * saving to LayerFileSerializer, and both are built with the one configuration the facade holds.
 * Loading from a URL opens the layer stream, looks for a legend stored next to a .layer file, and
 * hands both streams to the stream-based load, closing them afterwards. A new parser or serializer
 * is made for each call, so the facade keeps no state between calls beyond its configuration.
 */
package de.gallanix.gis.gisterm.persistence;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.gis.gisterm.io.IMapPersistenceConfiguration;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.lib.io.IOUtilities;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.services.persistence.layer.xml.load.LayerConfigurationHandler;
import gis.services.persistence.layer.xml.save.LayerFileSerializer;
import gis.services.persistence.legend.LmlLoader;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class LayerPersistenceFacade implements ILayerPresistence {

  private final static Logger logger = Logging.getLogger(LayerPersistenceFacade.class);

  /**
   * Builds the full configuration from the platform's core and GIS modules via
   * MapPersistenceUtilities.
   */
  public static ILayerPresistence createFacade(ICadenzaPlatform platform) {
    return new LayerPersistenceFacade(MapPersistenceUtilities.createMapPersistenceConfiguration(platform));
  }

  private final IMapPersistenceConfiguration configuration;

  public LayerPersistenceFacade(IMapPersistenceConfiguration configuration) {
    this.configuration = configuration;
  }

  public ITheme load(URL url) throws IOException, XmlParseException {
    logger.debug("Starting to load layer from url " + url);
    InputStream mapStream = null;
    InputStream legendStream = null;
    try {
      mapStream = url.openStream();
      // Null for a URL not ending in .layer; the stream-based load receives it as is.
      legendStream = getExternalLegendStream(url);
      return load(mapStream, legendStream);
    }
    finally {
      // Both streams are closed here whether loading succeeds or throws, so a URL caller holds no
      // open stream afterwards.
      IOUtilities.close(mapStream);
      IOUtilities.close(legendStream);
    }
  }

  public ITheme load(InputStream layerStream, InputStream legendStream) throws IOException, XmlParseException {
    // A new handler for each call. parse fills it and getTheme reads the result, so parse must run
    // first.
    final LayerConfigurationHandler parser = new LayerConfigurationHandler(configuration);
    parser.parse(layerStream, legendStream);
    return parser.getTheme();
  }

  public void save(OutputStream output, ITheme theme) throws IOException {
    final LayerFileSerializer serializer = new LayerFileSerializer(theme, configuration);
    serializer.save(output);
  }

  /**
   * Asks for an external legend belonging to a ".layer" url. Returns the legend input stream found for the url
   * without its extension, or null if the url is no ".layer" url.
   */
  private InputStream getExternalLegendStream(URL url) {
    String urlString = url.toExternalForm();
    // The check ignores case, so ".../roads.LAYER" also qualifies.
    if (!urlString.toLowerCase().endsWith(".layer")) {
      logger.debug("Cannot search for legend without url:" + urlString);
      return null;
    }

    // remove extension
    String legendBase = urlString.substring(0, urlString.lastIndexOf('.'));

    // For "file:/data/roads.layer" the base is "file:/data/roads"; LmlLoader is asked for the
    // legend from that base.
    return new LmlLoader(legendBase).getLegendInputSource();
  }
}
