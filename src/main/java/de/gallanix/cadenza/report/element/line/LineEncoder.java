package de.gallanix.cadenza.report.element.line;

import de.gallanix.cadenza.report.block.IElementBlock;
import de.gallanix.cadenza.report.part.IElementBlockContainer;
import de.gallanix.cadenza.report.positioning.AbsolutePositioning;
import de.gallanix.cadenza.report.rendering.IReportElementEncoder;
import de.gallanix.cadenza.report.rendering.ReportDesignConstants;
import de.gallanix.cadenza.report.rendering.temporary.IFileBuilder;

import org.dom4j.Element;

/**
 * Encodes a line element as a line along the diagonal of its block, which for horizontal and
 * vertical lines (of no height or width) is the line itself.
 */
public class LineEncoder implements IReportElementEncoder
{
  @Override
  public Element encode(IElementBlockContainer<?> container, IElementBlock<?> block, IFileBuilder fileBuilder)
  {
    return ReportDesignConstants.createElement(ReportDesignConstants.TAG_LINE, ((AbsolutePositioning) block
        .getPositioning()).getArea());
  }
}
