/*
 * Extends the server feature type with the underlying GeoTools FeatureType, a multi-geometry flag
 * and the owning data store.
 */
package de.gallanix.gis.datastore.feature;

import de.gallanix.gis.datastore.featurestore.IFeatureDataStore;

import gis.gistermserver.abstraction.featureschema.IFeatureType;

import org.geotools.feature.FeatureType;

public interface IDataStoreFeatureType extends IFeatureType {

  public FeatureType getFeatureType();

  public boolean isMultiGeometry();

  public IFeatureDataStore getDataStore();

}
