/*
 * Draws the image held by a north arrow element into the area given for it. This is the
 * element-specific step called by the base renderer, which then adds a border when the element
 * block has one.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.element.northarrow;

import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.cadenza.report.pro.smartgraphics.object.IReportGraphicsObject;
import de.gallanix.cadenza.report.pro.smartgraphics.object.ReportGraphicsObject;
import de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.AbstractReportGraphicsObjectRenderer;
import de.gallanix.gis.mapdesigner.element.MapDesignerNorthArrowReportElement;
import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;
import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.smartgraphics.renderer.IPhysicalGraphics;

import java.awt.image.BufferedImage;

/**
 * Renders the image of a north arrow element into its area.
 */
public class NorthArrowGraphicsObjectRenderer extends AbstractReportGraphicsObjectRenderer {

  @Override
  public void render(IReportGraphicsObject graphicsObject, PhysicalArea area, IPhysicalGraphics physicalGraphics) {
    // The graphics object must be the concrete ReportGraphicsObject, as built by
    // NorthArrowReportGraphicsObjectFactory; any other implementation fails here with a
    // ClassCastException.
    IReportElement<MapDesignerReportElementType> element = ((ReportGraphicsObject) graphicsObject).getElementBlock()
        .getReportElement();
    // The cast relies on this renderer being attached only to north arrow elements.
    MapDesignerNorthArrowReportElement northArrowElement = (MapDesignerNorthArrowReportElement) element;
    BufferedImage image = northArrowElement.getImage();
    // The image is drawn over the whole physical area passed in.
    physicalGraphics.drawImage(image, area);
  }
}
