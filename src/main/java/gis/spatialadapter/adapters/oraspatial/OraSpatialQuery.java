/*
 * Builds a query that selects features of one feature type by their Oracle Spatial object ids. The
 * constructor sets the feature type from the provider and registers a copy of the id list under
 * the required feature type. The data source description is the inherited one with its type label
 * changed to Oracle SDO.
 */
package gis.spatialadapter.adapters.oraspatial;

import gis.gisterm.management.GisQuery;
import gis.gisterm.management.IFeatureTypeProvider;
import gis.gisterm.map.layer.datasource.description.ILayerDataSourceDescription;
import gis.gisterm.map.layer.datasource.description.LayerDataSourceDescription;
import gis.gistermserver.abstraction.FeatureType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OraSpatialQuery extends GisQuery {

  private static final long serialVersionUID = 1L;

  public OraSpatialQuery( List<OraSpatialObjID> objIDs, IFeatureTypeProvider<FeatureType> featureTypeProvider ) {
    super( new HashMap() );

    setFeatureType( featureTypeProvider );
    setObjectIdsForFeatureType( featureTypeProvider.getRequiredFeatureType(), new ArrayList<>( objIDs ) );
  }

  @Override
  public ILayerDataSourceDescription getDataSourceDescription() {
    ILayerDataSourceDescription sourceDescription = super.getDataSourceDescription();
    // Keeps the inherited resource parameters and detail text and replaces only the type label.
    return new LayerDataSourceDescription( "Oracle SDO", sourceDescription.getDataSourceResourceParameters(), sourceDescription.getAdditionalDetailText() );
  }
}
