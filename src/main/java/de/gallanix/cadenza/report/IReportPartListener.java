package de.gallanix.cadenza.report;

import de.gallanix.cadenza.report.block.IElementBlock;

/**
 * Told when element blocks are added to or removed from a report part.
 */
public interface IReportPartListener
{
  void elementAdded(IElementBlock<?> block);

  void elementRemoved(IElementBlock<?> block);
}
