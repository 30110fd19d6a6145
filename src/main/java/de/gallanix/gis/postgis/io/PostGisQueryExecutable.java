/*
 * Answers a map layer's geometric query against a PostGIS table. queryFeatures turns the
 * source-SRS world box into an envelope, reads the features inside it through a feature reader,
 * wraps each one in a feature proxy and collects them in a set tagged with the layer's geometry
 * type and envelope. The reader is closed whether or not reading succeeds. The nested proxy
 * exposes a feature's non-geometry columns by name and by index, placing them before the
 * attributes the base proxy holds.
 */
package de.gallanix.gis.postgis.io;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.database.io.DatabaseReaderException;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;
import de.gallanix.gis.gisterm.map.layer.feature.join.IDataAfterGeoRequestUpdateable;
import de.gallanix.gis.postgis.attribute.IPostGisAttributeDescription;
import de.gallanix.gis.postgis.attribute.PostGisAttributeType;
import de.gallanix.gis.postgis.feature.IPostGisFeature;
import de.gallanix.gis.postgis.feature.PostGisFeatureType;
import de.gallanix.gis.postgis.layer.IPostGisLayerDescription;

import gis.gisterm.management.QueryResultListener;
import gis.gisterm.map.FeatureProxy;
import gis.gisterm.map.FeatureProxySet;
import gis.gisterm.map.layer.datasource.vector.AbstractVectorQueryExecutable;
import gis.gisterm.map.layer.datasource.vector.IVectorDataTransformer;
import gis.gisterm.map.layer.datasource.vector.TransformationFailedException;

import java.util.ArrayList;
import java.util.List;

public class PostGisQueryExecutable
    extends
    AbstractVectorQueryExecutable {

  private final PostGisQuery query;
  private final PostGisFeatureType featureType;

  public PostGisQueryExecutable(
      PostGisQuery postGisQuery,
      PostGisFeatureType featureType,
      IVectorDataTransformer transformer,
      IWorldBox box,
      IDataAfterGeoRequestUpdateable[] dataAfterGeoRequestUpdateables)
      throws TransformationFailedException {
    super(transformer, box, dataAfterGeoRequestUpdateables);
    this.query = postGisQuery;
    this.featureType = featureType;
  }

  @Override
  public QueryResultListener getQueryResultListener() {
    return query.getQueryResultListener();
  }

  @Override
  protected FeatureProxySet queryFeatures() throws DatabaseReaderException {
    FeatureProxySet featureProxySet = new FeatureProxySet();
    IPostGisLayerDescription layerDescription = featureType
        .getLayerDescription();
    featureProxySet.setGeometryType(layerDescription.getGeometryType());

    Envelope envelope = WorldBoxUtilities.asEnvelope(getSourceSrsWorldBox());

    PostGisFeatureReader reader = null;
    try {
      reader = new PostGisFeatureReader(featureType, envelope);
      for (IPostGisFeature feature : reader.next()) {
        featureProxySet.addFeatureProxy(new PostGisFeatureProxy(feature));
      }
      // Set only after every row has been wrapped; the layer's stored envelope is used rather than
      // one computed from the returned features.
      featureProxySet.setPredefinedEnvelope(layerDescription.getEnvelope());
    }

    finally {
      // Closing here releases the iterator's result set, statement and connection even when a row
      // fails to convert.
      if (reader != null) {
        reader.close();
      }
    }

    return featureProxySet;
  }

  public static final class PostGisFeatureProxy extends FeatureProxy {

    private final IPostGisFeature feature;

    /**
     * Keeps the feature for attribute lookups and gives its geometry to the base proxy once, at
     * construction.
     */
    public PostGisFeatureProxy(IPostGisFeature feature) {
      this.feature = feature;
      feature.getGeometry();
      setGeometry(feature.getGeometry());
    }

    @Override
    public IFeatureProxyId getId() {
      // Returns the proxy id built from the feature's identifier values, cast to the map layer's
      // id type.
      return (IFeatureProxyId) feature.getFeatureId().getFeatureProxyId();
    }

    @Override
    public String[] getGeoAttributeNames() {
      // Lists the columns other than the GEOMETRY columns, in layer order, as the layer's
      // attribute list does; the geometry is the feature's geometry.
      List<String> names = new ArrayList<String>();
      for (IPostGisAttributeDescription attributeDescription : feature.getLayerDescription()
          .getAttributeDescriptions()) {
        if (!attributeDescription.getType().equals(PostGisAttributeType.PG_GEOMETRY)) {
          names.add(attributeDescription.getColumnName());
        }
      }

      return names.toArray(new String[names.size()]);
    }

    @Override
    public Object getAttributeValue(String geoAttributeName) {
      // Looks the value up by column name on the feature alone, so joined attributes are not
      // reachable through this method.
      return feature.getAttributeValue(geoAttributeName);
    }

    /**
     * The feature's columns come first, then the columns of the joined tables.
     */
    @Override
    public int getNumberOfAttributes() {
      return getGeoAttributeNames().length + super.getNumberOfAttributes();
    }

    @Override
    public String getAttributeName(int index) {
      // Indices below the number of feature columns name feature columns; higher ones are shifted
      // down for the base proxy. Example: with 3 feature columns, index 4 asks the base proxy for
      // its index 1.
      String[] names = getGeoAttributeNames();
      if (index >= names.length) {
        return super.getAttributeName(index - names.length);
      }
      return names[index];
    }

    @Override
    public Object getAttributeValue(int columnIndex) {
      // Same split as getAttributeName; the name list is rebuilt on each call from the layer's
      // attribute descriptions.
      String[] names = getGeoAttributeNames();
      if (columnIndex >= names.length) {
        return super.getAttributeValue(columnIndex - names.length);
      }
      return feature.getAttributeValue(names[columnIndex]);
    }

  }

}
