/*
 * Runs a DataStoreQuery by asking the GeoTools data store for the features of the query's type
 * that fall inside the executable's world box. Each feature is wrapped as a proxy that carries the
 * query's layer attribute list. The superclass supplies the source-SRS world box and the cancel
 * flag that queryFeatures reads. Result listening is delegated to the query.
 */
package de.gallanix.gis.datastore.feature;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.datastore.DataStoreUtilities;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.LayerAttributeList;
import de.gallanix.gis.gisterm.map.layer.feature.join.IDataAfterGeoRequestUpdateable;

import gis.gisterm.management.QueryResultListener;
import gis.gisterm.map.FeatureProxySet;
import gis.gisterm.map.layer.datasource.vector.AbstractVectorQueryExecutable;
import gis.gisterm.map.layer.datasource.vector.IVectorDataTransformer;
import gis.gisterm.map.layer.datasource.vector.TransformationFailedException;

import java.io.IOException;
import java.util.NoSuchElementException;

import net.gallanix.commons.core.util.Ensure;

import org.geotools.data.DataStore;
import org.geotools.data.DefaultQuery;
import org.geotools.data.FeatureReader;
import org.geotools.data.Query;
import org.geotools.data.Transaction;
import org.geotools.feature.Feature;
import org.geotools.feature.IllegalAttributeException;
import org.geotools.filter.FilterFactoryImpl;
import org.geotools.filter.GeometryFilter;
import org.geotools.filter.IllegalFilterException;

public class DataStoreQueryExecutable extends AbstractVectorQueryExecutable {

  /**
   * Shared by every instance and used only to build the geometry filter and its box expression.
   */
  private static FilterFactoryImpl filterFactory = new FilterFactoryImpl();

  private final DataStoreQuery dataStoreQuery;

  public DataStoreQueryExecutable(DataStoreQuery dataStoreQuery,
      IVectorDataTransformer dataTransformer,
      IWorldBox worldBox,
      IDataAfterGeoRequestUpdateable[] updateables) throws TransformationFailedException {
    super(dataTransformer, worldBox, updateables);
    Ensure.ensureArgumentNotNull(dataStoreQuery);
    this.dataStoreQuery = dataStoreQuery;
  }

  @Override
  protected FeatureProxySet queryFeatures() throws IllegalFilterException, IOException,
      NoSuchElementException, IllegalAttributeException {
    DataStoreFeatureType featureType = dataStoreQuery.getFeatureType();
    DataStore dataStore = featureType.getDataStore().getDataStore();
    FeatureProxySet featureProxySet = new FeatureProxySet();
    featureProxySet.setGeometryType(featureType.getGeometryType());
    // Pairs a geometry operation of type code 4 with a box expression as its right operand. The
    // box is the world box the superclass reports for the source reference system, turned into an
    // envelope.
    GeometryFilter filter = filterFactory.createGeometryFilter((short) 4);
    Envelope envelope = WorldBoxUtilities.asEnvelope(getSourceSrsWorldBox());
    filter.addRightGeometry(filterFactory.createBBoxExpression(envelope));
    Query query = new DefaultQuery(featureType.getFeatureType().getTypeName(),  filter);

    FeatureReader reader = null;
    try {
      // Reads in auto-commit mode. The finally block closes the reader whether the loop ends, is
      // canceled or throws.
      reader = dataStore.getFeatureReader(query, Transaction.AUTO_COMMIT);

      // Cancellation stops reading early, but the features read so far are still returned with the
      // extent set below.
      while (reader.hasNext() && !isCanceled()) {
        Feature feature = reader.next();
        LayerAttributeList layerAttributeList = dataStoreQuery.getLayerAttributeList();
        featureProxySet.addFeatureProxy(new DataStoreFeatureProxy(feature, layerAttributeList));
      }
      // The set's envelope comes from the feature type's full extent rather than from the features
      // read, so it is the same whatever box was queried.
      featureProxySet.setPredefinedEnvelope(WorldBoxUtilities.asEnvelope(featureType.getExtent()));
    }
    finally {
      DataStoreUtilities.close(reader);
    }
    return featureProxySet;
  }

  @Override
  public QueryResultListener getQueryResultListener() {
    return dataStoreQuery.getQueryResultListener();
  }

}
