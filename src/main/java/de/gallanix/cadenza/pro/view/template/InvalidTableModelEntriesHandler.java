package de.gallanix.cadenza.pro.view.template;

import de.gallanix.cadenza.pro.view.table.AttributeTableCellRenderer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Tells the user which rows of a table could not be used, showing them in a table.
 */
public class InvalidTableModelEntriesHandler
{
  private final String nullValueDisplayText;

  public InvalidTableModelEntriesHandler(String nullValueDisplayText)
  {
    this.nullValueDisplayText = nullValueDisplayText;
  }

  /** Shows the rows of the model, if any, in a message dialog. */
  public void handleInvalidTableModel(Component parentComponent, TableModel invalidEntries)
  {
    if (invalidEntries.getRowCount() == 0)
    {
      return;
    }
    JTable table = new JTable(invalidEntries);
    table.setDefaultRenderer(Object.class, new AttributeTableCellRenderer(nullValueDisplayText,
        new DefaultTableCellRenderer()));
    JScrollPane scrollPane = new JScrollPane(table);
    scrollPane.setPreferredSize(new Dimension(500, 200));
    JPanel panel = new JPanel(new BorderLayout(0, 8));
    panel.add(new JLabel(invalidEntries.getRowCount()
        + " Zeilen konnten nicht \u00fcbernommen werden, weil ihre Werte ung\u00fcltig sind:"), BorderLayout.NORTH); //$NON-NLS-1$
    panel.add(scrollPane, BorderLayout.CENTER);
    JOptionPane.showMessageDialog(parentComponent, panel, "Ung\u00fcltige Eintr\u00e4ge", JOptionPane.WARNING_MESSAGE); //$NON-NLS-1$
  }
}
