package de.gallanix.cadenza.report.page;

import de.gallanix.lib.basics.measure.Quantity;

/**
 * Widths of the four margins of an area.
 */
public interface IMargins
{
  Quantity getLeft();

  Quantity getTop();

  Quantity getRight();

  Quantity getBottom();
}
