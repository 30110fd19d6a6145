/*
 * Adds to FeatureSchema a flag saying whether generalized loading is possible; it stays false
 * until setGeneralizedLoadPossible is called, as the metadata query logic does after reading the
 * schema.
 */
package gis.spatialadapter.adapters.oraspatial;

import gis.gistermserver.abstraction.FeatureSchema;
import gis.gistermserver.abstraction.GisSystemInterface;

public class OraSpatialFeatureSchema extends FeatureSchema {

  private boolean isGeneralizedLoadPossible;
  
  public OraSpatialFeatureSchema( GisSystemInterface gisSystem, String name ) {

    super( gisSystem, name );
  }

  public void setGeneralizedLoadPossible( boolean isGeneralizedLoadPossible ) {
    this.isGeneralizedLoadPossible = isGeneralizedLoadPossible;
  }
  
  public boolean isGeneralizedLoadPossible() {
    return isGeneralizedLoadPossible;
  }
}
