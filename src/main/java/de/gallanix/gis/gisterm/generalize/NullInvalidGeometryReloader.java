/*
 * No-op reloader: every argument is ignored and the feature map is left exactly as passed in.
 */
package de.gallanix.gis.gisterm.generalize;

import gis.gistermserver.ICancellableTray;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.IFeature;
import gis.spatialadapter.FeatureFactory;

import java.sql.Connection;
import java.util.Map;

public class NullInvalidGeometryReloader implements IInvalidGeometryReloader {

  @Override
  public void reloadInvalidGeometries(Connection connection, ICancellableTray queryCancler, FeatureFactory featureFactory,
      Map<Object, IFeature> features, FeatureType featureType) {
    // nop
  }

}
