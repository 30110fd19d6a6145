/*
 * Describes a vector-data query against one feature type of a GeoTools-backed data store, together
 * with the layer attributes to expose. The query holds no filter of its own. createExecutable
 * builds a DataStoreQueryExecutable that reads the feature type within the bounding box of the
 * current render context. The same feature type supplies the type name and store name shown in the
 * data-source description.
 */
package de.gallanix.gis.datastore.feature;

import de.gallanix.gis.gisterm.map.layer.feature.attribute.LayerAttributeList;
import de.gallanix.gis.gisterm.map.layer.feature.join.IDataAfterGeoRequestUpdateable;
import de.gallanix.lib.tools.NameValuePair;

import gis.gisterm.management.IQueryContext;
import gis.gisterm.management.IVectorDataQuery;
import gis.gisterm.management.Query;
import gis.gisterm.map.layer.datasource.description.ILayerDataSourceDescription;
import gis.gisterm.map.layer.datasource.description.LayerDataSourceDescription;
import gis.gisterm.map.layer.datasource.query.IQueryExecutable;
import gis.gisterm.map.layer.datasource.vector.IVectorDataTransformer;
import gis.gisterm.map.layer.datasource.vector.TransformationFailedException;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;

public class DataStoreQuery extends Query implements IVectorDataQuery {

  private final DataStoreFeatureType featureType;
  private final LayerAttributeList layerAttributeList;

  /**
   * Both arguments are required. They stay fixed for the query's lifetime, and the executable
   * reads them back on each run.
   */
  public DataStoreQuery(DataStoreFeatureType featureType, LayerAttributeList layerAttributeList) {
    Ensure.ensureArgumentNotNull(featureType);
    Ensure.ensureArgumentNotNull(layerAttributeList);
    this.featureType = featureType;
    this.layerAttributeList = layerAttributeList;
  }

  @Override
  public IQueryExecutable createExecutable(
      IQueryContext context,
      IVectorDataTransformer vectorDataTransformer,
      IDataAfterGeoRequestUpdateable[] updateables) throws TransformationFailedException {
    // A new executable is made per call and bound to the render context's world box at that
    // moment, so a later view needs a fresh executable.
    return new DataStoreQueryExecutable(this, vectorDataTransformer,
        context.getRenderContext().getWorldBox(),
        updateables);
  }

  public DataStoreFeatureType getFeatureType() {
    return featureType;
  }

  public LayerAttributeList getLayerAttributeList() {
    return layerAttributeList;
  }

  @Override
  public ILayerDataSourceDescription getDataSourceDescription() {
    // Yields two pairs, the feature type name and then the store's print name, under the source
    // kind DataStore.
    List<NameValuePair> descriptions = new ArrayList<NameValuePair>();
    descriptions.add(new NameValuePair("FeatureTypeName", featureType.getFeatureTypeName()));
    descriptions.add(new NameValuePair("DataStoreName", featureType.getDataStore().getPrintName()));
    NameValuePair[] resourceDescriptions =
        descriptions.toArray(new NameValuePair[descriptions.size()]);
    return new LayerDataSourceDescription("DataStore", resourceDescriptions); //$NON-NLS-1$
  }
}
