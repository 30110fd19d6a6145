package de.gallanix.cadenza.report.part;

import de.gallanix.cadenza.report.block.IElementBlock;
import de.gallanix.cadenza.report.element.IReportElement;

/**
 * Finds the block holding a report element.
 */
public class ElementBlockFinder
{
  /**
   * @return the block of the element
   * @throws IllegalArgumentException when the container holds no block of the element
   */
  public IElementBlock find(IElementBlockContainer<?> container, IReportElement<?> element)
  {
    for (IElementBlock<?> block : container.getElementBlocks())
    {
      if (block.getReportElement() == element)
      {
        return block;
      }
    }
    throw new IllegalArgumentException("No block for element " + element); //$NON-NLS-1$
  }
}
