/*
 * Contract for geometry renderers that draw point symbols. It adds an initialize step taking the
 * world graphics, plus queries for the world-space box a symbol covers at a given point and for
 * its size, both of which depend on the transformation and the output resolution.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.pointsignature;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.layer.geometry.IGeometryRenderer;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.gcore.Transformation;
import gis.gisterm.gcore.WorldDimension;

public interface IPointSignatureRenderer extends IGeometryRenderer {

  public void initialize(IWorldGraphics worldGraphics);

  public IWorldBox getBoundingBox(Transformation t, ImageResolution resolution, Point coordinate);

  public WorldDimension getExtent(Transformation t, ImageResolution resolution);
}
