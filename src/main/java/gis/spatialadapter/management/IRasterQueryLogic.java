package gis.spatialadapter.management;

import com.vividsolutions.jts.geom.Envelope;

import gis.gistermserver.ICancellableTray;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.IFeature;
import gis.spatialadapter.FeatureFactory;
import gis.spatialadapter.ObjectIDFactory;

import java.io.Serializable;
import java.sql.Connection;
import java.util.List;
import java.util.Map;

/**
 * Query logic which queries raster relevant stuff like tile ids and
 * their corresponding objectIDs.
 */
public interface IRasterQueryLogic extends Serializable
{

  /**
   * Query the tile IDs inside the given bounding box and returns them
   * together with their object ids.
   * 
   * @return the object ids and tile ids.
   * @throws QueryException
   *           if the query fails.
   */
  public ObjectAndTileIds queryTileIDsInBBox(final Connection conn,
      FeatureType requestedFeatureType, int requestedLevelOfDetail,
      int requestedTileCount, Envelope boundingBox,
      ObjectIDFactory objectIDFactory, final ICancellableTray tray)
      throws QueryException;

  /**
   * Query geoms to a given list of tile ids and a given theme.
   * 
   * @param requestedFeatureType
   *          the theme to query the raster geoms for.
   * @param requestedLevelOfDetail
   *          the level of detail of the requested feature type.
   * @param requestedTileCount
   *          the minimum number of geoms to query.
   * @param objectIds
   *          the objectIds to query the rastermap geoms for.
   * @param tileIds
   *          should be 2 list entries, one for the x coordinate and one for
   *          the y coordinate, tileIds should be in the correct order (the
   *          first value represents an x coordinate, the second a y
   *          coordinate).
   * @param featureFactory
   *          the factory used to create the features.
   */
  public Map<Object, IFeature> queryRasterGeomsToTileIDs(final Connection conn,
      FeatureType requestedFeatureType, int requestedLevelOfDetail,
      int requestedTileCount, List<? extends Object> objectIds,
      List<List<Number>> tileIds, FeatureFactory featureFactory,
      final ICancellableTray tray) throws QueryException;

}
