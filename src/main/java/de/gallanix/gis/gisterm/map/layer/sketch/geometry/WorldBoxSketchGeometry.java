/*
 * Rectangular sketch shape whose whole state is one world box. Resize stores the given box object
 * itself and getExtent returns the stored object, so the extent handed out and the shape share one
 * instance.
 */
package de.gallanix.gis.gisterm.map.layer.sketch.geometry;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.core.geometry.util.GeometryUtilities;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;

import net.gallanix.commons.core.util.Ensure;

public class WorldBoxSketchGeometry extends AbstractSketchGeometry {

  private IWorldBox worldBox;

  public WorldBoxSketchGeometry(IWorldBox worldBox) {
    Ensure.ensureArgumentNotNull(worldBox);
    this.worldBox = worldBox;
  }

  public IWorldBox getWorldBox() {
    return worldBox;
  }

  @Override
  public void accept(ISketchGeometryVisitor visitor) {
    visitor.visitWorldBoxGeometry(this);
  }

  /**
   * Converts the box to a JTS geometry on each call instead of caching it.
   */
  public Geometry getGeometry() {
    return WorldBoxUtilities.asGeometry(worldBox);
  }

  @Override
  public void translate(double x, double y) {
    // Stores the box returned by GeometryUtilities.translate as the new state.
    worldBox = GeometryUtilities.translate(worldBox, x, y);
  }

  @Override
  public boolean isResizable() {
    return true;
  }

  @Override
  public void resize(IWorldBox newExtent) {
    this.worldBox = newExtent;
  }

  @Override
  public IWorldBox getExtent() {
    return worldBox;
  }
}
