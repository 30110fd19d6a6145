/*
 * Wraps a SmartOneOutOfManyDialogPage with an empty model in a UserDialog and shows it. It then
 * captures the cancel flag and the selected items into a fixed result object.
 */
package net.gallanix.commons.swing.dialog.input.select;

import java.awt.Component;
import java.util.Collections;
import java.util.List;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;

/**
 * Lets the user select items from a list in a modal dialog.
 */
public final class SmartSomeOutOfManySelectionDialog
{
  private SmartSomeOutOfManySelectionDialog()
  {
  }

  /** Shows the dialog and waits for the user's choice. */
  public static <T> ISomeOutOfManyDialogResult<T> showSelectOneOutOfManyDialog(Component parentComponent,
      ISomeOutOfManyDialogConfiguration<T> configuration)
  {
    final SmartOneOutOfManyDialogPage<T> page = new SmartOneOutOfManyDialogPage<T>(configuration,
        new ObjectModel<T>());
    final UserDialog dialog = new UserDialog(parentComponent, page);
    dialog.show();
    final boolean canceled = dialog.isCanceled();
    // A cancelled dialog yields an empty list whatever was selected, so getSelectedItem then
    // returns null.
    final List<T> selectedItems = canceled ? Collections.<T> emptyList() : page.getSelectedItems();
    return new ISomeOutOfManyDialogResult<T>()
    {
      @Override
      public boolean isCanceled()
      {
        return canceled;
      }

      @Override
      public T getSelectedItem()
      {
        // The first item in list order, for example the item at index 1 when indices 1 and 3 are
        // selected.
        return selectedItems.isEmpty() ? null : selectedItems.get(0);
      }

      @Override
      public List<T> getSelectedItems()
      {
        return selectedItems;
      }
    };
  }
}
