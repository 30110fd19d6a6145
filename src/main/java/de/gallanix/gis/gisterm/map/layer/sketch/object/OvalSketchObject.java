/*
 * Oval sketch object built from an OvalSketchGeometry with surface properties; accept calls
 * visitOvalObject and getType returns OVAL.
 */
package de.gallanix.gis.gisterm.map.layer.sketch.object;

import de.gallanix.gis.gisterm.map.layer.sketch.geometry.OvalSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.SurfaceSketchGraphicsProperties;

public class OvalSketchObject extends AbstractSketchObject {

  public OvalSketchObject(
      OvalSketchGeometry geometry,
      SurfaceSketchGraphicsProperties properties) {
    super(geometry, properties);
  }

  /**
   * Both typed getters rely on the constructor's parameter types: the final inherited fields can
   * hold nothing else, so neither cast can throw.
   */
  public OvalSketchGeometry getOvalGeometry() {
    return (OvalSketchGeometry)getGeometry();
  }

  public SurfaceSketchGraphicsProperties getSurfaceProperties() {
    return (SurfaceSketchGraphicsProperties)getProperties();
  }

  @Override
  public void accept(ISketchObjectVisitor objectVisitor) {
    objectVisitor.visitOvalObject(this);
  }

  @Override
  public SketchObjectType getType() {
    return SketchObjectType.OVAL;
  }
}
