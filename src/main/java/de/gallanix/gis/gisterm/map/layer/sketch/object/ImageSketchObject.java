/*
 * Image sketch object placed by a world box; accept routes to visitImageObject and getType reports
 * IMAGE.
 */
package de.gallanix.gis.gisterm.map.layer.sketch.object;

import de.gallanix.gis.gisterm.map.layer.sketch.geometry.WorldBoxSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.ImageSketchGraphicsProperties;

public class ImageSketchObject extends AbstractSketchObject {

  public ImageSketchObject(
      WorldBoxSketchGeometry geometry,
      ImageSketchGraphicsProperties properties) {
    super(geometry, properties);
  }

  @Override
  public void accept(ISketchObjectVisitor objectVisitor) {
    objectVisitor.visitImageObject(this);
  }

  /**
   * The cast cannot fail: the constructor accepts only ImageSketchGraphicsProperties, and the
   * inherited final field is set nowhere else.
   */
  public ImageSketchGraphicsProperties getImageProperties() {
    return (ImageSketchGraphicsProperties)getProperties();
  }

  /**
   * The same holds here for the constructor's WorldBoxSketchGeometry parameter.
   */
  public WorldBoxSketchGeometry getWorldBoxGeometry() {
    return (WorldBoxSketchGeometry)getGeometry();
  }

  @Override
  public SketchObjectType getType() {
    return SketchObjectType.IMAGE;
  }
}
