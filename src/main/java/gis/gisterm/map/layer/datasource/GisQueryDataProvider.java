/*
 * Finds the GIS system behind the current query. Only a GisQuery whose feature type is set yields
 * one, through the feature type's owner schema; any other query, or no query, yields null.
 */
package gis.gisterm.map.layer.datasource;

import gis.gisterm.management.GisQuery;
import gis.gisterm.management.Query;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.GisSystemInterface;

public abstract class GisQueryDataProvider extends QueryDataProvider {

  public GisSystemInterface getGisSystemInterface() {
    Query query = getQuery();
    if (query instanceof GisQuery) {
      GisQuery gisQuery = (GisQuery) query;
      FeatureType featureType = gisQuery.getFeatureType();
      if (featureType != null) {
        return featureType.getOwnerSchema().getGisSystem();
      }
    }
    return null;
  }

}
