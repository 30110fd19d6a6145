/*
 * Reports the graphics document's size by asking the document on every call, so callers always see
 * its current size rather than a stored copy.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.element.preview;

import de.gallanix.lib.basics.measure.IDimensionProvider;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.smartgraphics.model.IGraphicsDocument;

public class DocumentSizeProvider implements IDimensionProvider {

  private final IGraphicsDocument document;

  public DocumentSizeProvider(IGraphicsDocument document) {
    this.document = document;
  }

  @Override
  public PhysicalDimension getDimension() {
    return document.getSize();
  }
}
