/*
 * Callback interface with one method for the normal and one for the image fill signature type.
 */
package de.gallanix.gis.gisterm.map.layer.feature;

public interface IFillSignatureTypeVisitor {

  void visitNormal(FillSignatureType signatureType);

  void visitImage(FillSignatureType signatureType);
}
