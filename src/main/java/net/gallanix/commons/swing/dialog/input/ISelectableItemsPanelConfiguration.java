package net.gallanix.commons.swing.dialog.input;

import net.gallanix.commons.swing.ui.IObjectUi;

/**
 * The items a selection panel offers and how each is shown.
 */
public interface ISelectableItemsPanelConfiguration<T>
{
  T[] getItems();

  IObjectUi<T> getObjectUi();
}
