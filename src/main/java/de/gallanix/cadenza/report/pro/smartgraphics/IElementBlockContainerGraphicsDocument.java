package de.gallanix.cadenza.report.pro.smartgraphics;

import de.gallanix.cadenza.report.element.IReportElementType;
import de.gallanix.cadenza.report.part.IElementBlockContainer;

import de.gallanix.smartgraphics.model.IGraphicsDocument;

/**
 * The graphics document of the report editor, showing the blocks of a container.
 */
public interface IElementBlockContainerGraphicsDocument<T extends IReportElementType> extends IGraphicsDocument
{
  IElementBlockContainer<T> getElementBlockContainer();
}
