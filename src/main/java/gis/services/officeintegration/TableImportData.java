/*
 * Holds the choices a table import wizard collects: the east, north and label column indices, the
 * key columns, the title and the target map view. Subclasses provide the underlying table model,
 * the column-name options and a proposed title. createKeyTableModel first calls the subclass's
 * convertEastAndNorth, which changes the coordinate cells to Double in place, and then wraps the
 * model with the key indices. Pages read and write this object in turn, so it carries state from
 * one wizard step to the next.
 */
package gis.services.officeintegration;

import de.gallanix.cadenza.tableimport.model.TableImportException;
import de.gallanix.lib.tools.csv.CsvDelimiter;

import gis.gisterm.DefaultKeyTableModel;
import gis.gisterm.GIStermResources;
import gis.gisterm.KeyTableModel;
import gis.gisterm.map.GisView;

import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.table.DefaultTableModel;

import net.gallanix.commons.core.util.Ensure;

public abstract class TableImportData {
  private final ITableImportContext context;
  /**
   * A value of -1 means the column has not been chosen yet. keyIndices starts as an empty array
   * rather than null.
   */
  private int label = -1, north = -1, east = -1, keyIndices[] = new int[0];
  private String title = "";
  private GisView selectedGisView;
  private int selectedGisViewIndex = -1;

  // Nachrichtentexte lesen
  private static String getMessage(final String key, final Object[] args) {
    return GIStermResources.getInstance().getString(key, args);
  }

  private static final String getMessage(final String key) {
    return GIStermResources.getInstance().getString(key);
  }

  public TableImportData(final ITableImportContext context) {
    Ensure.ensureArgumentNotNull(context);
    this.context = context;
  }

  public abstract DefaultTableModel getDefaultTableModel();

  public abstract void setNamesProvided(boolean namesProvided);

  public abstract boolean isNamesProvided();

  public abstract boolean isNamesProvidedChangeable();

  /**
   * Replaces the String in one cell with a Double, changing the shared table model in place. The
   * row index is passed into any TableImportException so the message can point to the failing row.
   */
  private void convertToDouble(final int rowIndex, final int columnIndex, final String nullValueMessageKey,
      final String noNumberMessageKey, final CsvDelimiter delimiter, final NumberFormat numberFormat)
      throws TableImportException {
    final DefaultTableModel defaultTableModel = getDefaultTableModel();
    try {
      String valueString = (String) defaultTableModel.getValueAt(rowIndex, columnIndex);
      // A value that begins with the delimiter's string form loses its first and last character.
      // For example, X12.5X becomes 12.5.
      if (valueString.startsWith(String.valueOf(delimiter))) {
        valueString = valueString.substring(1, valueString.length() - 1);
      }
      final Double convertedDouble = new Double(numberFormat.parse(valueString).doubleValue());
      defaultTableModel.setValueAt(convertedDouble, rowIndex, columnIndex);
    }
    catch (final ParseException ex) {
      // The original cell is checked, not the trimmed string: an empty cell gets the null-value
      // message, and anything else gets the not-a-number message with the cell text as its
      // argument.
      if (("").equals(defaultTableModel.getValueAt(rowIndex, columnIndex))) {
        throw new TableImportException(rowIndex, getMessage(nullValueMessageKey), ex);
      }
      else {
        throw new TableImportException(rowIndex, getMessage(noNumberMessageKey,
            new String[] { (String) (defaultTableModel.getValueAt(rowIndex, columnIndex)) }), ex);
      }
    }
  }

  public final KeyTableModel createKeyTableModel() throws TableImportException {
    convertEastAndNorth();
    return new DefaultKeyTableModel(keyIndices, getDefaultTableModel());
  }

  protected final void convertEastAndNorth(final CsvDelimiter delimiter, final NumberFormat numberFormat)
      throws TableImportException {
    // Rows are converted one at a time, east before north. The first failure stops the loop, so
    // rows before it are already converted to Double.
    for (int i = 0; i < getDefaultTableModel().getRowCount(); i++) {
      convertToDouble(i, east, "M536", "M501", delimiter, numberFormat);
      convertToDouble(i, north, "M537", "M502", delimiter, numberFormat);
    }
  }

  /**
   * createKeyTableModel calls this before building the key model.
   */
  protected abstract void convertEastAndNorth() throws TableImportException;

  public final int getEastIndex() {
    return east;
  }

  public final ITableImportContext getContext() {
    return context;
  }

  public final int[] getKeyIndices() {
    return keyIndices;
  }

  public final int getLabelIndex() {
    return label;
  }

  /**
   * Requires a label index to have been set, since -1 is not a valid column.
   */
  public final String getLabel() {
    return getDefaultTableModel().getColumnName(label);
  }

  public final int getNorthIndex() {
    return north;
  }

  public final GisView getSelectedGisView() {
    return selectedGisView;
  }

  public final int getSelectedGisViewIndex() {
    return selectedGisViewIndex;
  }

  public final String getTitle() {
    return title;
  }

  public final void setEastIndex(final int east) {
    this.east = east;
  }

  public final void setKeyIndices(final int[] keyIndices) {
    this.keyIndices = keyIndices;
  }

  public final void setLabelIndex(final int label) {
    this.label = label;
  }

  public final void setNorthIndex(final int north) {
    this.north = north;
  }

  public final void setSelectedGisView(final GisView selectedGisView) {
    this.selectedGisView = selectedGisView;
  }

  public final void setSelectedGisViewIndex(final int selectedGisViewIndex) {
    this.selectedGisViewIndex = selectedGisViewIndex;
  }

  public final void setTitle(final String title) {
    this.title = title;
  }

  public final String getColumnName(final int columnIndex) {
    return getDefaultTableModel().getColumnName(columnIndex);
  }

  public abstract String getProposedTitle();
}
