package de.gallanix.cadenza.pro.view.table;

import java.util.Arrays;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import de.gallanix.cadenza.core.properties.IViewProperties;
import de.gallanix.lib.common.model.table.DelegatingTableModel;
import de.gallanix.lib.common.model.table.IRowMapper;
import de.gallanix.lib.gui.table.ITableCellRendererFactory;
import de.gallanix.lib.gui.table.SortableTable;

/**
 * A sortable table of attribute values; missing values show a configured text. The rows can be
 * restricted to a selection (see {@link #getWrapperModel()}); row indices of the table map back
 * to the rows of the model given.
 */
public abstract class AttributeTableView implements IRowMapper
{
  /** Shows the rows of a model that a selection model holds; all rows while it has none. */
  public static final class WrapperTableModel extends DelegatingTableModel implements IRowMapper
  {
    private static final long serialVersionUID = 1L;

    private ListSelectionModel selectionModel;
    private int[] rows;

    WrapperTableModel(TableModel delegate)
    {
      super(delegate);
      // listeners are told last added first: the rows are updated before the event is passed on
      delegate.addTableModelListener(e -> updateRows());
    }

    /** Shows only the model rows selected in the given model, or all rows for null. */
    public void setSelectionModel(ListSelectionModel selectionModel)
    {
      this.selectionModel = selectionModel;
      updateRows();
      fireTableDataChanged();
    }

    private void updateRows()
    {
      if (selectionModel == null)
      {
        rows = null;
        return;
      }
      int count = 0;
      int[] selected = new int[getDelegate().getRowCount()];
      for (int row = 0; row < selected.length; row++)
      {
        if (selectionModel.isSelectedIndex(row))
        {
          selected[count++] = row;
        }
      }
      rows = Arrays.copyOf(selected, count);
    }

    @Override
    public int getRowIndexInAnchor(int rowIndex)
    {
      return rows == null ? rowIndex : rows[rowIndex];
    }

    @Override
    public int getRowCount()
    {
      return rows == null ? getDelegate().getRowCount() : rows.length;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
      return getDelegate().getValueAt(getRowIndexInAnchor(rowIndex), columnIndex);
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex)
    {
      getDelegate().setValueAt(value, getRowIndexInAnchor(rowIndex), columnIndex);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
      return getDelegate().isCellEditable(getRowIndexInAnchor(rowIndex), columnIndex);
    }
  }

  private final String nullValueDisplayText;
  private ITableCellRendererFactory rendererFactory;
  private WrapperTableModel wrapperModel;

  private final SortableTable table = new SortableTable()
  {
    private static final long serialVersionUID = 1L;

    @Override
    public TableCellRenderer getCellRenderer(int row, int column)
    {
      if (rendererFactory == null)
      {
        rendererFactory = createRendererFactory(nullValueDisplayText);
      }
      return rendererFactory.createCellRenderer(super.getCellRenderer(row, column),
          convertColumnIndexToModel(column));
    }

    @Override
    public int getRowIndexInAnchor(int rowIndex)
    {
      return wrapperModel.getRowIndexInAnchor(super.getRowIndexInAnchor(rowIndex));
    }
  };

  public AttributeTableView(TableModel tableModel, IViewProperties viewProperties)
  {
    this(tableModel, viewProperties.getNullValueDisplayText());
  }

  public AttributeTableView(TableModel tableModel, String nullValueDisplayText)
  {
    this.nullValueDisplayText = nullValueDisplayText;
    table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    setModel(tableModel);
  }

  /** @return the title of the view, e.g. for its window */
  public abstract String getTitle();

  /** Makes the renderers of the columns; by default null values show the given text. */
  protected ITableCellRendererFactory createRendererFactory(final String nullValueDisplayText)
  {
    return (renderer, columnIndex) -> new AttributeTableCellRenderer(nullValueDisplayText, renderer);
  }

  /** Shows another model (unsorted, unfiltered). */
  public void setModel(TableModel tableModel)
  {
    wrapperModel = new WrapperTableModel(tableModel);
    table.setOriginalTableModel(wrapperModel);
  }

  public WrapperTableModel getWrapperModel()
  {
    return wrapperModel;
  }

  /** @return a selection model holding the model rows that are true in the array */
  protected ListSelectionModel getFilterSelectionModel(boolean[] selection)
  {
    DefaultListSelectionModel selectionModel = new DefaultListSelectionModel();
    for (int row = 0; row < selection.length; row++)
    {
      if (selection[row])
      {
        selectionModel.addSelectionInterval(row, row);
      }
    }
    return selectionModel;
  }

  /** Selects the table rows whose model rows are true in the array, as one change. */
  public void setSelection(boolean[] selection)
  {
    ListSelectionModel selectionModel = table.getSelectionModel();
    selectionModel.setValueIsAdjusting(true);
    try
    {
      selectionModel.clearSelection();
      for (int row = 0; row < table.getRowCount(); row++)
      {
        int modelRow = getRowIndexInAnchor(row);
        if (modelRow < selection.length && selection[modelRow])
        {
          selectionModel.addSelectionInterval(row, row);
        }
      }
    }
    finally
    {
      selectionModel.setValueIsAdjusting(false);
    }
  }

  public void addListSelectionListener(ListSelectionListener listener)
  {
    table.getSelectionModel().addListSelectionListener(listener);
  }

  public ListSelectionModel getSelectionModel()
  {
    return table.getSelectionModel();
  }

  /** @return the index in the model given of the table row at the index */
  @Override
  public int getRowIndexInAnchor(int rowIndex)
  {
    return table.getRowIndexInAnchor(rowIndex);
  }

  public JTable getJTable()
  {
    return table;
  }

  public SortableTable getSortableTable()
  {
    return table;
  }
}
