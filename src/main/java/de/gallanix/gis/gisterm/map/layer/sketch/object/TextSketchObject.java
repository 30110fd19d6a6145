/*
 * Text sketch object anchored at a PointSketchGeometry, like PointSketchObject, but styled with
 * text properties; visitors receive it through visitTextObject and getType reports TEXT.
 */
package de.gallanix.gis.gisterm.map.layer.sketch.object;

import de.gallanix.gis.gisterm.map.layer.sketch.geometry.PointSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.TextSketchGraphicsProperties;

public class TextSketchObject extends AbstractSketchObject {

  public TextSketchObject(
      PointSketchGeometry geometry,
      TextSketchGraphicsProperties properties) {
    super(geometry, properties);
  }

  /**
   * The constructor's parameter types guarantee that both downcasts in this class match the stored
   * final fields.
   */
  public TextSketchGraphicsProperties getTextProperties() {
    return (TextSketchGraphicsProperties)getProperties();
  }

  public PointSketchGeometry getPointGeometry() {
    return (PointSketchGeometry)getGeometry();
  }

  @Override
  public void accept(ISketchObjectVisitor visitor) {
    visitor.visitTextObject(this);
  }

  @Override
  public SketchObjectType getType() {
    return SketchObjectType.TEXT;
  }
}
