package de.gallanix.cadenza.report.pro.smartgraphics;

import de.gallanix.cadenza.report.block.IElementBlock;
import de.gallanix.cadenza.report.element.expansion.IExpansion;

import de.gallanix.smartgraphics.model.objects.resize.ResizeType;

/**
 * Helpers for creating report graphics objects.
 */
public final class ReportGraphicsObjectFactoryUtilities
{
  private ReportGraphicsObjectFactoryUtilities()
  {
  }

  /** @return how the block may be resized in the editor, as its element's expansion allows */
  public static ResizeType getResizeType(IElementBlock<?> elementBlock)
  {
    IExpansion expansion = elementBlock.getReportElement().getExpansion();
    if (expansion.isWidthResizable() && expansion.isHeightResizable())
    {
      return ResizeType.FREE;
    }
    if (expansion.isWidthResizable())
    {
      return ResizeType.GREEDY_WIDTH;
    }
    return ResizeType.NONE;
  }
}
