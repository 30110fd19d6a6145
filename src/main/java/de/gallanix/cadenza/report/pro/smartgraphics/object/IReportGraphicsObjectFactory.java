package de.gallanix.cadenza.report.pro.smartgraphics.object;

import de.gallanix.cadenza.report.block.IElementBlock;
import de.gallanix.cadenza.report.element.IReportElementType;
import de.gallanix.cadenza.report.part.IElementBlockContainer;

import de.gallanix.smartgraphics.model.IGraphicsDocument;
import de.gallanix.smartgraphics.model.objects.IGraphicsObject;

/**
 * Creates the graphics object showing an element block in the report editor.
 */
public interface IReportGraphicsObjectFactory<T extends IReportElementType>
{
  IGraphicsObject create(IGraphicsDocument document, IElementBlock<T> elementBlock,
      IElementBlockContainer<T> blockContainer);
}
