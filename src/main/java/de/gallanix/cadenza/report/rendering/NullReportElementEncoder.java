package de.gallanix.cadenza.report.rendering;

import de.gallanix.cadenza.report.block.IElementBlock;
import de.gallanix.cadenza.report.part.IElementBlockContainer;
import de.gallanix.cadenza.report.rendering.temporary.IFileBuilder;

import org.dom4j.Element;

/**
 * Encoder of elements that are not rendered, e.g. defective ones: it yields no instruction.
 */
public class NullReportElementEncoder implements IReportElementEncoder
{
  @Override
  public Element encode(IElementBlockContainer<?> container, IElementBlock<?> block, IFileBuilder fileBuilder)
  {
    return null;
  }
}
