/*
 * Connects to the GisTermServer for a theme and returns its feature schema, probes whether a
 * required feature type can be resolved before attaching it to a GisQuery, and builds a raster or
 * feature layer from the feature type that query carries. initServerQuery is expected to run
 * before prepareMapLayer, because prepareMapLayer throws when no feature type has been set.
 */
package gis.gisterm.management;

import gis.gisterm.GisTerm;
import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.LegendLayer;
import gis.gisterm.map.RasterLayer;
import gis.gistermserver.abstraction.FeatureSchema;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.FeatureTypeId;
import gis.gistermserver.abstraction.GisSystemInterface;
import gis.gistermserver.management.ConnectRequest;
import gis.gistermserver.management.IConnectionParameters;
import gis.services.ServiceUtilities;

public class QueryUtilities {

  /**
   * Get the FeatureSchema of the given server, or null if no connection could be opened.
   */
  public static FeatureSchema getFeatureSchema(String themaName, IConnectionParameters connectParameters) {
    // The connect request is built from the theme name together with the connection parameters; a
    // failed connection yields null here rather than an exception.
    ConnectRequest connectRequest = ConnectRequest.getFor(themaName, connectParameters);
    GisSystemInterface gistermServer = getGisSystem(connectRequest);
    if (gistermServer == null) {
      return null;
    }

    return gistermServer.getFeatureSchema();
  }

  /**
   * Opens a session to the GisTermServer, headless if no GisTerm is available.
   */
  private static GisSystemInterface getGisSystem(ConnectRequest connectRequest) {

    GisTerm gisTerm = ServiceUtilities.getGisTerm();
    GisSystemInterface gistermServer = null;
    // With no GisTerm available, for example in a server process, the session is opened headless;
    // otherwise a regular session is opened through the same session manager.
    if (gisTerm == null) {
      gistermServer = GisTerm.getSessionManager().openGisSystemSessionHeadless(connectRequest);
    } else {
      gistermServer = GisTerm.getSessionManager().openGisSystemSession(connectRequest);
    }
    if (gistermServer == null) {
      // A failed connection is reported to the message view and null is returned, so callers must
      // check for it.
      ServiceUtilities.setMessageViewText("Unable to connect to GisTermServer.");
    }

    return gistermServer;
  }

  /**
   * Sets a feature type provider on the query, if the feature schema and the required feature
   * type can be obtained.
   */
  public static void initServerQuery(GisQuery query, FeatureTypeId featureTypeId, String themaName,
      String sessionIdentifier, IConnectionParameters connectParameters, FeatureSchemaRegistry registry) {

    // The session identifier, not themaName, names the connect request; themaName is passed only
    // to the feature type provider.
    FeatureSchema featureSchema = getFeatureSchema(sessionIdentifier, connectParameters);
    if (featureSchema == null) {
      return;
    }

    DefaultFeatureTypeProvider provider = DefaultFeatureTypeProvider.createFor(registry, featureSchema, featureTypeId, themaName);

    // The lookup is called once to see whether it succeeds. Any exception leaves the query without
    // a feature type, and no error is reported.
    try {
      provider.getRequiredFeatureType();
    } catch (Exception ex) {
      return;
    }

    query.setFeatureType(provider);
  }

  /**
   * Throws an {@link IllegalStateException} if the query has no feature type.
   */
  public static LegendLayer prepareMapLayer(GisQuery query, boolean withLegend, String themaName) {
    LegendLayer theLayer = null;
    boolean isRaster = false;

    // If initServerQuery returned early, the query has no feature type and an
    // IllegalStateException naming the theme is thrown.
    FeatureType featureType = query.getFeatureType();

    if (featureType == null) {
      // Thema wurde nicht gefunden...
      throw new IllegalStateException("Thema wurde nicht gefunden (" + themaName + ")");
    }

    // Raster attributes route the query to the raster layer's data provider. Otherwise a
    // FeatureLayer takes the overall geometry type and the query itself.
    if (featureType.hasRasterAttributes()) {
      RasterLayer rasterLayer = new RasterLayer();
      rasterLayer.getRasterLayerDataProvider().setQuery(query);
      theLayer = rasterLayer;
      isRaster = true;
    } else {
      FeatureLayer featureLayer = new FeatureLayer();
      theLayer = featureLayer;
      featureLayer.setGeometryType(featureType.getOverallGeometryType());
      // Daten-Query am Layer anmelden
      featureLayer.setQuery(query);
      isRaster = false;
    }

    // The feature type is adapted onto the layer only when no legend is requested.
    if (!withLegend) {
      theLayer.adaptFeatureType(featureType);
    }

    if (featureType.hasRasterAttributes() && isRaster == false //
        || (featureType.hasRasterAttributes() == false && isRaster == true)) {
      throw new IllegalStateException("ServerQuery mixes feature and raster types.");
    }
    return theLayer;
  }

}
