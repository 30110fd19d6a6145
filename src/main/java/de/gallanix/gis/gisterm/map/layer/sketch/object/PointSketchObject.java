/*
 * Point sketch object: a PointSketchGeometry styled by point properties, dispatched to
 * visitPointObject and tagged POINT.
 */
package de.gallanix.gis.gisterm.map.layer.sketch.object;

import de.gallanix.gis.gisterm.map.layer.sketch.geometry.PointSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.PointSketchGraphicsProperties;

public class PointSketchObject extends AbstractSketchObject {

  public PointSketchObject(
      PointSketchGeometry geometry,
      PointSketchGraphicsProperties properties) {
    super(geometry, properties);
  }

  @Override
  public void accept(ISketchObjectVisitor objectVisitor) {
    objectVisitor.visitPointObject(this);
  }

  /**
   * The downcast matches the constructor's parameter type and the inherited field is final, so it
   * cannot throw ClassCastException; the same is true of getPointProperties.
   */
  public PointSketchGeometry getPointGeometry() {
    return (PointSketchGeometry)getGeometry();
  }

  public PointSketchGraphicsProperties getPointProperties() {
    return (PointSketchGraphicsProperties)getProperties();
  }

  @Override
  public SketchObjectType getType() {
    return SketchObjectType.POINT;
  }
}
