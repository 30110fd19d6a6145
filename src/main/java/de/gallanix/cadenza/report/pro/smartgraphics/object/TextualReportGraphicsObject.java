/*
 * Adds no behaviour to ReportGraphicsObject: the constructor passes its five arguments to the
 * superclass unchanged. The separate class lets code tell text objects, such as those from
 * StaticTextGraphicsObjectFactory, apart from others by their type.
 */
package de.gallanix.cadenza.report.pro.smartgraphics.object;

import de.gallanix.cadenza.report.block.IElementBlock;
import de.gallanix.cadenza.report.part.IElementBlockContainer;

import de.gallanix.smartgraphics.model.objects.rendering.IGraphicsObjectRenderStrategy;
import de.gallanix.smartgraphics.model.objects.resize.ResizeType;
import de.gallanix.smartgraphics.model.objects.types.IGraphicsObjectType;

/**
 * Graphics object of a text element; it is drawn again when its text is edited.
 */
public class TextualReportGraphicsObject extends ReportGraphicsObject
{
  public TextualReportGraphicsObject(IGraphicsObjectRenderStrategy renderStrategy, IGraphicsObjectType type,
      IElementBlock elementBlock, IElementBlockContainer container, ResizeType resizeType)
  {
    super(renderStrategy, type, elementBlock, container, resizeType);
  }
}
