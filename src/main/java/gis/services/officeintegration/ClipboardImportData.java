/*
 * Holds clipboard table data for import in two forms: the raw table model, and a copy whose first
 * row has become the column names. The namesProvided flag, which the user can change, decides
 * which form getDefaultTableModel returns.
 */
package gis.services.officeintegration;

import de.gallanix.cadenza.tableimport.model.TableImportException;
import de.gallanix.lib.common.model.table.TableModelRow;
import de.gallanix.lib.common.model.table.TableUtilities;
import de.gallanix.lib.tools.csv.CsvDelimiter;

import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class ClipboardImportData extends TableImportData {

   private final CsvDelimiter delimiter = CsvDelimiter.NONE;
   private boolean namesProvided = true;
   private final DefaultTableModel defaultTableModel;
   private final DefaultTableModel namesProvidedTableModel;

   /**
    * The table needs at least one row, since row 0 is taken as the header. The header copy holds
    * the remaining rows, so a 4-row input gives 3 data rows.
    */
   public ClipboardImportData(DefaultTableModel defaultTableModel, ITableImportContext context) {
      super(context);
      this.defaultTableModel = defaultTableModel;
      final Vector<TableModelRow> rows = TableUtilities.getAllRows(defaultTableModel);
      final Vector<Vector<Object>> data = convertToVectorOfVectors(rows);
      final TableModelRow columnNames = rows.get(0);
      data.remove(0);
      final Vector<Object> columnNameVector = new Vector<Object>(columnNames.getValues());
      namesProvidedTableModel = new DefaultTableModel(data, columnNameVector);
   }

   private static Vector<Vector<Object>> convertToVectorOfVectors(Vector<TableModelRow> rows) {
      final Vector<Vector<Object>> data = new Vector<Vector<Object>>();
      for (TableModelRow row : rows) {
         data.add(new Vector<Object>(row.getValues()));
      }
      return data;
   }

   @Override
   public final DefaultTableModel getDefaultTableModel() {
      // The result follows the current flag, so toggling it changes the rows and column names
      // callers see.
      if (!namesProvided) {
         return defaultTableModel;
      }
      return namesProvidedTableModel;
   }

   @Override
   protected final void convertEastAndNorth() throws TableImportException {
      // Clipboard data uses no delimiter and the default-locale symbols of a "#.#" DecimalFormat.
      convertEastAndNorth(delimiter, new DecimalFormat("#.#"));
   }

   @Override
   public final String getProposedTitle() {
      return "Clipboard data";
   }

   @Override
   public boolean isNamesProvidedChangeable() {
      return true;
   }

   @Override
   public void setNamesProvided(boolean namesProvided) {
      this.namesProvided = namesProvided;
   }

   @Override
   public boolean isNamesProvided() {
      return namesProvided;
   }
}
