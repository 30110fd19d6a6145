/*
 * Import data backed by a CsvImportModel, which supplies the table, delimiter, decimal separator
 * and file. Column names always come from the first line, and east/north conversion uses the
 * model's delimiter and decimal separator.
 */
package gis.services.officeintegration;

import de.gallanix.cadenza.tableimport.model.CsvImportModel;
import de.gallanix.cadenza.tableimport.model.TableImportConfiguration;
import de.gallanix.cadenza.tableimport.model.TableImportException;

import gis.gisterm.GIStermModule;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import javax.swing.table.DefaultTableModel;

public class CsvImportData extends TableImportData {

   private static final String EXTENSION_CSV = ".csv";

   private final CsvImportModel csvImportModel;

   public CsvImportData(ITableImportContext context) {
      super(context);
      // The configuration also carries the file-chooser bookmark setting read from the module
      // properties.
      csvImportModel = new CsvImportModel(new TableImportConfiguration(
            3,
            GIStermModule.getInstance().getProperties().isBookmarksInFileChooserEnabled()));
   }

   @Override
   public final DefaultTableModel getDefaultTableModel() {
      return csvImportModel.getDefaultTableModel();
   }

   @Override
   public final boolean isNamesProvidedChangeable() {
      return false;
   }

   @Override
   public final boolean isNamesProvided() {
      return true;
   }

   @Override
   protected final void convertEastAndNorth() throws TableImportException {
      final DecimalFormat decimalFormat = new DecimalFormat("#.#");
      // getDecimalFormatSymbols() returns a copy, so it has to be set back
      final DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();
      // Only the decimal separator is replaced, so a model separator of ',' makes the format use
      // ',' in place of the default one.
      symbols.setDecimalSeparator(csvImportModel.getDecimalSeparator().getCharacter());
      decimalFormat.setDecimalFormatSymbols(symbols);
      convertEastAndNorth(csvImportModel.getDelimiter(), decimalFormat);
   }

   @Override
   public final String getProposedTitle() {
      // A null file throws here.
      final String proposedTitle = csvImportModel.getFileModel().getValue().getName();
      // Cuts the name at the first ".csv" found anywhere in it: "points.csv" gives "points" and
      // "a.csv.old" gives "a"; a name without it is returned unchanged.
      if (proposedTitle.indexOf(EXTENSION_CSV) > -1) {
         return proposedTitle.substring(0, proposedTitle.indexOf(EXTENSION_CSV));
      }
      return proposedTitle;
   }

   @Override
   public void setNamesProvided(boolean value) {
      throw new UnsupportedOperationException("Not changeable");
   }

   public CsvImportModel getCsvImportModel() {
      return csvImportModel;
   }
}
