/*
 * Contract for a sketch shape: geometry, graphics properties, a type tag, and an accept hook that
 * passes the object to the matching visitor method.
 */
package de.gallanix.gis.gisterm.map.layer.sketch.object;

import de.gallanix.gis.core.gisgraphics.IGisGraphicsObject;
import de.gallanix.gis.gisterm.map.layer.sketch.geometry.ISketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.ISketchGraphicsProperties;

public interface ISketchObject extends IGisGraphicsObject {

  public ISketchGeometry getGeometry();

  public ISketchGraphicsProperties getProperties();

  public SketchObjectType getType();

  public void accept(ISketchObjectVisitor objectVisitor);
}
