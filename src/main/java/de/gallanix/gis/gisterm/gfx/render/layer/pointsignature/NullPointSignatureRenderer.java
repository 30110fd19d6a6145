/*
 * A point signature renderer that draws nothing, shared as a single instance. Painting and
 * initialization have no effect, and both the bounding box and the extent are returned as null, so
 * callers must handle null results from it.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.pointsignature;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.gcore.Transformation;
import gis.gisterm.gcore.WorldDimension;

public class NullPointSignatureRenderer implements IPointSignatureRenderer {

  /**
   * Created eagerly when the class loads, and the private constructor leaves getInstance as the
   * only way to obtain it.
   */
  private static final NullPointSignatureRenderer instance = new NullPointSignatureRenderer();

  private NullPointSignatureRenderer() {

  }

  public static NullPointSignatureRenderer getInstance() {
    return instance;
  }

  @Override
  public IWorldBox getBoundingBox(Transformation t, ImageResolution resolution, Point coordinate) {
    return null;
  }

  @Override
  public void initialize(IWorldGraphics worldGraphics) {
    // Do nothing
  }

  @Override
  public void paint(
      IWorldGraphics graphics,
      Geometry geometry,
      boolean selected,
      boolean secondSelected) {
    // Do nothing
  }

  @Override
  public WorldDimension getExtent(Transformation t, ImageResolution resolution) {
    return null;
  }
}
