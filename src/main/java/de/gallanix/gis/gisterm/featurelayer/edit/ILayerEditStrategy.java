/*
 * Contract for the back end that edits geometries of a feature layer. isApplicable tells whether
 * it handles a layer, and the other methods change, add or delete feature geometries, any of which
 * may fail with an I/O exception.
 */
package de.gallanix.gis.gisterm.featurelayer.edit;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.lib.io.DisyIOException;

import gis.gisterm.map.FeatureLayer;

public interface ILayerEditStrategy {

  boolean isApplicable(FeatureLayer featureLayer);

  void applyGeometryChanges(Geometry geometry, IFeatureProxy feature) throws DisyIOException;

  void insertNew(Geometry newGeometry, FeatureLayer featureLayer) throws DisyIOException;

  void remove(IFeatureProxy feature) throws DisyIOException;

}
