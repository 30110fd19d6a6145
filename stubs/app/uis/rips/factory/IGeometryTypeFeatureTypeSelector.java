/*
 * Stand-in for the RIPS client library app.uis.rips (not served by Maven Central): chooses the RIPS feature types (geometry types of an object class) that get a layer.
 */
package app.uis.rips.factory;

import gis.gistermserver.abstraction.FeatureType;

public interface IGeometryTypeFeatureTypeSelector {

  /** whether the feature type gets a layer */
  boolean isSelected(FeatureType featureType);
}
