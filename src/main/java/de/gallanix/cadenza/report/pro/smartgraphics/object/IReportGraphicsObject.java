package de.gallanix.cadenza.report.pro.smartgraphics.object;

import de.gallanix.cadenza.report.block.IElementBlock;

import de.gallanix.smartgraphics.model.objects.IGraphicsObject;

/**
 * A graphics object of the report editor showing an element block.
 */
public interface IReportGraphicsObject extends IGraphicsObject
{
  IElementBlock getElementBlock();
}
