/*
 * Shows the items of a list model in a filtered table and keeps the table selection in step with
 * an object model in both directions. The list is wrapped in a table model, and a row sorter hides
 * items none of whose object ui labels contain the filter text. A text change re-runs the filter
 * and restores the selected item if it is still visible. Double clicks on a row are passed to the
 * registered action listeners.
 */
package net.gallanix.commons.swing.smarttable.filtered;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import net.gallanix.commons.core.list.IListModel;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.events.AbstractDocumentChangeListener;
import net.gallanix.commons.swing.layout.util.LayoutUtilities;
import net.gallanix.commons.swing.smarttable.ITableColumnViewSettings;
import net.gallanix.commons.swing.smarttable.SmartTable;
import net.gallanix.commons.swing.table.ListTableModel;
import net.gallanix.commons.swing.ui.IObjectUi;

/**
 * Table of the items of a list with a filter field above it: only items one of whose column
 * labels contains the filter text are shown. The selected item is kept in an object model.
 */
public class FilterableListTable<T>
{
  private final IListModel<T> listModel;
  private final ObjectModel<T> selectionModel;
  private final IObjectUi<T>[] objectUis;
  private final SmartTable smartTable;
  private final JTextField filterField = new JTextField();
  private final JPanel content;
  private final List<ActionListener> doubleClickListeners = new ArrayList<ActionListener>();

  public FilterableListTable(final IListModel<T> listModel, final ObjectModel<T> selectionModel,
      final IObjectUi<T>[] objectUis, final String[] columnNames, final ITableColumnViewSettings<?>[] columnSettings)
  {
    this.listModel = listModel;
    this.selectionModel = selectionModel;
    // The array is copied so that later changes by the caller do not alter how items are matched.
    this.objectUis = objectUis.clone();
    final TableModel tableModel = new ListTableModel<T>(listModel, columnNames);
    smartTable = new SmartTable(tableModel, columnSettings);
    final JTable table = smartTable.getTable();
    final TableRowSorter<TableModel> sorter = new TableRowSorter<TableModel>(tableModel);
    sorter.setRowFilter(new RowFilter<TableModel, Integer>()
    {
      @Override
      public boolean include(final Entry<? extends TableModel, ? extends Integer> entry)
      {
        // The entry identifier is the model row index, so the item is taken from the list model
        // and checked against the current filter text.
        return matches(listModel.getItem(entry.getIdentifier().intValue()));
      }
    });
    for (int i = 0; i < columnNames.length; i++)
    {
      // Sorting is switched off for every column, so the sorter only filters. View order stays the
      // list order with hidden rows left out.
      sorter.setSortable(i, false);
    }
    table.setRowSorter(sorter);
    filterField.getDocument().addDocumentListener(new AbstractDocumentChangeListener()
    {
      @Override
      protected void documentChanged()
      {
        // allRowsChanged makes the sorter re-run the filter for every row. showSelection then
        // reselects the selected item, or clears the table selection if that item is now hidden.
        sorter.allRowsChanged();
        showSelection();
      }
    });
    table.getSelectionModel().addListSelectionListener(new ListSelectionListener()
    {
      @Override
      public void valueChanged(final ListSelectionEvent e)
      {
        final int row = table.getSelectedRow();
        // Adjusting events and an empty selection are ignored. Clearing the table selection
        // therefore leaves the selected item in the object model.
        if (!e.getValueIsAdjusting() && row >= 0)
        {
          // Setting the value triggers showSelection. That call finds the row already selected and
          // changes nothing, so the two listeners do not call each other in a loop.
          selectionModel.setValue(listModel.getItem(table.convertRowIndexToModel(row)));
        }
      }
    });
    selectionModel.addChangeListener(new IChangeListener()
    {
      @Override
      public void stateChanged()
      {
        showSelection();
      }
    });
    table.addMouseListener(new MouseAdapter()
    {
      @Override
      public void mouseClicked(final MouseEvent e)
      {
        // Only double clicks on a row count. Clicks in the empty area below the last row give -1
        // and are ignored.
        if (e.getClickCount() == 2 && table.rowAtPoint(e.getPoint()) >= 0)
        {
          final ActionEvent event = new ActionEvent(table, ActionEvent.ACTION_PERFORMED, "doubleClick"); //$NON-NLS-1$
          // Listeners are called from a copy, so a listener may add further listeners while the
          // event is being dispatched.
          for (final ActionListener listener : doubleClickListeners.toArray(new ActionListener[0]))
          {
            listener.actionPerformed(event);
          }
        }
      }
    });
    final JPanel filterPanel = new JPanel(new BorderLayout(LayoutUtilities.getComponentSpacing(), 0));
    filterPanel.add(new JLabel("Filter:"), BorderLayout.WEST); //$NON-NLS-1$
    filterPanel.add(filterField, BorderLayout.CENTER);
    content = new JPanel(new BorderLayout(0, LayoutUtilities.getComponentSpacing()));
    content.add(filterPanel, BorderLayout.NORTH);
    content.add(smartTable.getContent(), BorderLayout.CENTER);
    // The table starts out showing the item that the object model already holds.
    showSelection();
  }

  private boolean matches(final T item)
  {
    // Matching ignores case and surrounding spaces. A filter of " Ber " becomes "ber" and matches
    // the label "Berlin". An empty filter shows every item, and null labels never match.
    final String filter = filterField.getText().trim().toLowerCase(Locale.ROOT);
    if (filter.length() == 0)
    {
      return true;
    }
    for (final IObjectUi<T> objectUi : objectUis)
    {
      final String label = objectUi.getLabel(item);
      if (label != null && label.toLowerCase(Locale.ROOT).contains(filter))
      {
        return true;
      }
    }
    return false;
  }

  private void showSelection()
  {
    final JTable table = smartTable.getTable();
    final T selected = selectionModel.getValue();
    final int modelRow = selected == null ? -1 : listModel.indexOf(selected);
    // Both a missing item and a filtered-out row give -1. convertRowIndexToView returns -1 for a
    // row the filter hides.
    final int viewRow = modelRow < 0 ? -1 : table.convertRowIndexToView(modelRow);
    if (viewRow < 0)
    {
      table.clearSelection();
    }
    else if (table.getSelectedRow() != viewRow)
    {
      table.getSelectionModel().setSelectionInterval(viewRow, viewRow);
      table.scrollRectToVisible(table.getCellRect(viewRow, 0, true));
    }
  }

  public JComponent getContent()
  {
    return content;
  }

  public void requestFocus()
  {
    // Focus goes to the filter field, so the user can start typing a filter at once.
    filterField.requestFocusInWindow();
  }

  public void addDoubleClickActionListener(final ActionListener listener)
  {
    doubleClickListeners.add(listener);
  }
}
