/*
 * Makes a ShapeObjectID from the table name, recovered by turning '@' in the feature name back
 * into '_', and the raw entity id, which is checked to be non-null first.
 */
package gis.spatialadapter.adapters.shape;

import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.IFeatureId;
import gis.spatialadapter.ObjectIDFactory;

import net.gallanix.commons.core.util.Ensure;

public class ShapeObjectIDFactory implements ObjectIDFactory {
  public IFeatureId createObjectID(Object idData, FeatureType featureType) {
    Ensure.ensureArgumentNotNull(idData);
    String name = featureType.getName().replace('@', '_');
    return new ShapeObjectID(name, idData);
  }
}
