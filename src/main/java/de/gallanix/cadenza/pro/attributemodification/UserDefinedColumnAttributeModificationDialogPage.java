/*
 * Shows the given rows in a three-column Swing table: the attribute id (read only), the print name
 * and the visibility. Each cell edit is written straight into the row objects through the table
 * model, so there is no separate apply step. The page's message is the same fixed text at all
 * times.
 */
package de.gallanix.cadenza.pro.attributemodification;

import de.gallanix.cadenza.pro.attributemodification.table.ColumnAttributeModificationRow;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;

/**
 * Lets the user change the print name and visibility of column attributes; the edits go into the
 * rows at once.
 */
public class UserDefinedColumnAttributeModificationDialogPage extends AbstractDialogPage
{
  private static final IBasicMessage MESSAGE = new BasicMessage("Bitte nehmen Sie die gew\u00fcnschten Attributeinstellungen vor."); //$NON-NLS-1$
  private static final String[] COLUMN_NAMES = { "Attribut", "Anzeigename", "Sichtbar" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

  private final ColumnAttributeModificationRow[] rows;

  public UserDefinedColumnAttributeModificationDialogPage(ColumnAttributeModificationRow[] rows)
  {
    super(MESSAGE);
    // Only the array is copied, not the rows in it, so edits reach the caller's row objects while
    // a later change to the caller's array leaves this page alone.
    this.rows = rows.clone();
  }

  @Override
  public String getTitle()
  {
    return "Attribute"; //$NON-NLS-1$
  }

  @Override
  public IBasicMessage createCurrentMessage()
  {
    return MESSAGE;
  }

  @Override
  public JComponent createContent()
  {
    // The model keeps no state of its own. Every read and write goes to the rows array, indexed by
    // table row.
    JTable table = new JTable(new AbstractTableModel()
    {
      @Override
      public int getRowCount()
      {
        return rows.length;
      }

      @Override
      public int getColumnCount()
      {
        return COLUMN_NAMES.length;
      }

      @Override
      public String getColumnName(int column)
      {
        return COLUMN_NAMES[column];
      }

      @Override
      public Class<?> getColumnClass(int column)
      {
        // Declaring Boolean for column 2 makes JTable render and edit it as a check box. The other
        // columns use text.
        return column == 2 ? Boolean.class : String.class;
      }

      @Override
      public boolean isCellEditable(int row, int column)
      {
        // Column 0 holds the attribute id and stays read only. Print name and visibility are
        // editable.
        return column > 0;
      }

      @Override
      public Object getValueAt(int row, int column)
      {
        switch (column)
        {
          case 0:
            return rows[row].getId();
          case 1:
            return rows[row].getPrintName();
          default:
            // Column 2 is the only other column, so it falls through to the default case.
            return Boolean.valueOf(rows[row].isVisible());
        }
      }

      @Override
      public void setValueAt(Object value, int row, int column)
      {
        if (column == 1)
        {
          // These casts rely on the column classes: the text editor hands back a String and the
          // check box hands back a Boolean.
          rows[row].setPrintName((String) value);
        }
        else if (column == 2)
        {
          rows[row].setVisible((Boolean) value);
        }
        // Notifies the table so it repaints the edited cell.
        fireTableCellUpdated(row, column);
      }
    });
    JScrollPane scrollPane = new JScrollPane(table);
    // Gives the scroll pane a fixed preferred size of 450 by 250 pixels, so the dialog opens at a
    // usable size whatever the number of rows.
    scrollPane.setPreferredSize(new Dimension(450, 250));
    return scrollPane;
  }
}
