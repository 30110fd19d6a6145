package de.gallanix.cadenza.report.rendering;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.cadenza.core.template.precondition.PreconditionFailedException;
import de.gallanix.cadenza.report.block.IElementBlock;
import de.gallanix.cadenza.report.part.IElementBlockContainer;
import de.gallanix.cadenza.report.rendering.temporary.IFileBuilder;

import org.dom4j.Element;

/**
 * Turns an element block into the drawing instructions of a report design: an
 * <code>image</code>, <code>line</code> or <code>text</code> element with its area in points
 * relative to the page body (see {@link ReportDesignConstants}).
 */
public interface IReportElementEncoder
{
  /** @return the instruction, or null when the element draws nothing */
  Element encode(IElementBlockContainer<?> container, IElementBlock<?> block, IFileBuilder fileBuilder)
      throws PreconditionFailedException, ExecutionFailedException;
}
