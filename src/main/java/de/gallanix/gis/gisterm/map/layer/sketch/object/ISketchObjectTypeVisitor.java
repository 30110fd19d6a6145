/*
 * Callback interface with one method per SketchObjectType constant; each constant's accept calls
 * its own method here and passes itself, so adding a constant means adding a method.
 */
package de.gallanix.gis.gisterm.map.layer.sketch.object;

public interface ISketchObjectTypeVisitor {

  void visitPoint(SketchObjectType visitedType);

  void visitLine(SketchObjectType visitedType);

  void visitPolyline(SketchObjectType visitedType);

  void visitPolygon(SketchObjectType visitedType);

  void visitRectangle(SketchObjectType visitedType);

  void visitOval(SketchObjectType visitedType);

  void visitText(SketchObjectType visitedType);

  void visitImage(SketchObjectType visitedType);
}
