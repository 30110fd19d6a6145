/*
 * Gives the size of a block whose positioning is absolute.
 */
package de.gallanix.cadenza.report.block;

import de.gallanix.cadenza.report.positioning.AbsolutePositioning;
import de.gallanix.lib.basics.measure.IDimensionProvider;
import de.gallanix.lib.basics.measure.PhysicalDimension;

/**
 * Supplies the current size of an absolutely positioned block.
 */
public class AbsolutePositionedReportElementSizeProvider implements IDimensionProvider
{
  private final IElementBlock<?> block;

  public AbsolutePositionedReportElementSizeProvider(IElementBlock<?> block)
  {
    this.block = block;
  }

  @Override
  public PhysicalDimension getDimension()
  {
    // The size is read from the positioning on every call, so it follows resizing. A block with
    // any other positioning fails here with ClassCastException.
    return ((AbsolutePositioning) block.getPositioning()).getSize();
  }
}
