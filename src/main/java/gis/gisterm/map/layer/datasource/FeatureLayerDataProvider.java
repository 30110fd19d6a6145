/*
 * Feature data provider that turns its vector query into an executable and dispatches it. One
 * vector data transformer is shared, and its target SRS follows each render context used. Outside
 * active query mode a query is dispatched only when allowed or when the SRS changed. In active
 * mode every request is dispatched with its full render context. Results arrive through
 * putQueryResult, which stores the feature set, widens the extent and notifies data listeners. A
 * customized source SRS triggers a reload of the last request, and every caught failure goes to
 * setFailed.
 */
package gis.gisterm.map.layer.datasource;

import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.DefaultRenderContext;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.gis.gisterm.gfx.render.RenderQuality;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.ILayerAttributeList;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IMutableColumnAttributesConfiguration;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.MutableColumnAttributeConfiguration;
import de.gallanix.gis.gisterm.map.layer.feature.join.IDataAfterGeoRequestUpdateable;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.management.IQuery;
import gis.gisterm.management.IQueryContext;
import gis.gisterm.management.IVectorDataQuery;
import gis.gisterm.management.Query;
import gis.gisterm.management.ShapefileQuery;
import gis.gisterm.map.FeatureProxySet;
import gis.gisterm.map.layer.IGenericFeatureLayer;
import gis.gisterm.map.layer.datasource.query.IQueryExecutable;
import gis.gisterm.map.layer.datasource.query.QueryExecutionStatisticsBuilder;
import gis.gisterm.map.layer.datasource.request.ILayerDataRequestStatisticsCollector;
import gis.gisterm.map.layer.datasource.vector.ICustomizedSrsContainer;
import gis.gisterm.map.layer.datasource.vector.IDescribable;
import gis.gisterm.map.layer.datasource.vector.IVectorDataTransformer;
import gis.gisterm.map.layer.datasource.vector.ShapefileQueryExecutable;
import gis.gisterm.map.layer.datasource.vector.TransformationFailedException;
import gis.gisterm.map.layer.datasource.vector.VectorDataTransformer;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.ObjectUtilities;

import org.opengis.referencing.crs.CoordinateReferenceSystem;

public class FeatureLayerDataProvider extends GisQueryDataProvider implements
    IFeatureLayerDataProvider, ICustomizedSrsContainer {

  /**
   * This configuration is returned by getColumnAttributesConfiguration and filled by
   * loadInitialData for shapefile queries.
   */
  private final MutableColumnAttributeConfiguration columnAttributeManager = new MutableColumnAttributeConfiguration();
  /**
   * One transformer serves every executable. createQueryExecutable resets its target SRS, and
   * setCustomizedSrs resets its source SRS.
   */
  private final IVectorDataTransformer vectorDataTransformer = new VectorDataTransformer();
  /**
   * Each putQueryResult call replaces this set; results are not merged.
   */
  private FeatureProxySet featureProxySet;
  /** The SRS of the last query dispatched outside active query mode. */
  private Srs dispatchedSrs;

  @Override
  public String getType() {
    return "FeatureLayerDataProvider"; //$NON-NLS-1$
  }

  @Override
  protected final void executeRequestAsynchronously(
      final ILayerDataRequest request,
      final ILayerDataRequestStatisticsCollector statisticsCollector) {
    final IRenderContext renderContext = request.getRenderContext();
    // Example: while dispatchedSrs is still null and the request's SRS is set, the SRS check
    // differs, so a query is dispatched even if isDispatchNewQuery returns false. A second request
    // in the same SRS then depends on isDispatchNewQuery alone.
    try {
      // Outside active query mode, a query is dispatched when isDispatchNewQuery allows it or when
      // the map's SRS differs from the one the data was last loaded for. The render context is
      // rebuilt from dpi, SRS and draft flag alone, so the request's own context is not passed on.
      if (!isActiveQueryMode() && (isDispatchNewQuery()
          || getQuery() != null && !ObjectUtilities.equals(dispatchedSrs, renderContext.getSrs()))) {
        final IRenderContext worldBoxInsensitiveRenderContext = new DefaultRenderContext(
            renderContext.getDpi(),
            renderContext.getSrs(),
            renderContext.isDraft());
        // A new statistics builder is taken from the collector for each dispatched query.
        final QueryExecutionStatisticsBuilder statisticsBuilder = statisticsCollector.createExecutionStatisticsBuilder();
        dispatch(
            createQueryExecutable(
                getQuery(),
                worldBoxInsensitiveRenderContext,
                request.getJoinedTables()),
            statisticsBuilder);
      }
      else if (getQuery() != null && isActiveQueryMode()) {
        // In active query mode the request's own render context is passed on unchanged.
        final QueryExecutionStatisticsBuilder statisticsBuilder = statisticsCollector.createExecutionStatisticsBuilder();
        dispatch(
            createQueryExecutable(
                getQuery(),
                renderContext,
                request.getJoinedTables()),
            statisticsBuilder);
      }
    }
    catch (Exception e) {
      // Any exception from building or dispatching the executable becomes a FAILED state through
      // setFailed; nothing is rethrown to the caller.
      setFailed(e);
    }
  }

  @Override
  protected void setQueryInternal(Query query) {
    // Non-vector queries are rejected before the superclass stores them; createQueryExecutable
    // relies on this for its cast to IVectorDataQuery.
    Ensure.ensureArgumentInstanceOf(query, IVectorDataQuery.class);
    super.setQueryInternal(query);
  }

  private IQueryExecutable createQueryExecutable(
      IQuery query,
      final IRenderContext context,
      IDataAfterGeoRequestUpdateable[] updateables) throws TransformationFailedException {
    // dispatchedSrs is recorded only after the transformer accepted the target SRS; if
    // setTargetSrs throws, the previous value stays.
    vectorDataTransformer.setTargetSrs(context.getSrs());
    dispatchedSrs = context.getSrs();

    final IVectorDataQuery vectorDataQuery = (IVectorDataQuery) query;
    // The anonymous context reads the generalized-load flag at each call, so later changes to the
    // flag are seen by the executable.
    return vectorDataQuery.createExecutable(new IQueryContext() {
      @Override
      public boolean isGeneralizedLoadEnabled() {
        return FeatureLayerDataProvider.this.isGeneralizedLoadEnabled();
      }

      @Override
      public IRenderContext getRenderContext() {
        return context;
      }
    }, vectorDataTransformer, updateables);
  }

  @Override
  public void setQuery(final Query query) {
    // Listeners are told of a reset only when a previous query existed, and before the new query
    // is stored.
    if (getQuery() != null) {
      fireLayerContentsResettedEvent();
    }
    super.setQuery(query);
  }

  @Override
  @Deprecated
  public void putQueryResult(final IQueryExecutable queryExecutable, FeatureProxySet resultFeatureSet) {
    this.featureProxySet = resultFeatureSet;

    // The extent grows by union. Example: with a previous extent A and a result extent B, the new
    // extent is A union B; with no previous extent it is B.
    if (resultFeatureSet != null && resultFeatureSet.getExtent() != null) {
      IWorldBox previousExtent = getExtent();
      if (previousExtent == null) {
        setExtent(resultFeatureSet.getExtent());
      }
      else {
        setExtent(previousExtent.getUnion(resultFeatureSet.getExtent()));
      }
    }
    // Listeners are notified even when the result set is null.
    fireLayerContentsChangedEvent();
  }

  @Override
  public FeatureProxySet getFeatureProxySet() {
    return featureProxySet;
  }

  @Override
  public void loadInitialData() {
    try {
      // This context has screen dpi, no SRS and normal quality, so createQueryExecutable sets the
      // target SRS and dispatchedSrs to null.
      final IRenderContext renderContext = new DefaultRenderContext(
          ImageResolution.SCREEN.getDpi(),
          null,
          RenderQuality.NORMAL);
      final IQueryExecutable executable = createQueryExecutable(
          getQuery(),
          renderContext,
          new IDataAfterGeoRequestUpdateable[0]);
      // Only shapefile executables load initial data; any other executable is built but not used
      // further.
      if (executable instanceof ShapefileQueryExecutable) {
        final ShapefileQueryExecutable shapefileQueryExecutable = (ShapefileQueryExecutable) executable;
        final ShapefileQuery shapefileQuery = (ShapefileQuery) getQuery();
        // The callback stores the description it receives as the WKT name of the shapefile query.
        final ILayerAttributeList attributeList = shapefileQueryExecutable.loadInitialData(new IDescribable() {

          @Override
          public void setDescription(String description) {
            shapefileQuery.setWktName(description);
          }
        });
        // The loaded attribute list is handed to this provider's column attribute configuration.
        getColumnAttributesConfiguration().setAttributes(attributeList);
      }
    }
    catch (Exception e) {
      setFailed(e);
    }
  }

  @Override
  public IGenericFeatureLayer createGenericFeatureLayer() {
    // This provider never creates generic feature layers; every call throws.
    throw new UnsupportedOperationException();
  }

  @Override
  public IMutableColumnAttributesConfiguration getColumnAttributesConfiguration() {
    return columnAttributeManager;
  }

  @Override
  public void setCustomizedSrs(Srs srs) {
    try {
      vectorDataTransformer.setCustomizedSourceSrs(srs);
      // The reload runs the last request again, or does nothing when none was set. If
      // setCustomizedSourceSrs throws, the reload is skipped.
      reload();
    }
    catch (final TransformationFailedException e) {
      setFailed(e);
    }
  }

  @Override
  public Srs getCustomizedSrs() {
    return vectorDataTransformer.getCustomizedSourceSrs();
  }

  @Override
  public boolean isCustomizedSrsSupported() {
    // A customized SRS is offered whenever a query is set.
    return getQuery() != null;
  }

  protected final IVectorDataTransformer getVectorDataTransformer() {
    return vectorDataTransformer;
  }

  @Override
  public CoordinateReferenceSystem getDataReferenceSystem() {
    return vectorDataTransformer.getDataReferenceSystem();
  }

}
