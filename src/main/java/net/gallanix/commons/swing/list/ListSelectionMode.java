package net.gallanix.commons.swing.list;

import javax.swing.ListSelectionModel;

/**
 * How many entries of a list can be selected, with the matching {@link ListSelectionModel} mode.
 */
public enum ListSelectionMode
{
  SINGLE_SELECTION(ListSelectionModel.SINGLE_SELECTION),
  SINGLE_INTERVAL_SELECTION(ListSelectionModel.SINGLE_INTERVAL_SELECTION),
  MULTIPLE_INTERVAL_SELECTION(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

  private final int swingMode;

  private ListSelectionMode(final int swingMode)
  {
    this.swingMode = swingMode;
  }

  public int getSwingMode()
  {
    return swingMode;
  }
}
