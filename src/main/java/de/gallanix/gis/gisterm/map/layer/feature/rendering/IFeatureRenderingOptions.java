/*
 * Feature rendering options: a displacement setting enabled with a distance, and a hook that maps
 * a geometry to the one drawn on graphics.
 */
package de.gallanix.gis.gisterm.map.layer.feature.rendering;

import com.vividsolutions.jts.geom.Geometry;

import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.map.featurelayer.rendering.Displacement;

public interface IFeatureRenderingOptions {

  public void setDisplacement(boolean enabled, int distance);

  public Displacement getDisplacement();

  public Geometry getRenderGeometry(Geometry geometry, IWorldGraphics graphics);
}
