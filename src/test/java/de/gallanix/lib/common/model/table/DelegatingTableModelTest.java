/*
 * Wraps a four-row default table model in a filter model that shows only rows keyed b, then
 * changes the delegate and records the events the filter model sends. An update to a shown row
 * arrives at the row's filtered index. An insert is sent as a change of all rows.
 */
package de.gallanix.lib.common.model.table;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import de.gallanix.lib.common.model.table.filter.EqualsTableFilter;

/** A filtered model passes the changes of its delegate on in the rows that it shows. */
public class DelegatingTableModelTest
{
  /**
   * The rows keyed b are delegate rows 1 and 3, which the filtered view shows as rows 0 and 1.
   */
  private final DefaultTableModel delegate = new DefaultTableModel(
      new Object[][] { { "a", "1" }, { "b", "2" }, { "a", "3" }, { "b", "4" } }, new Object[] { "key", "value" });
  private final List<TableModelEvent> events = new ArrayList<TableModelEvent>();

  private FilterTableModel createFilteredModel()
  {
    final FilterTableModel model = new FilterTableModel(delegate);
    final EqualsTableFilter filter = new EqualsTableFilter(0, "b");
    filter.setActive(true);
    model.addFilter(filter);
    // The listener is added after the filter, so events from setting up the filter are not
    // recorded.
    model.addTableModelListener(events::add);
    return model;
  }

  @Test
  public void updateOfAShownRowIsPassedOnInTheShownRow()
  {
    createFilteredModel();
    // Delegate row 3 is the second b row, so the update is expected at filtered row 1.
    delegate.setValueAt("40", 3, 1);

    assertEquals(1, events.size());
    assertEquals(1, events.get(0).getFirstRow());
    assertEquals(1, events.get(0).getLastRow());
    assertEquals(TableModelEvent.UPDATE, events.get(0).getType());
  }

  @Test
  public void insertWhileRowsAreHiddenChangesAllRows()
  {
    final FilterTableModel model = createFilteredModel();
    // The new b row brings the shown rows to 3, and the single event spans row 0 to
    // Integer.MAX_VALUE, the Swing marker for all rows.
    delegate.addRow(new Object[] { "b", "5" });

    assertEquals(3, model.getRowCount());
    assertEquals(1, events.size());
    assertEquals(0, events.get(0).getFirstRow());
    assertEquals(Integer.MAX_VALUE, events.get(0).getLastRow());
  }
}
