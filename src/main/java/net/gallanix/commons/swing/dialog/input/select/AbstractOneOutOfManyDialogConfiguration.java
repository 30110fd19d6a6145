/*
 * Fixes the description to none and the list to single selection, leaving titles, texts, items and
 * rendering to subclasses.
 */
package net.gallanix.commons.swing.dialog.input.select;

import net.gallanix.commons.swing.list.ListSelectionMode;

/**
 * Configuration for selecting exactly one item, without description.
 */
public abstract class AbstractOneOutOfManyDialogConfiguration<T> implements ISomeOutOfManyDialogConfiguration<T>
{
  @Override
  public String getDescription()
  {
    return null;
  }

  @Override
  public ListSelectionMode getListSelectionMode()
  {
    return ListSelectionMode.SINGLE_SELECTION;
  }
}
