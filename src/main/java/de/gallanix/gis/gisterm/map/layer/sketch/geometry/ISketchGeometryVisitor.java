/*
 * Double-dispatch target with one callback per sketch shape; each shape's accept calls exactly its
 * matching method and passes itself.
 */
package de.gallanix.gis.gisterm.map.layer.sketch.geometry;

public interface ISketchGeometryVisitor {

  void visitLineGeometry(LineSketchGeometry source);

  void visitOvalGeometry(OvalSketchGeometry source);

  void visitPolygonGeometry(PolygonSketchGeometry source);

  void visitPolylineGeometry(PolylineSketchGeometry source);

  void visitPointGeometry(PointSketchGeometry source);

  void visitWorldBoxGeometry(WorldBoxSketchGeometry source);

}
