/*
 * Rectangle sketch object built on a WorldBoxSketchGeometry, the same geometry type as
 * ImageSketchObject, but drawn with surface properties and tagged RECTANGLE.
 */
package de.gallanix.gis.gisterm.map.layer.sketch.object;

import de.gallanix.gis.gisterm.map.layer.sketch.geometry.WorldBoxSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.SurfaceSketchGraphicsProperties;

public class RectangleSketchObject extends AbstractSketchObject {

  public RectangleSketchObject(
      WorldBoxSketchGeometry geometry,
      SurfaceSketchGraphicsProperties properties) {
    super(geometry, properties);
  }

  /**
   * Both getters downcast to the exact types the constructor required, so the casts hold for any
   * instance.
   */
  public WorldBoxSketchGeometry getWorldBoxGeometry() {
    return (WorldBoxSketchGeometry)getGeometry();
  }

  public SurfaceSketchGraphicsProperties getSurfaceProperties() {
    return (SurfaceSketchGraphicsProperties)getProperties();
  }

  @Override
  public void accept(ISketchObjectVisitor objectVisitor) {
    objectVisitor.visitRectangleObject(this);
  }

  @Override
  public SketchObjectType getType() {
    return SketchObjectType.RECTANGLE;
  }
}
