/*
 * Callback interface with one method per PointSignatureType constant; each constant's accept calls
 * its own method here and passes itself in.
 */
package de.gallanix.gis.gisterm.map.layer.feature;

public interface IPointSignatureTypeVisitor {

  void visitCircle(PointSignatureType visitedType);

  void visitSquare(PointSignatureType visitedType);

  void visitTriangle(PointSignatureType visitedType);

  void visitCharacter(PointSignatureType visitedType);

  void visitImage(PointSignatureType visitedType);

  void visitDiamond(PointSignatureType visitedType);
}
