/*
 * Cell editor for a legend-class symbol column. A double click starts editing. The editor then
 * maps the view row to the model row, builds an EditClassificationAction for the legend class at
 * that row and returns a borderless, text-less button that carries the action. Pressing the button
 * also stops editing. getCellEditorValue then reads the graphics context of the same class for the
 * editor's geometry type, and that is the value the table receives. The JCheckBox passed to
 * DefaultCellEditor only satisfies its constructor.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.table;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.table.ITableCell;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.action.EditClassificationAction;
import de.gallanix.lib.common.model.table.IRowMapper;

import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;
import gis.gistermserver.abstraction.legend.LegendClass;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicButtonUI;
import javax.swing.table.TableModel;

public class ClassSymbolCellEditor extends DefaultCellEditor {

  /**
   * Handle to one fixed model cell; setValue writes through the table model at the row and column
   * captured when editing started.
   */
  private static class SimpleTableCell implements ITableCell {

    private final int row;
    private final int column;
    private final TableModel tableModel;

    public SimpleTableCell(TableModel tableModel, int row, int column) {
      this.row = row;
      this.column = column;
      this.tableModel = tableModel;
    }

    public void setValue(Object value) {
      tableModel.setValueAt(value, row, column);
    }

    public int getRow() {
      return row;
    }

  }

  /**
   * Indexed by model row: getRow returns the row after IRowMapper mapping, and that index is used
   * here.
   */
  private final ILegendClass[] legendClass;
  /**
   * Null until the first getTableCellEditorComponent call; getRow and getCellEditorValue depend on
   * it, so they may only be used once editing has started.
   */
  private ITableCell currentCell;
  private final GeometryType geometryType;

  public ClassSymbolCellEditor(ILegendClass[] legendClass, GeometryType geometryType) {
    super(new JCheckBox());
    this.legendClass = legendClass;
    this.geometryType = geometryType;
    // Two clicks are required, so a single click only selects the row.
    setClickCountToStart(2);
  }

  private JButton createEditButton(final Action action, final JComponent parent) {
    // setText is suppressed so the action's name never appears and only the button's icon or
    // background shows in the cell.
    final JButton button = new JButton(action) {
      @Override
      public void setText(String s) {
        //the method is skipped so that the button shows no text
      }
    };
    // The basic UI, the table's background, no painted border and zero margins make the button
    // blend into the cell.
    button.setUI(new BasicButtonUI());

    button.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        fireEditingStopped();
      }
    });
    button.setBackground(parent.getBackground());
    button.setBorderPainted(false);
    button.setMargin(new Insets(0, 0, 0, 0));
    return button;
  }

  @Override
  protected void fireEditingStopped() {
    super.fireEditingStopped();
  }

  public int getRow() {
    return currentCell.getRow();
  }

  @Override
  public Component getTableCellEditorComponent(final JTable table,
      Object value,
      boolean isSelected,
      int row,
      int column) {
    currentCell = createTableCell(table, row, column);
    // Each entry of legendClass must be a LegendClass, because it is cast to that type here.
    final EditClassificationAction action = new EditClassificationAction(
        table,
        (LegendClass)legendClass[getRow()],
        currentCell,
        geometryType);
    return createEditButton(action, table);
  }

  /**
   * For a table implementing IRowMapper, the view row is turned into the anchor row. For example,
   * in a sorted view, view row 0 may map to row 3, and then legendClass[3] is edited and model row
   * 3 is written. The column index is kept as given.
   */
  private static ITableCell createTableCell(final JTable table, int row, int column) {
    if (table instanceof IRowMapper)
      row = ((IRowMapper)table).getRowIndexInAnchor(row);
    return new SimpleTableCell(table.getModel(), row, column);
  }

  @Override
  public Object getCellEditorValue() {
    return legendClass[getRow()].getGraphicsContext(geometryType);
  }
}
