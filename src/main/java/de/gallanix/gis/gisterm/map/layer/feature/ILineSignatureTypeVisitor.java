/*
 * One callback per LineSignatureType constant, called from that constant's accept method.
 */
package de.gallanix.gis.gisterm.map.layer.feature;

public interface ILineSignatureTypeVisitor {

  void visitNormal(LineSignatureType signatureType);

  void visitImage(LineSignatureType signatureType);

  void visitCombined(LineSignatureType signatureType);
}
