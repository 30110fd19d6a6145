package net.gallanix.commons.swing.list;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * Helpers to fill lists and combo boxes.
 */
public final class JListUtilities
{
  private JListUtilities()
  {
  }

  /** A model for lists and combo boxes holding the items. */
  public static <T> DefaultComboBoxModel<T> createListModel(final T[] items)
  {
    return new DefaultComboBoxModel<T>(items);
  }

  /** Replaces the items of the list, keeping the selected ones that are still there. */
  public static <T> void setListItems(final JList<T> list, final T[] items)
  {
    final java.util.List<T> selected = list.getSelectedValuesList();
    list.setModel(createListModel(items));
    for (final T value : selected)
    {
      for (int i = 0; i < items.length; i++)
      {
        if (items[i] == null ? value == null : items[i].equals(value))
        {
          list.addSelectionInterval(i, i);
        }
      }
    }
  }

  /** Replaces the items of the combo box, keeping the selected one if it is still there. */
  public static <T> void setComboItems(final JComboBox<T> comboBox, final T[] items)
  {
    final Object selected = comboBox.getSelectedItem();
    comboBox.setModel(createListModel(items));
    if (selected != null)
    {
      comboBox.setSelectedItem(selected);
    }
  }
}
