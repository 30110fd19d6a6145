/*
 * Polyline sketch object: it uses the same LineSketchGraphicsProperties as LineSketchObject but a
 * PolylineSketchGeometry, and dispatches to visitPolylineObject with tag POLYLINE.
 */
package de.gallanix.gis.gisterm.map.layer.sketch.object;

import de.gallanix.gis.gisterm.map.layer.sketch.geometry.PolylineSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.LineSketchGraphicsProperties;

public class PolylineSketchObject extends AbstractSketchObject {

  public PolylineSketchObject(
      PolylineSketchGeometry geometry,
      LineSketchGraphicsProperties properties) {
    super(geometry, properties);
  }

  /**
   * These casts succeed whenever they are reached, since only the typed constructor ever sets the
   * base class's final geometry and properties fields.
   */
  public LineSketchGraphicsProperties getLineProperties() {
    return (LineSketchGraphicsProperties)getProperties();
  }

  public PolylineSketchGeometry getPolylineGeometry() {
    return (PolylineSketchGeometry)getGeometry();
  }

  @Override
  public void accept(ISketchObjectVisitor objectVisitor) {
    objectVisitor.visitPolylineObject(this);
  }

  @Override
  public SketchObjectType getType() {
    return SketchObjectType.POLYLINE;
  }
}
