/*
 * Stand-in for the RIPS client library app.uis.rips (not served by Maven Central): selects the feature types of every geometry id.
 */
package app.uis.rips.factory;

import gis.gistermserver.abstraction.FeatureType;

public class AnyGeometryIdFeatureTypeSelector implements IGeometryTypeFeatureTypeSelector {

  /** a feature type with at least one geometry */
  @Override
  public boolean isSelected(FeatureType featureType) {
    return featureType.getGeometryAttributeMetaDataCount() > 0;
  }
}
