/*
 * Stand-in for the RIPS client library app.uis.rips (not served by Maven Central): selects the feature types whose geometry has one of the given ids.
 */
package app.uis.rips.factory;

import gis.gistermserver.abstraction.FeatureType;
import gis.spatialadapter.adapters.jdbcrips.geometry.IGeometryAttributeMetaData;

public class SpecifiedGeometryIdsFeatureTypeSelector implements IGeometryTypeFeatureTypeSelector {

  private final int[] geometryIds;

  public SpecifiedGeometryIdsFeatureTypeSelector(int[] geometryIds) {
    this.geometryIds = geometryIds.clone();
  }

  @Override
  public boolean isSelected(FeatureType featureType) {
    if (featureType.getGeometryAttributeMetaDataCount() == 0) {
      return false;
    }
    IGeometryAttributeMetaData geometry = featureType.getGeometryAttributeMetaData();
    for (int id : geometryIds) {
      if (geometry.getID() == id) {
        return true;
      }
    }
    return false;
  }
}
