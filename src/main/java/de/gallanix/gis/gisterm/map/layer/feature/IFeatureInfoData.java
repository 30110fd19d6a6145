/*
 * Describes one feature for display in feature info: its geometry, attribute values, display name
 * and bounding world box.
 */
package de.gallanix.gis.gisterm.map.layer.feature;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import gis.gisterm.map.featureview.model.FeatureAttributeValue;

public interface IFeatureInfoData {

  public Geometry getGeometry();

  public FeatureAttributeValue[] getAttributeValues();

  public String getName();

  public IWorldBox getWorldBox();
}
