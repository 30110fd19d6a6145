/*
 * Declares a feature read from PostGIS, offering attribute values by column id, its geometry, its
 * id and the layer description it belongs to.
 */
package de.gallanix.gis.postgis.feature;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.postgis.layer.IPostGisLayerDescription;

import net.gallanix.gis.feature.IFeatureId;

public interface IPostGisFeature {

  public Object getAttributeValue(String columnId);

  public Geometry getGeometry();

  public IFeatureId getFeatureId();

  public IPostGisLayerDescription getLayerDescription();

}
