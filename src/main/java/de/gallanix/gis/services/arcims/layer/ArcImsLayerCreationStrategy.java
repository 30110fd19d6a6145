/*
 * Creates the raster data provider for an ArcIMS layer. Each createDataProvider call builds a new
 * ArcImsRequestHandler from the stored server configuration together with the connection factory
 * and preferences passed in, and pairs it with the layer description in an
 * ArcImsRasterLayerDataProvider. The theme type is taken straight from the layer description.
 */
package de.gallanix.gis.services.arcims.layer;

import de.gallanix.cadenza.pro.module.preferences.ICadenzaPreferences;
import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.connection.http.IHttpConnectionFactoryFactory;
import de.gallanix.gis.services.arcims.hierarchy.ArcImsRequestHandler;
import de.gallanix.gis.services.arcims.hierarchy.IArcImsLayerDescription;
import de.gallanix.gis.services.arcims.hierarchy.server.ArcImsServerConfiguration;
import de.gallanix.gis.webmapclient.AbstractLayerCreationStrategy;

import gis.gisterm.map.layer.datasource.IRasterLayerDataProvider;

public class ArcImsLayerCreationStrategy extends AbstractLayerCreationStrategy {

  /**
   * Kept with its ArcIMS type, because the superclass is given the same object only through its
   * constructor.
   */
  private final IArcImsLayerDescription arcImslayerDescription;
  private final ArcImsServerConfiguration serverConfiguration;

  public ArcImsLayerCreationStrategy(ArcImsServerConfiguration serverConfiguration,
                                     IArcImsLayerDescription layerDescription) {
    super(layerDescription);
    this.serverConfiguration = serverConfiguration;
    this.arcImslayerDescription = layerDescription;
  }

  @Override
  protected IRasterLayerDataProvider createDataProvider(IHttpConnectionFactoryFactory connectionFactoryExtension,
                                                        ICadenzaPreferences preferences) {
    // A handler is created per call, so providers created from the same strategy do not share a
    // request handler.
    ArcImsRequestHandler requestHandler = new ArcImsRequestHandler(serverConfiguration,
                                                                     connectionFactoryExtension,
                                                                     preferences);
    return new ArcImsRasterLayerDataProvider(requestHandler, arcImslayerDescription);
  }

  @Override
  public GeometryType getThemeType() {
    return arcImslayerDescription.getThemeType();
  }
}
