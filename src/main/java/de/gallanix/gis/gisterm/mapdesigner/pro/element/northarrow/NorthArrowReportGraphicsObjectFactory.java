/*
 * Builds the graphics object for a north arrow element in a report. It creates a new
 * NorthArrowGraphicsObjectRenderer and wraps it in a physical render strategy. The object type
 * comes from the element's report type, and the resize behaviour is read from the element block.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.element.northarrow;

import de.gallanix.cadenza.report.block.IElementBlock;
import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.cadenza.report.part.IElementBlockContainer;
import de.gallanix.cadenza.report.pro.smartgraphics.ReportGraphicsObjectFactoryUtilities;
import de.gallanix.cadenza.report.pro.smartgraphics.object.IReportGraphicsObjectFactory;
import de.gallanix.cadenza.report.pro.smartgraphics.object.ReportElementGraphicsObjectType;
import de.gallanix.cadenza.report.pro.smartgraphics.object.ReportGraphicsObject;
import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;
import de.gallanix.smartgraphics.model.IGraphicsDocument;
import de.gallanix.smartgraphics.model.objects.IGraphicsObject;
import de.gallanix.smartgraphics.model.objects.rendering.IGraphicsObjectRenderStrategy;
import de.gallanix.smartgraphics.model.objects.rendering.PhysicalRenderStrategy;
import de.gallanix.smartgraphics.model.objects.types.IGraphicsObjectType;

public class NorthArrowReportGraphicsObjectFactory implements IReportGraphicsObjectFactory<MapDesignerReportElementType> {

  @Override
  public IGraphicsObject create(
      IGraphicsDocument document,
      IElementBlock<MapDesignerReportElementType> elementBlock,
      IElementBlockContainer<MapDesignerReportElementType> blockContainer) {
    IReportElement<MapDesignerReportElementType> reportElement = elementBlock.getReportElement();
    // Each created object gets its own renderer. The renderer keeps no fields, so drawing depends
    // only on the element that reaches it through the graphics object.
    IGraphicsObjectRenderStrategy renderStrategy = new PhysicalRenderStrategy(new NorthArrowGraphicsObjectRenderer());
    // The type wraps the report element's own type, so the object is classified by the element it
    // shows.
    IGraphicsObjectType type = new ReportElementGraphicsObjectType(reportElement.getType());
    // The block container is passed through unchanged. The resize type is derived from the block,
    // so the object resizes as the block allows.
    return new ReportGraphicsObject(
        renderStrategy,
        type,
        elementBlock,
        blockContainer, ReportGraphicsObjectFactoryUtilities.getResizeType(elementBlock));
  }
}
