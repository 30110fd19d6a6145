/*
 * Holds a feature's name, geometry, world box and attribute values exactly as given, and its
 * getters return those same references.
 */
package de.gallanix.gis.gisterm.map.layer.feature;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import gis.gisterm.map.featureview.model.FeatureAttributeValue;

import net.gallanix.commons.core.util.Ensure;

public class FeatureInfoData implements IFeatureInfoData {

  private final FeatureAttributeValue[] attributeValues;
  private final Geometry geometry;
  private final String name;
  private final IWorldBox worldBox;

  public FeatureInfoData(String name, Geometry geometry, IWorldBox worldBox, FeatureAttributeValue[] attributeValues) {
    // Only the attribute values must be non-null; the name, geometry and world box may be null.
    Ensure.ensureArgumentNotNull(attributeValues);
    this.name = name;
    this.geometry = geometry;
    // The caller's array is stored as it is, so later changes to it show through
    // getAttributeValues.
    this.attributeValues = attributeValues;
    this.worldBox = worldBox;
  }

  @Override
  public FeatureAttributeValue[] getAttributeValues() {
    return attributeValues;
  }

  @Override
  public Geometry getGeometry() {
    return geometry;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public IWorldBox getWorldBox() {
    return worldBox;
  }
}
