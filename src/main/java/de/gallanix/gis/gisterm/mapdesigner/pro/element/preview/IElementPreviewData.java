/*
 * Preview result that routes itself to the matching visitor callback.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.element.preview;

public interface IElementPreviewData {

  void accept(IElementPreviewDataVisitor visitor);

}
