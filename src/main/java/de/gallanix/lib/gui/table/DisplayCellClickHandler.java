package de.gallanix.lib.gui.table;

import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

/**
 * On a double click, shows the whole value of the cell (which the column may cut off) in a
 * message window.
 */
public class DisplayCellClickHandler implements ICellClickHandler
{
  @Override
  public boolean handleCellClick(final JTable table, final int row, final int column, final MouseEvent event)
  {
    if (event.getClickCount() != 2)
    {
      return false;
    }
    final Object value = table.getValueAt(row, column);
    final JTextArea text = new JTextArea(value == null ? "" : value.toString());
    text.setEditable(false);
    text.setLineWrap(true);
    text.setWrapStyleWord(true);
    final JScrollPane scrollPane = new JScrollPane(text);
    scrollPane.setPreferredSize(new Dimension(400, 200));
    JOptionPane.showMessageDialog(table, scrollPane, table.getColumnName(column), JOptionPane.PLAIN_MESSAGE);
    return true;
  }
}
