/*
 * Presents a JoinAttributeList as an editable two-column Swing table: column 0 shows each row's
 * result attribute and column 1 its theme attribute. Reads and edits go straight to the list's
 * JoinAttribute entries, and every change the list reports triggers a full table refresh.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.adapter.theme;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.cadenza.visualizer.spatial.generation.model.theme.JoinAttributeList;

import javax.swing.table.AbstractTableModel;

import net.gallanix.commons.core.model.listener.IChangeListener;

public class JoinAttributeTableModel extends AbstractTableModel {

  private final JoinAttributeList joinAttributeList;

  public JoinAttributeTableModel(JoinAttributeList joinAttributeList) {
    this.joinAttributeList = joinAttributeList;
    // Because any list change refreshes the whole table, code that adds, removes or clears rows in
    // the list needs no extra table notification.
    joinAttributeList.addChangeListener(new IChangeListener() {
      public void stateChanged() {
        fireTableDataChanged();
      }
    });
  }

  public int getColumnCount() {
    return 2;
  }

  public int getRowCount() {
    return joinAttributeList.getAttributeCount();
  }

  @Override
  public String getColumnName(int column) {
    if (column == 0) {
      return "Ergebnisattribute"; //$NON-NLS-1$
    }
    if (column == 1) {
      return "Themenattribute"; //$NON-NLS-1$
    }
    // Only column indices 0 and 1 exist; any other index throws, here and in getValueAt and
    // setValueAt.
    throw new IllegalArgumentException();
  }

  @Override
  public Class getColumnClass(int columnIndex) {
    return IColumnAttribute.class;
  }

  public Object getValueAt(int rowIndex, int columnIndex) {
    if (columnIndex == 0) {
      return joinAttributeList.getJoinAttribute(rowIndex).getResultJoinAttribute();
    }
    if (columnIndex == 1) {
      return joinAttributeList.getJoinAttribute(rowIndex).getThemeJoinAttribute();
    }
    throw new IllegalArgumentException();
  }

  @Override
  public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    // The value is cast to IColumnAttribute, so the cell editor must supply that type or null.
    if (columnIndex == 0) {
      joinAttributeList.getJoinAttribute(rowIndex).setResultJoinAttribute((IColumnAttribute) aValue);
    }
    else if (columnIndex == 1) {
      joinAttributeList.getJoinAttribute(rowIndex).setThemeJoinAttribute((IColumnAttribute) aValue);
    }
    else {
      throw new IllegalArgumentException();
    }
  }

  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex) {
    return true;
  }
}
