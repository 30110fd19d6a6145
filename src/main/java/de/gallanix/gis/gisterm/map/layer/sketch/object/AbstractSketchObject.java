/*
 * Holds the geometry and graphics properties common to every sketch object, fixing both at
 * construction. getExtent is answered by asking the geometry. Subclasses add only a type tag,
 * visitor dispatch and typed getters.
 */
package de.gallanix.gis.gisterm.map.layer.sketch.object;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.layer.sketch.geometry.ISketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.ISketchGraphicsProperties;

import net.gallanix.commons.core.util.Ensure;

public abstract class AbstractSketchObject implements ISketchObject {

  private final ISketchGeometry geometry;
  private final ISketchGraphicsProperties properties;

  /**
   * Both arguments pass Ensure's not-null check before the final fields are set, and nothing else
   * assigns those fields.
   */
  public AbstractSketchObject(ISketchGeometry geometry, ISketchGraphicsProperties properties) {
    Ensure.ensureArgumentNotNull(geometry);
    Ensure.ensureArgumentNotNull(properties);

    this.geometry = geometry;
    this.properties = properties;
  }

  @Override
  public final IWorldBox getExtent() {
    return geometry.getExtent();
  }

  @Override
  public final ISketchGeometry getGeometry() {
    return geometry;
  }

  @Override
  public final ISketchGraphicsProperties getProperties() {
    return properties;
  }
}
