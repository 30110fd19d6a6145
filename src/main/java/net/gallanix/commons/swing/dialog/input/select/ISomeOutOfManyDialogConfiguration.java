package net.gallanix.commons.swing.dialog.input.select;

import net.gallanix.commons.swing.list.ListSelectionMode;
import net.gallanix.commons.swing.ui.IObjectUi;

/**
 * Texts and items of a dialog in which the user selects items from a list.
 */
public interface ISomeOutOfManyDialogConfiguration<T>
{
  String getTitle();

  /** Short text under the title, or null. */
  String getDescription();

  String getDefaultMessageText();

  /** Label above the list. */
  String getLabel();

  String getNoItemSelectedErrorMessageText();

  T[] getItems();

  IObjectUi<T> getObjectUi();

  ListSelectionMode getListSelectionMode();
}
