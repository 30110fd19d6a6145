package gis.spatialadapter.adapters.shape;

import com.vividsolutions.jts.geom.Envelope;

import gis.gistermserver.abstraction.FeatureType;
import gis.spatialadapter.management.QueryTranslator;
import gis.spatialadapter.management.SQLStatements;

import java.util.List;

/**
 * Query translator for shape files; no statements are built yet.
 * @todo implement
 */
public class ShapeQueryTranslator
    extends QueryTranslator {

  /**
   * Shape queries are assembled in ShapeVectorQueryLogic. The builders here return null, except
   * the bbox attribute query, which throws UnsupportedOperationException.
   */
  protected ShapeQueryTranslator(SQLStatements stats) {
    super(stats);
  }

  /* not supported for shape */
  @Override
  public String buildQueryObjectIDsInBBox(FeatureType featureType, int geomID, Envelope bBox) {
    return null;
  }

  /* not supported for shape */
  @Override
  public String buildQueryTileIDsInBBox(
      FeatureType featureType, int geomID, int planeID, Envelope bBox) {
    return null;
  }

  /* not supported for shape */
  @Override
  public String buildQueryRasterGeomsToObjID(
      FeatureType featureType, int geomID, int planeID, Object objID, List tileIDs) {
    return null;
  }

  /* not supported for shape */
  @Override
  public String buildQueryAttrsAndVectorGeomsToObjIDs(FeatureType featureType,
      int[] geomIDs, List objIDs) {
    return null;
  }

  /* not supported for shape */
  @Override
  public String getObjID(Object objID) {
    return null;
  }


  /**
   * @todo implement method
   */
  @Override
  public String buildQueryAttrsAndVectorGeomsInBBox(FeatureType featureType, int geomId,
      Envelope bBox) {
    throw new UnsupportedOperationException("not yet implemented");
  }
}
