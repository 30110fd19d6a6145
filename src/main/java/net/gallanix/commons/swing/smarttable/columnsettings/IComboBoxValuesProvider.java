package net.gallanix.commons.swing.smarttable.columnsettings;

/**
 * Gives the values a combo box offers in a table row.
 */
public interface IComboBoxValuesProvider<T>
{
  T[] getValues(int rowIndex);
}
