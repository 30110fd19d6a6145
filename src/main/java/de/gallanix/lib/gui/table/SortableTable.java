package de.gallanix.lib.gui.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

import net.gallanix.commons.swing.table.ITableHeaderToolTipProvider;

import de.gallanix.lib.common.model.table.DelegatingTableModel;
import de.gallanix.lib.common.model.table.IRowMapper;
import de.gallanix.lib.common.model.table.sort.ChainedSortingStrategy;
import de.gallanix.lib.common.model.table.sort.ISortingStrategy;

/**
 * A table that sorts its rows by a column when the column header is clicked (again: the other
 * way round). It shows the original model through a sorting model.
 */
public class SortableTable extends JTable implements IRowMapper
{
  private static final long serialVersionUID = 1L;

  /** Shows the rows of the original model in sorted order. */
  public final class SorterTableModel extends DelegatingTableModel
  {
    private static final long serialVersionUID = 1L;

    private final List<Integer> order = new ArrayList<Integer>();

    SorterTableModel(final TableModel original)
    {
      super(original);
      original.addTableModelListener(e -> {
        resetOrder();
        if (SortableTable.this.sortColumn >= 0 && this == SortableTable.this.sorterTableModel)
        {
          sort(SortableTable.this.sortColumn, SortableTable.this.ascending);
        }
      });
      resetOrder();
    }

    private void resetOrder()
    {
      order.clear();
      for (int row = 0; row < getDelegate().getRowCount(); row++)
      {
        order.add(Integer.valueOf(row));
      }
    }

    void sort(final int column, final boolean ascending)
    {
      final Class<?> columnClass = getDelegate().getColumnClass(column);
      order.sort((a, b) -> {
        final int result = sortingStrategy.compare(columnClass, getDelegate().getValueAt(a.intValue(), column),
            getDelegate().getValueAt(b.intValue(), column));
        return ascending ? result : -result;
      });
      fireTableDataChanged();
    }

    /** @throws ArrayIndexOutOfBoundsException for a row no longer shown, as an index array does */
    int getOriginalRow(final int row)
    {
      if (row < 0 || row >= order.size())
      {
        throw new ArrayIndexOutOfBoundsException(row);
      }
      return order.get(row).intValue();
    }

    @Override
    public int getRowCount()
    {
      return order.size();
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex)
    {
      return getDelegate().getValueAt(getOriginalRow(rowIndex), columnIndex);
    }

    @Override
    public void setValueAt(final Object value, final int rowIndex, final int columnIndex)
    {
      getDelegate().setValueAt(value, getOriginalRow(rowIndex), columnIndex);
    }

    @Override
    public boolean isCellEditable(final int rowIndex, final int columnIndex)
    {
      return getDelegate().isCellEditable(getOriginalRow(rowIndex), columnIndex);
    }
  }

  private ISortingStrategy sortingStrategy = ChainedSortingStrategy.createExtendedDefaults(new ISortingStrategy[0]);
  private SorterTableModel sorterTableModel;
  private int sortColumn = -1;
  private boolean ascending;

  private final MouseAdapter headerListener = new MouseAdapter()
  {
    @Override
    public void mouseClicked(final MouseEvent e)
    {
      final int viewColumn = getTableHeader().columnAtPoint(e.getPoint());
      if (viewColumn >= 0 && sorterTableModel != null)
      {
        sortBy(convertColumnIndexToModel(viewColumn));
      }
    }
  };

  public SortableTable()
  {
    getTableHeader().addMouseListener(headerListener);
  }

  /** Shows the tool tips of the provider over the column headers. */
  public void setTableHeaderToolTipProvider(final ITableHeaderToolTipProvider provider)
  {
    setTableHeader(new JTableHeader(getColumnModel())
    {
      private static final long serialVersionUID = 1L;

      @Override
      public String getToolTipText(final MouseEvent event)
      {
        final int column = columnAtPoint(event.getPoint());
        return column < 0 ? null : provider.getToolTip(getColumnModel().getColumn(column).getHeaderValue(),
            convertColumnIndexToModel(column));
      }
    });
    getTableHeader().setToolTipText("");
    getTableHeader().addMouseListener(headerListener);
  }

  public void setSortingStrategy(final ISortingStrategy sortingStrategy)
  {
    this.sortingStrategy = sortingStrategy;
  }

  /** Shows the model, unsorted until a column header is clicked. */
  public void setOriginalTableModel(final TableModel model)
  {
    sorterTableModel = new SorterTableModel(model);
    sortColumn = -1;
    setModel(sorterTableModel);
  }

  /** @return the model that holds the rows in the order shown */
  public SorterTableModel getSorterTableModel()
  {
    return sorterTableModel;
  }

  /** Sorts by the column, ascending; by the same column again, the other way round. */
  public void sortBy(final int modelColumn)
  {
    ascending = modelColumn != sortColumn || !ascending;
    sortColumn = modelColumn;
    sorterTableModel.sort(modelColumn, ascending);
  }

  @Override
  public int getRowIndexInAnchor(final int rowIndex)
  {
    return sorterTableModel == null ? rowIndex : sorterTableModel.getOriginalRow(rowIndex);
  }
}
