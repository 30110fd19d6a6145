/*
 * One callback per SDO element kind, each given the visited element type.
 */
package de.gallanix.gis.sdo;

public interface ISdoElementTypeVisitor {

  void visitLineString(SdoElementType type);

  void visitPolygon(SdoElementType type);

  void visitExteriorRing(SdoElementType type);

  void visitInteriorRing(SdoElementType type);
}
