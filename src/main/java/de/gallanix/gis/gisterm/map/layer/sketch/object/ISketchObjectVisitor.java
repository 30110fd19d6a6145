/*
 * Callbacks for double dispatch: each concrete sketch object's accept calls exactly one of these
 * methods with itself. An implementation can therefore handle all eight shape classes without
 * casts or type checks.
 */
package de.gallanix.gis.gisterm.map.layer.sketch.object;

public interface ISketchObjectVisitor {

  public void visitLineObject(LineSketchObject lineObject);

  public void visitOvalObject(OvalSketchObject ovalObject);

  public void visitPolygonObject(PolygonSketchObject polygonObject);

  public void visitRectangleObject(RectangleSketchObject rectangleObject);

  public void visitPolylineObject(PolylineSketchObject polylineObject);

  public void visitTextObject(TextSketchObject textObject);

  public void visitImageObject(ImageSketchObject imageObject);

  public void visitPointObject(PointSketchObject pointObject);
}
