/*
 * Double-dispatch callback for sketch graphics properties: ImageSketchGraphicsProperties,
 * LineSketchGraphicsProperties and PointSketchGraphicsProperties each call the method for their
 * own class from accept, handing over the typed instance.
 */
package de.gallanix.gis.gisterm.map.layer.sketch.properties;

public interface ISketchGraphicsPropertiesVisitor {

  void visitImageProperties(ImageSketchGraphicsProperties visitedProperties);

  void visitLineProperties(LineSketchGraphicsProperties visitedProperties);

  void visitPointProperties(PointSketchGraphicsProperties visitedProperties);

  void visitSurfaceProperties(SurfaceSketchGraphicsProperties visitedProperties);

  void visitTextProperties(TextSketchGraphicsProperties visitedProperties);
}
