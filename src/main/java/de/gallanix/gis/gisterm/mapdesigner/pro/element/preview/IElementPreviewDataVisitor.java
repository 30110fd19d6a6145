/*
 * Callbacks for the two kinds of preview result: an image or an error.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.element.preview;

public interface IElementPreviewDataVisitor {

  void visitImage(ImageElementPreviewData imageElementPreviewData);

  void visitError(ErrorElementPreviewData errorElementPreviewData);
}
