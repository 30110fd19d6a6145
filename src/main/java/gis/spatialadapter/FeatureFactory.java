/*
 * Declares a serializable factory that builds a Feature of a given FeatureType from the current
 * data of a SpatialResultSet, and exposes an ObjectIDFactory.
 */
package gis.spatialadapter;

import gis.gistermserver.abstraction.Feature;
import gis.gistermserver.abstraction.FeatureType;
import gis.spatialadapter.management.QueryException;

import java.io.Serializable;

/**
 * creates GISterm Features
 *
 */
public interface FeatureFactory extends Serializable {

  public Feature createFeature(
    SpatialResultSet rs,
    FeatureType ft)
    throws QueryException;

  public ObjectIDFactory getObjectIDFactory();

}
