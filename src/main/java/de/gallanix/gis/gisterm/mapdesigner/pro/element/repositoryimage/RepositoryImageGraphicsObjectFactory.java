/*
 * Creates the graphics object that stands for a repository image element in a report graphics
 * document. Each call wires a fresh RepositoryImageGraphicsObjectRenderer into a physical render
 * strategy. It wraps the element's own type as the object type and takes the resize behaviour from
 * the element block. Drawing is then done by that renderer, which reads the image from the element
 * held by the block.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.element.repositoryimage;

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

public class RepositoryImageGraphicsObjectFactory implements
        IReportGraphicsObjectFactory<MapDesignerReportElementType> {

  @Override
  public IGraphicsObject create(
          IGraphicsDocument document,
          IElementBlock<MapDesignerReportElementType> elementBlock,
          IElementBlockContainer<MapDesignerReportElementType> blockContainer) {
    IReportElement<MapDesignerReportElementType> reportElement = elementBlock.getReportElement();
    // PhysicalRenderStrategy hands the renderer a physical area to draw into, which
    // RepositoryImageGraphicsObjectRenderer.render uses as the image bounds.
    IGraphicsObjectRenderStrategy renderStrategy = new PhysicalRenderStrategy(
            new RepositoryImageGraphicsObjectRenderer());
    // The object type is derived from the report element's own type, not from a fixed value, so it
    // follows whatever type the element carries.
    IGraphicsObjectType objectType = new ReportElementGraphicsObjectType(reportElement.getType());
    // The block and its container are passed through so the renderer can later reach the report
    // element via getElementBlock.
    return new ReportGraphicsObject(renderStrategy, objectType, elementBlock, blockContainer,
            ReportGraphicsObjectFactoryUtilities.getResizeType(elementBlock));
  }
}
