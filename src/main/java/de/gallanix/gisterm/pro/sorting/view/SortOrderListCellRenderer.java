/*
 * Renders SortOrder values in a Swing list or combo box as the German words for ascending and
 * descending. The default renderer sets up colours, focus and a text first, and then a visitor on
 * the sort order replaces that text.
 */
package de.gallanix.gisterm.pro.sorting.view;

import de.gallanix.lib.sorting.ISortOrderVisitor;
import de.gallanix.lib.sorting.SortOrder;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows a sort order as "aufsteigend" or "absteigend".
 */
public class SortOrderListCellRenderer extends DefaultListCellRenderer {

  @Override
  public Component getListCellRendererComponent(
      JList<?> list,
      Object value,
      int index,
      boolean isSelected,
      boolean cellHasFocus) {
    // This call must come first. It configures this label for selection and focus and sets a text
    // from the value, which the visitor below then only overrides.
    super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    // Other values, null included, keep the text the default renderer gave them.
    if (value instanceof SortOrder) {
      ((SortOrder) value).accept(new ISortOrderVisitor() {
        @Override
        public void visitAscending(SortOrder order) {
          setText("aufsteigend"); //$NON-NLS-1$
        }

        @Override
        public void visitDescending(SortOrder order) {
          setText("absteigend"); //$NON-NLS-1$
        }
      });
    }
    // The renderer itself is the component returned for every cell.
    return this;
  }
}
