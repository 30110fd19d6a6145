/*
 * Supplies raster map data for one WMS layer. The extent and the maximum query box come from the
 * layer's properties, in the current display SRS or the SRS asked for. Each image request gets a
 * new WmsImageQuery. Each created layer gets a feature-info handler that shares the same
 * parameters and request handler. The provider listens to the query configuration and reloads on
 * every change. It also reports data-source details, and it limits print loading to the server's
 * maximum image size when the server states one.
 */
package de.gallanix.gis.services.wms;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.services.wms.capabilities.WmsServerRequestHandler;
import de.gallanix.gis.services.wms.request.WmsImageQuery;
import de.gallanix.gis.webmapclient.AbstractWebMapRasterLayerDataProvider;
import de.gallanix.gis.webmapclient.query.IWebMapImageQuery;
import de.gallanix.lib.image.ImageResolution;
import de.gallanix.lib.tools.NameValuePair;

import gis.gisterm.gcore.WorldBox;
import gis.gisterm.map.layer.IGenericRasterLayer;
import gis.gisterm.map.layer.datasource.description.ILayerDataSourceDescription;
import gis.gisterm.map.layer.datasource.description.LayerDataSourceDescription;
import gis.gisterm.map.layer.datasource.restriction.IPrintDataLoadingRestriction;
import gis.gisterm.map.layer.datasource.restriction.RasterSizeRestrictedPrintDataLoadingRestriction;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.string.StringConcatenationBuilder;
import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.ITransformer;

public class WmsRasterLayerDataProvider extends AbstractWebMapRasterLayerDataProvider {

  /**
   * WmsService registers the persister for this provider under this key.
   */
  public static String TYPE = "de.gallanix.WMSRasterLayerDataProvider.type";

  private final WmsLayerQueryParameters parameters;
  private final WmsServerRequestHandler requestHandler;

  public WmsRasterLayerDataProvider(
      WmsLayerQueryParameters parameters,
      WmsServerRequestHandler requestHandler) {
    Ensure.ensureArgumentNotNull(parameters);
    Ensure.ensureArgumentNotNull(requestHandler);
    this.parameters = parameters;
    this.requestHandler = requestHandler;
    // Any change to the query configuration, such as the map format, triggers a reload. The
    // listener holds the provider, which keeps it reachable from the configuration.
    this.parameters.getQueryConfiguration().addChangeListener(new IChangeListener() {

      @Override
      public void stateChanged() {
        WmsRasterLayerDataProvider.this.reload();
      }
    });
  }

  @Override
  public String getType() {
    return TYPE;
  }

  @Override
  public IWorldBox getExtent() {
    Srs srs = getCurrentDisplaySrs();
    Envelope envelope = parameters.getWmsLayerDescription().getLayerProperties().getEnvelope(srs);
    // Null when the layer properties have no envelope for the display SRS.
    return envelope == null ? null : new WorldBox(envelope);
  }

  @Override
  protected final IWorldBox getMaxQueryBoundingBox(Srs srs) {
    return parameters.getWmsLayerDescription().getLayerProperties().getMaxExtent(srs);
  }

  public WmsLayerQueryParameters getParameters() {
    return parameters;
  }

  @Override
  public IWebMapImageQuery createImageQuery() {
    return new WmsImageQuery(requestHandler, parameters);
  }

  /**
   * Nothing is loaded up front; image data is fetched through the queries from createImageQuery.
   */
  @Override
  public void loadInitialData() {

  }

  @Override
  protected void customizeCreatedLayer(IGenericRasterLayer layer) {
    // Sharing the parameters means feature-info requests use the same SLD and query configuration
    // as the map images.
    layer.setFeatureInfoHandler(new WmsFeatureInfoHandler(layer, parameters, requestHandler));
  }

  @Override
  public ILayerDataSourceDescription getDataSourceDescription() {
    String url = parameters.getServerBaseUrl().toExternalForm();
    String layerId = parameters.getWmsLayerDescription().getId();
    // The three entries appear in this fixed order in the description.
    List<NameValuePair> descriptions = new ArrayList<NameValuePair>();
    descriptions.add(new NameValuePair("URL", url));
    descriptions.add(new NameValuePair("Layer-ID", layerId));
    descriptions.add(new NameValuePair("Unterstütze SRS", getAvailableSrsesString()));
    NameValuePair[] resourceDescriptions = descriptions.toArray(new NameValuePair[descriptions.size()]);
    return new LayerDataSourceDescription("WMS", resourceDescriptions);
  }

  private String getAvailableSrsesString() {
    Srs[] srses = parameters.getWmsLayerDescription().getAvailableSrses();
    // For example, SRS names EPSG:4326 and EPSG:31467 become "EPSG:4326, EPSG:31467". An empty SRS
    // array gives an empty list of names to concatenate.
    String[] srsNames = ArrayUtilities.transform(srses, String.class, new ITransformer<Srs, String>() {

      @Override
      public String transform(Srs input) {
        return input.getName();
      }
    });
    return StringConcatenationBuilder.createConcatenatedString(", ", srsNames);
  }

  @Override
  public IPrintDataLoadingRestriction getPrintDataLoadingRestriction() {
    Dimension maxSize = parameters.getServerDescription().getMaxSize();
    
    // Without a server maximum, the restriction is built from the resolution alone.
    if (maxSize != null) {
      return new RasterSizeRestrictedPrintDataLoadingRestriction(maxSize, ImageResolution.MIDDLE);
    }
    return new RasterSizeRestrictedPrintDataLoadingRestriction(ImageResolution.MIDDLE);
  }
}
