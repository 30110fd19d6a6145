/*
 * Feature layer data source backed by one WFS feature type. A render request is clipped to the
 * layer extent and turned into a WfsClientQuery, which is dispatched asynchronously and reports
 * back through setFeatureProxySetAndFinished, setFailed or queryWasCanceled. The activity state
 * lock guards the current query and the published feature set; starting a new query marks the
 * previous one canceled, and queryWasCanceled ignores queries that are no longer current.
 * createGenericFeatureLayer also sets up the column attributes from the layer description.
 */
package de.gallanix.gis.services.wfs.layer;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.ILayerAttributeList;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IMutableColumnAttributesConfiguration;
import de.gallanix.gis.services.wfs.capabilities.attribute.WfsAttributeUtilities;
import de.gallanix.gis.services.wfs.capabilities.layer.IWfsLayerDescription;
import de.gallanix.gis.services.wfs.query.WfsRequestHandler;
import de.gallanix.gis.services.wfs.query.WfsRequestMetadata;
import de.gallanix.lib.tools.NameValuePair;

import gis.gisterm.gcore.WorldBox;
import gis.gisterm.management.ClientQueryHandler;
import gis.gisterm.map.FeatureProxySet;
import gis.gisterm.map.layer.IGenericFeatureLayer;
import gis.gisterm.map.layer.OldLegendGenericFeatureLayer;
import gis.gisterm.map.layer.datasource.AbstractFeatureLayerDataProvider;
import gis.gisterm.map.layer.datasource.DataProviderActivityState;
import gis.gisterm.map.layer.datasource.ILayerDataRequest;
import gis.gisterm.map.layer.datasource.description.ILayerDataSourceDescription;
import gis.gisterm.map.layer.datasource.description.LayerDataSourceDescription;
import gis.gisterm.map.layer.datasource.query.QueryExecutionStatisticsBuilder;
import gis.gisterm.map.layer.datasource.request.ILayerDataRequestStatisticsCollector;
import gis.gisterm.map.layer.event.DataProviderDataChangedEvent;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;

public class WfsFeatureLayerDataProvider extends AbstractFeatureLayerDataProvider {

  private final IWfsLayerDescription layerDescription;
  private final WfsRequestHandler requestHandler;
  /**
   * Null until the first query finishes; read and written only under the activity state lock.
   */
  private FeatureProxySet featureProxySet;
  public static final String TYPE = "de.gallanix.WfsFeatureLayerDataProvider.type";
  /**
   * Most recently dispatched query; older queries are only flagged as canceled, never removed from
   * the dispatcher.
   */
  private WfsClientQuery currentQuery;
  private final WfsRequestMetadata metadata;

  public WfsFeatureLayerDataProvider(
                                     IWfsLayerDescription layerDescription,
                                     WfsRequestHandler requestHandler,
                                     WfsRequestMetadata metadata) {
    Ensure.ensureArgumentNotNull(layerDescription);
    Ensure.ensureArgumentNotNull(requestHandler);
    Ensure.ensureArgumentNotNull(metadata);
    this.layerDescription = layerDescription;
    this.requestHandler = requestHandler;
    this.metadata = metadata;
    // The extent is set only when the description supplies an envelope; otherwise it stays null
    // and each request uses the whole view box.
    Envelope envelope = layerDescription.getBoundingBox(null);
    if (envelope != null) {
      setExtent(new WorldBox(envelope));
    }
  }

  @Override
  public FeatureProxySet getFeatureProxySet() {
    synchronized (getActivityStateLock()) {
      return featureProxySet;
    }
  }

  @Override
  public IGenericFeatureLayer createGenericFeatureLayer() {
    OldLegendGenericFeatureLayer featureLayer = new OldLegendGenericFeatureLayer(this);
    featureLayer.setGeometryType(layerDescription.getThemeType());
    // Column attributes are configured as part of creating the layer, so a provider whose layer
    // was never created has no attribute list from the description.
    configureAttributes();
    return featureLayer;
  }

  private void configureAttributes() {
    ILayerAttributeList attributeList = WfsAttributeUtilities
        .createLayerAttributeList(layerDescription);
    IMutableColumnAttributesConfiguration attributeManager = getColumnAttributesConfiguration();
    attributeManager.setAttributes(attributeList);
  }

  @Override
  public String getType() {
    return TYPE;
  }

  @Override
  protected void executeRequestAsynchronously(
      ILayerDataRequest request,
      ILayerDataRequestStatisticsCollector statisticsCollector) {
    IRenderContext renderContext = request.getRenderContext();
    IWorldBox worldBox = renderContext.getWorldBox();
    IWorldBox myExtent = getExtent();
    // With a view box of 0..100 by 0..100 and an extent of 50..150 by 50..150, the query box is
    // 50..100 by 50..100; a view that does not overlap the extent gives an empty box.
    IWorldBox queryBox = myExtent == null ? worldBox : worldBox.getIntersection(myExtent);
    if (queryBox.isEmpty()) {
      // An empty box returns before touching the lock, so the previous query keeps running and the
      // activity state is unchanged.
      return;
    }
    WfsClientQuery query;
    synchronized (getActivityStateLock()) {
      if (currentQuery != null) {
        // Flagging the old query makes its next checkpoint stop it, so a slower earlier request
        // cannot overwrite the newer result.
        currentQuery.setCanceled(true);
      }
      setActivityState(DataProviderActivityState.ACTIVE);
      currentQuery = new WfsClientQuery(
          this,
          queryBox,
          request.getThemeLayerId(),
          request.getJoinedTables());
      query = currentQuery;
    }
    QueryExecutionStatisticsBuilder statisticsBuilder = statisticsCollector
        .createExecutionStatisticsBuilder();
    // Dispatch happens outside the lock, so the query thread can take the lock to report its
    // result without waiting on this caller.
    ClientQueryHandler.dispatch(query, statisticsBuilder);
  }

  public IWfsLayerDescription getLayerDescription() {
    return layerDescription;
  }

  /**
   * Nothing is loaded up front; data arrives only through render requests.
   */
  @Override
  public void loadInitialData() {
  }

  @Override
  public final void cancelRunningQueries() {
    synchronized (getActivityStateLock()) {
      if (currentQuery != null) {
        currentQuery.setCanceled(true);
      }
    }
  }

  public WfsRequestHandler getRequestHandler() {
    return requestHandler;
  }

  public void queryWasCanceled(WfsClientQuery query) {
    synchronized (getActivityStateLock()) {
      // Identity check: a query that was replaced and canceled later leaves the newer query's
      // state alone.
      if (query == currentQuery) {
        setActivityState(DataProviderActivityState.CANCELED);
      }
    }
  }

  public void setFeatureProxySetAndFinished(FeatureProxySet featureSet) {
    synchronized (getActivityStateLock()) {
      // Geometry type, stored set, change event and FINISHED state are all set inside one locked
      // block, so a reader of getFeatureProxySet never sees the new set while the old state is
      // still shown.
      featureSet.setGeometryType(layerDescription.getThemeType());
      featureProxySet = featureSet;
      fire(new DataProviderDataChangedEvent(this));
      setActivityState(DataProviderActivityState.FINISHED);
    }
  }

  public WfsRequestMetadata getMetadata() {
    return metadata;
  }

  @Override
  public ILayerDataSourceDescription getDataSourceDescription() {
    // Describes the source as "WFS" with two entries: the server URL and the layer id.
    String url = requestHandler.getServerConfiguration().getUrlString();
    String layerId = layerDescription.getId();
    List<NameValuePair> descriptions = new ArrayList<NameValuePair>();
    descriptions.add(new NameValuePair("URL", url));
    descriptions.add(new NameValuePair("Layer-ID", layerId));
    NameValuePair[] resourceDescriptions = descriptions
        .toArray(new NameValuePair[descriptions.size()]);

    return new LayerDataSourceDescription("WFS", resourceDescriptions);
  }
}
