/*
 * Answers bounding-box and object-ID feature queries by routing them to a vector query logic or a
 * raster query logic. Both logics are supplied at construction and shared by every call. A
 * bounding-box query takes the raster path when the geometry constraints hold a raster constraint
 * for the feature type; otherwise the subclass runs the vector query. The raster path first finds
 * object and tile IDs in the box. It then reads attributes and vector geometries for those
 * objects, reads the raster geometries for the tiles, and merges both into one map keyed by object
 * ID. Object-ID queries always take the vector path.
 */
package gis.spatialadapter.adapters.oraspatial;

import com.vividsolutions.jts.geom.Envelope;

import gis.gistermserver.Cancellable;
import gis.gistermserver.ICancellableTray;
import gis.gistermserver.abstraction.Feature;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.IFeature;
import gis.gistermserver.abstraction.SpatialAttribute;
import gis.gistermserver.management.GeometricCondition;
import gis.gistermserver.management.GeometryConstraintElem;
import gis.gistermserver.management.GeometryConstraints;
import gis.gistermserver.management.RasterConstraint;
import gis.spatialadapter.FeatureFactory;
import gis.spatialadapter.management.IObjectQueryLogic;
import gis.spatialadapter.management.IRasterQueryLogic;
import gis.spatialadapter.management.ObjectAndTileIds;
import gis.spatialadapter.management.QueryException;
import gis.spatialadapter.management.VectorQueryLogic;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class AbstractObjectQueryLogic implements IObjectQueryLogic {

  /**
   * Handles theme envelopes and all attribute and vector geometry reads, including the attribute
   * part of raster queries.
   */
  private final VectorQueryLogic vectorQueryLogic;
  private final IRasterQueryLogic rasterQueryLogic;

  public AbstractObjectQueryLogic(VectorQueryLogic vectorQueryLogic, IRasterQueryLogic rasterQueryLogic) {
    this.vectorQueryLogic = vectorQueryLogic;
    this.rasterQueryLogic = rasterQueryLogic;
  }

  /**
   * Always delegated to the vector logic, even for feature types that carry a raster constraint.
   */
  @Override
  public final Envelope queryThemeBoundingBox(
      final Connection connection,
      ICancellableTray queryCanceler,
      FeatureType featureType) throws QueryException {
    return vectorQueryLogic.queryThemeBoundingBox(connection, queryCanceler, featureType);
  }

  @Override
  public final Map<Object, IFeature> queryByBoundingBox(
      final Connection connection,
      ICancellableTray queryCancler,
      Cancellable canceler,
      FeatureType featureType,
      FeatureFactory featureFactory,
      GeometryConstraints geometryConstraints,
      GeometricCondition geomCond) throws QueryException {

    // The condition's containing envelope is computed once and passed down to whichever path is
    // chosen, so only this box, not the exact condition geometry, limits the query.
    Envelope bBox = geomCond.getContainingBoundingBox();

    // A null raster constraint for this feature type selects the vector path; any non-null
    // constraint selects the raster path.
    RasterConstraint rasterConstraint = geometryConstraints.getRasterConstraint(featureType);
    if (rasterConstraint == null) {
      return queryVectorFeaturesByBoundingBox(connection, queryCancler, canceler, featureType, featureFactory, geometryConstraints,
          geomCond, bBox);
    }
    else {
      return queryRasterObjectsByBoundingBox(connection, queryCancler, canceler, featureType, featureFactory, geometryConstraints,
          geomCond, bBox, rasterConstraint);
    }
  }

  /**
   * Subclasses run the vector query; box is the condition's containing envelope computed by
   * queryByBoundingBox.
   */
  protected abstract Map<Object, IFeature> queryVectorFeaturesByBoundingBox(Connection connection, ICancellableTray queryCancler,
      Cancellable canceler, FeatureType featureType, FeatureFactory featureFactory, GeometryConstraints geometryConstraints,
      GeometricCondition geomCond, Envelope box) throws QueryException;

  private Map<Object, IFeature> queryRasterObjectsByBoundingBox(final Connection connection, ICancellableTray queryCancler,
      Cancellable canceler, FeatureType featureType, FeatureFactory featureFactory, GeometryConstraints geometryConstraints,
      GeometricCondition geomCond, Envelope bBox, RasterConstraint rasterConstraint) throws QueryException {
    // Uses the condition's geometry ID for this type, the constraint's raster plane and the
    // feature factory's object ID factory. The result holds the object IDs and the nested tile ID
    // lists found in the box, and both are handed on to the ID query.
    ObjectAndTileIds objIDsTileIDs = rasterQueryLogic.queryTileIDsInBBox(connection, featureType, geomCond.getGeometryID(featureType),
        rasterConstraint.getRasterPlaneID(), bBox, featureFactory.getObjectIDFactory(), queryCancler);

    List<Object> objectIds = objIDsTileIDs.getObjectIds();
    List<List<Number>> tileIds = objIDsTileIDs.getTileIds();
    return queryRasterObjectsById(connection, queryCancler, canceler, featureType, featureFactory, geomCond, geometryConstraints, objectIds,
        tileIds);
  }

  private Map<Object, IFeature> queryRasterObjectsById(
      final Connection conn,
      ICancellableTray queryCancler,
      Cancellable canceler,
      FeatureType featureType,
      FeatureFactory featureFactory,
      GeometricCondition geomCond,
      GeometryConstraints geometryConstraints,
      List<Object> objectIds,
      List<List<Number>> tileIds) throws QueryException

  {
    // No objects in the box means no further queries, and a new modifiable empty map is returned.
    if (objectIds.isEmpty()) {
      return new HashMap<Object, IFeature>();
    }

    // Read again here; it is non-null because this private method is only reached from the raster
    // branch of queryByBoundingBox.
    RasterConstraint rasterConstraint = geometryConstraints.getRasterConstraint(featureType);
    // Passes null in place of the geometry ID array that queryVectorObjectsById fills from the
    // constraints.
    Map<Object, IFeature> features =
        vectorQueryLogic.queryAttrsAndVectorGeomsToObjIDs(conn, queryCancler, canceler, featureType, featureFactory, null, objectIds);

    // Raster geometries come back as features keyed by object ID, read for the given object and
    // tile IDs.
    Map<Object, IFeature> rasterFeaturesByObjectId = rasterQueryLogic.queryRasterGeomsToTileIDs(conn, featureType,
        geomCond.getGeometryID(featureType), rasterConstraint.getRasterPlaneID(), objectIds, tileIds, featureFactory, queryCancler);

    for (Map.Entry<Object, IFeature> rasterFeatureEntry : rasterFeaturesByObjectId.entrySet()) {
      // The cast requires the raster logic to return Feature instances, since getAllGeometries is
      // read from the concrete type.
      Feature rasterFeature = (Feature) rasterFeatureEntry.getValue();
      Object objectId = rasterFeatureEntry.getKey();
      // Example: if the attribute query returned objects 7 and 8 and the raster query returned 7
      // and 9, then feature 7 gains its raster geometries, 9 is stored as the raster feature
      // itself, and 8 stays without raster geometries.
      IFeature attributeFeature = features.get(objectId);
      if (attributeFeature != null) {
        // attribute feature already there, add raster geoms to feature
        for (SpatialAttribute rasterGeom : rasterFeature.getAllGeometries()) {
          attributeFeature.addGeometryAttribute(rasterGeom);
        }
      }
      else {
        // attribute feature not read before, all other data available, store feature
        features.put(objectId, rasterFeature);
      }
    }
    // This is the map returned by the attribute query, changed in place by the merge.
    return features;
  }

  /**
   * geomCond is not read; geometry IDs come from the constraints, so raster constraints play no
   * part in ID lookups.
   */
  @Override
  public Map<Object, IFeature> queryByObjectId(
      final Connection connection,
      ICancellableTray queryCancler,
      Cancellable canceler,
      FeatureType featureType,
      FeatureFactory featureFactory,
      List<? extends Object> objectIds,
      GeometryConstraints geometryConstraints,
      GeometricCondition geomCond)
      throws QueryException {

    return queryVectorObjectsById(connection, queryCancler, canceler, featureType, featureFactory, geometryConstraints, objectIds);
  }

  protected final Map<Object, IFeature> queryVectorObjectsById(
      final Connection conn,
      ICancellableTray queryCancler,
      Cancellable canceler,
      FeatureType featureType,
      FeatureFactory featureFactory,
      GeometryConstraints geometryConstraints,
      List<? extends Object> objectIds) throws QueryException {

    // Null and empty ID lists both give an empty map without any database call.
    if ((objectIds == null) || (objectIds.size() == 0)) {
      return new HashMap<Object, IFeature>();
    }

    // Filled with one geometry ID per constraint element for this feature type, in list order.
    int[] geometryIds = null;

    // read geometryIds to read out of GeometryConstraints
    geometryIds = getGeometryIds(geometryConstraints.getConstraints(featureType));

    return vectorQueryLogic.queryAttrsAndVectorGeomsToObjIDs(conn, queryCancler, canceler, featureType, featureFactory, geometryIds,
        objectIds);
  }

  /**
   * Copies each element's geometry ID into an array of the same length, keeping list order; an
   * empty list yields an empty array. Example: constraints with IDs 3 and 5 give {3, 5}.
   */
  private int[] getGeometryIds(List<GeometryConstraintElem> geomConstrList) {
    int[] currentGeomIDs = new int[geomConstrList.size()];
    Iterator<GeometryConstraintElem> geomConstrIt = geomConstrList.iterator();
    int j = 0;
    while (geomConstrIt.hasNext()) {
      GeometryConstraintElem gce = geomConstrIt.next();
      currentGeomIDs[j] = gce.getGeometryID();
      j++;
    }
    return currentGeomIDs;
  }
}
