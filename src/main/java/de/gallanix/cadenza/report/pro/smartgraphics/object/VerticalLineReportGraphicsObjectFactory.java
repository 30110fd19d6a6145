/*
 * Builds the graphics object for a vertical line element. The code is the same as the horizontal
 * factory's: an outline renderer, a type wrapping the element's type, and the resize type from
 * ReportGraphicsObjectFactoryUtilities. The document is ignored.
 */
package de.gallanix.cadenza.report.pro.smartgraphics.object;

import de.gallanix.cadenza.report.block.IElementBlock;
import de.gallanix.cadenza.report.element.IReportElementType;
import de.gallanix.cadenza.report.part.IElementBlockContainer;
import de.gallanix.cadenza.report.pro.smartgraphics.ReportGraphicsObjectFactoryUtilities;
import de.gallanix.lib.basics.measure.PhysicalArea;

import de.gallanix.smartgraphics.model.IGraphicsDocument;
import de.gallanix.smartgraphics.model.objects.IGraphicsObject;
import de.gallanix.smartgraphics.model.objects.rendering.PhysicalRenderStrategy;
import de.gallanix.smartgraphics.renderer.IGraphicsObjectRenderer;
import de.gallanix.smartgraphics.renderer.IPhysicalGraphics;

/**
 * Creates graphics objects of vertical lines; a line is the outline of its block, which has no
 * width.
 */
public class VerticalLineReportGraphicsObjectFactory<T extends IReportElementType> implements IReportGraphicsObjectFactory<T>
{
  @Override
  public IGraphicsObject create(IGraphicsDocument document, IElementBlock<T> elementBlock,
      IElementBlockContainer<T> blockContainer)
  {
    // Outlining the area works for both orientations, because only the shape of the block differs
    // between a horizontal and a vertical line.
    return new ReportGraphicsObject(new PhysicalRenderStrategy(new IGraphicsObjectRenderer()
    {
      @Override
      public void render(IGraphicsObject graphicsObject, PhysicalArea area, IPhysicalGraphics physicalGraphics)
      {
        physicalGraphics.drawRectangle(area);
      }
    }), new ReportElementGraphicsObjectType(elementBlock.getReportElement().getType()), elementBlock, blockContainer,
        ReportGraphicsObjectFactoryUtilities.getResizeType(elementBlock));
  }
}
