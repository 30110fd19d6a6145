package net.gallanix.commons.swing.dialog.input.select;

import java.util.List;

/**
 * What the user selected, or that the dialog was cancelled.
 */
public interface ISomeOutOfManyDialogResult<T>
{
  boolean isCanceled();

  /** The first selected item, null if cancelled. */
  T getSelectedItem();

  /** The selected items in list order, empty if cancelled. */
  List<T> getSelectedItems();
}
