/*
 * Label rotation provider that returns the angle fixed at construction for any feature, anchor
 * point and geometry, and ignores all three arguments. TextSketchRenderer uses it to apply a text
 * object's single rotation property.
 */
package de.gallanix.gis.gisterm.map.layer.sketch.render;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.gfx.render.layer.label.IFeatureLabelRotationProvider;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;

public class StaticLabelRotationProvider implements IFeatureLabelRotationProvider {

  private final double rotation;

  public StaticLabelRotationProvider(double rotation) {
    this.rotation = rotation;
  }

  @Override
  public double getRotationAngle(IFeatureProxy feature, Point anchorPoint, Geometry geometry) {
    return rotation;
  }
}
