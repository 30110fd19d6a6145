/*
 * Contract for a step that re-reads geometries for features in the given map, using the connection
 * and registering its query with the cancellable tray. Failures surface as QueryException.
 */
package de.gallanix.gis.gisterm.generalize;

import gis.gistermserver.ICancellableTray;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.IFeature;
import gis.spatialadapter.FeatureFactory;
import gis.spatialadapter.management.QueryException;

import java.sql.Connection;
import java.util.Map;

public interface IInvalidGeometryReloader {

  void reloadInvalidGeometries(Connection connection, ICancellableTray queryCancler, FeatureFactory featureFactory,
      Map<Object, IFeature> features, FeatureType featureType) throws QueryException;

}
