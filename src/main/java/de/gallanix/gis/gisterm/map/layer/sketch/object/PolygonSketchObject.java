/*
 * Polygon sketch object using the same surface properties type as ovals and rectangles; only its
 * geometry type, visitor method and POLYGON tag set it apart.
 */
package de.gallanix.gis.gisterm.map.layer.sketch.object;

import de.gallanix.gis.gisterm.map.layer.sketch.geometry.PolygonSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.SurfaceSketchGraphicsProperties;

public class PolygonSketchObject extends AbstractSketchObject {

  public PolygonSketchObject(
      PolygonSketchGeometry geometry,
      SurfaceSketchGraphicsProperties properties) {
    super(geometry, properties);
  }

  /**
   * Both casts in this class hold because the constructor admits only these types into the base
   * class's final fields.
   */
  public SurfaceSketchGraphicsProperties getSurfaceProperties() {
    return (SurfaceSketchGraphicsProperties)getProperties();
  }

  public PolygonSketchGeometry getPolygonGeometry() {
    return (PolygonSketchGeometry)getGeometry();
  }

  @Override
  public void accept(ISketchObjectVisitor objectVisitor) {
    objectVisitor.visitPolygonObject(this);
  }

  @Override
  public SketchObjectType getType() {
    return SketchObjectType.POLYGON;
  }
}
