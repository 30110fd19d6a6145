/*
 * One argumentless callback per SketchGraphicsPropertiesType constant, called from that constant's
 * accept.
 */
package de.gallanix.gis.gisterm.map.layer.sketch.properties;

public interface ISketchGraphicsPropertiesTypeVisitor {

  void visitTextType();

  void visitLineType();

  void visitSurfaceType();

  void visitPointType();

  void visitImageType();
}
