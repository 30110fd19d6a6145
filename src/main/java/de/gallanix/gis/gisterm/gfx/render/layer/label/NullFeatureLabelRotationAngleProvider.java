/*
 * Rotation provider that always returns 0 degrees, so LabelRenderer draws labels unrotated and
 * never flips them.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.label;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;

public class NullFeatureLabelRotationAngleProvider implements IFeatureLabelRotationProvider {
  @Override
  public double getRotationAngle(IFeatureProxy feature, Point featureLabelPosition, Geometry geometry) {
    return 0;
  }
}
