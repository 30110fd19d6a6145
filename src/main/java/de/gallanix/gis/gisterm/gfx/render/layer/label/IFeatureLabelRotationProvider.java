/*
 * Supplies a feature's label rotation angle, which LabelRenderer reads in degrees and converts to
 * radians.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.label;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;

public interface IFeatureLabelRotationProvider {

  double getRotationAngle(
      IFeatureProxy feature,
      Point featureLabelPosition,
      Geometry geometry);
}
