/*
 * Sortable legend-class table that handles the end of a cell edit itself. It parses the editor's
 * value into the legend class behind the edited cell instead of storing the raw value. Sorting
 * uses the extended default chain with a value-limit strategy added. A unique-value class takes
 * the edited text as both its value and its name. An interval class parses the text into a double
 * interval and rebuilds its name with the provider's decimal format. Afterwards the cell and the
 * column to its right are refreshed and the editor is removed.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.table;

import de.gallanix.cadenza.classification.util.DecimalIntervalFormatter;
import de.gallanix.cadenza.core.data.DoubleInterval;
import de.gallanix.lib.common.model.table.sort.ChainedSortingStrategy;
import de.gallanix.lib.common.model.table.sort.ISortingStrategy;
import de.gallanix.lib.gui.table.SortableTable;

import gis.gisterm.dialog.LegendClassToStringWrapper;
import gis.gisterm.dialog.maplayer.IDecimalFormatProvider;
import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;
import gis.gistermserver.abstraction.legend.LegendClassInterval;
import gis.gistermserver.abstraction.legend.LegendClassUniqueValue;

import java.text.ParseException;

import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

import net.gallanix.commons.core.util.Ensure;

public class ClassifiedClassesTable extends SortableTable {
  private final IDecimalFormatProvider decimalFormatProvider;

  public ClassifiedClassesTable(final IDecimalFormatProvider decimalFormatProvider) {
    Ensure.ensureArgumentNotNull(decimalFormatProvider);
    this.decimalFormatProvider = decimalFormatProvider;
    setSortingStrategy(ChainedSortingStrategy.createExtendedDefaults(
        new ISortingStrategy[]{ new ValueLimitLegendClassSortingStrategy() }));
  }

  //writes edited legend class values back into the legend class
  @Override
  public void editingStopped(ChangeEvent e) {
    TableCellEditor editor = getCellEditor();
    if (editor == null)
      return;
    resolveSpecialEditing(editor);
  }

  private void resolveSpecialEditing(TableCellEditor editor) {
    //1 get new edit value
    Object editorResult = editor.getCellEditorValue();

    //2 get old value
    int row = editingRow;
    int column = editingColumn;
    Object object = getValueAt(row, column);
    // Only wrapper cells are written back; for any other value the edit is discarded, and the
    // editor is still removed below.
    if (object instanceof LegendClassToStringWrapper) {
      ILegendClass legendClass = ((LegendClassToStringWrapper)object).getLegendClass();
      if (legendClass instanceof LegendClassUniqueValue) {
        final LegendClassUniqueValue uniqueValueClass = (LegendClassUniqueValue)legendClass;
        uniqueValueClass.setValue(editorResult.toString());
        uniqueValueClass.setName(editorResult.toString());
      }
      else if (legendClass instanceof LegendClassInterval) {
        final LegendClassInterval classInterval = (LegendClassInterval)legendClass;
        // On a parse failure the table beeps and keeps the old interval and name, but the cells
        // below are still refreshed.
        try {
          final DoubleInterval interval =
              DecimalIntervalFormatter.parse(editorResult.toString());
          classInterval.setDoubleInterval(interval);
          classInterval.updateNameToFormat(decimalFormatProvider.getDecimalFormat());
        }
        catch (ParseException e) {
          getToolkit().beep();
        }
      }
      // A fresh wrapper refreshes the text cell, and the column right of the edited one receives
      // the legend class itself, so that column must hold the class.
      setValueAt(new LegendClassToStringWrapper(legendClass), row, column);
      setValueAt(legendClass, row, column + 1);
    }
    removeEditor();
  }
}
