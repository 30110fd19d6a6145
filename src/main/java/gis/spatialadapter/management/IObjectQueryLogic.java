package gis.spatialadapter.management;

import com.vividsolutions.jts.geom.Envelope;

import gis.gistermserver.Cancellable;
import gis.gistermserver.ICancellableTray;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.IFeature;
import gis.gistermserver.management.GeometricCondition;
import gis.gistermserver.management.GeometryConstraints;
import gis.spatialadapter.FeatureFactory;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

/**
 * This interface handles object based queries. More explicitly, they request
 * themes or read features. It stands out from other query logic, because other
 * one are mostly used like a helper to provide special information to another
 * (like the metadata query logic, where issue and response is done for
 * different purposes).
 */
public interface IObjectQueryLogic
{

  // ----------------------------------------------
  // Theme query methods.
  // ----------------------------------------------

  /**
   * Queries the theme information bounding box.<br>
   * This contains the corner coordinates of the theme in the world (or user
   * given units).
   * @param conn the simple database connection with an established connection.
   * @param tray the cancellable tray, where the connection under utilisation can
   *        be registered.
   * @param theme the theme, of which to get the bounding box.
   * @return the Envelope containing the corner coordinates of the theme.
   */
  public Envelope queryThemeBoundingBox(final Connection conn,
      final ICancellableTray tray, FeatureType theme) throws QueryException;

  /**
   * Request the features that intersect with the requested BoundingBox.
   * @param conn the database connection with an established connection.
   * @param tray the cancellable tray used for registering the connection
   *        under utilisation.
   * @param cancler indicates whether the query has been canceled.
   * @param requestedFeatureType the feature type to query.
   * @param featureFactory the factory used to create the features.
   * @param constraints the geometry constraints.
   * @param condition the geometric condition.
   * @return a map, associating the objectIDs with the features.
   */
  public Map<Object, IFeature> queryByBoundingBox(final Connection conn,
      final ICancellableTray tray, final Cancellable cancler,
      FeatureType requestedFeatureType, FeatureFactory featureFactory,
      GeometryConstraints constraints, GeometricCondition condition)
      throws QueryException;

  /**
   * Request the requested objects by their corresponding object ids.
   * @param conn the database connection with an established connection.
   * @param tray the tray where the connection under utilisation can be
   *        registered.
   * @param cancler indicates whether the query has been canceled.
   * @param requestedFeatureType the feature type to query.
   * @param featureFactory the factory used to create the features.
   * @param objectIds the object IDs which should be returned.
   * @param constraints the geometry constraints.
   * @param condition the geometric condition.
   * @return a map, associating the objectIDs with the features.
   */
  public Map<Object, IFeature> queryByObjectId(final Connection conn,
      final ICancellableTray tray, final Cancellable cancler,
      FeatureType requestedFeatureType, FeatureFactory featureFactory,
      List<? extends Object> objectIds, GeometryConstraints constraints,
      GeometricCondition condition) throws QueryException;
}
