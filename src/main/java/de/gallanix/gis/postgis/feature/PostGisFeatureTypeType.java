/*
 * Marker subclass that gives PostGIS feature types their own FeatureTypeType.
 */
package de.gallanix.gis.postgis.feature;

import gis.gistermserver.abstraction.featureschema.FeatureTypeType;

public class PostGisFeatureTypeType extends FeatureTypeType {

  // no implementation needed

}
