/*
 * Straight-line sketch object whose constructor fixes the geometry and properties to line-specific
 * types; the typed getters cast back to those types.
 */
package de.gallanix.gis.gisterm.map.layer.sketch.object;

import de.gallanix.gis.gisterm.map.layer.sketch.geometry.LineSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.LineSketchGraphicsProperties;

public class LineSketchObject extends AbstractSketchObject {

  public LineSketchObject(
      LineSketchGeometry geometry,
      LineSketchGraphicsProperties properties) {
    super(geometry, properties);
  }

  @Override
  public void accept(ISketchObjectVisitor objectVisitor) {
    objectVisitor.visitLineObject(this);
  }

  /**
   * This cast always succeeds because the constructor accepts only LineSketchGeometry and the
   * field is final; the same holds for the properties getter below.
   */
  public LineSketchGeometry getLineGeometry() {
    return (LineSketchGeometry)getGeometry();
  }

  public LineSketchGraphicsProperties getLineProperties() {
    return (LineSketchGraphicsProperties)getProperties();
  }

  @Override
  public SketchObjectType getType() {
    return SketchObjectType.LINE;
  }
}
