/*
 * Import data backed by an ExcelImportModel, with column names fixed to the first row and no
 * east/north conversion step of its own.
 */
package gis.services.officeintegration;

import de.gallanix.cadenza.tableimport.model.ExcelImportModel;
import de.gallanix.cadenza.tableimport.model.TableImportConfiguration;

import gis.gisterm.GIStermModule;

import javax.swing.table.DefaultTableModel;

public class ExcelImportData extends TableImportData {

   private static final String EXTENSION_XLS = ".xls";

   private final ExcelImportModel excelImportModel;

   public ExcelImportData(ITableImportContext context) {
      super(context);
      excelImportModel = new ExcelImportModel(new TableImportConfiguration(
            3,
            GIStermModule.getInstance().getProperties().isBookmarksInFileChooserEnabled()));
   }

   @Override
   public DefaultTableModel getDefaultTableModel() {
      return excelImportModel.getDefaultTableModel();
   }

   @Override
   public final boolean isNamesProvidedChangeable() {
      return false;
   }

   @Override
   public final boolean isNamesProvided() {
      return true;
   }

   /**
    * Does nothing, so east and north values stay as the model holds them.
    */
   @Override
   protected final void convertEastAndNorth() {
      // intentionally left empty
   }

   @Override
   public final String getProposedTitle() {
      final String proposedTitle = excelImportModel.getFileModel().getValue().getName();
      // Cuts at the first ".xls" anywhere in the name, which also matches ".xlsx": "map.xls" and
      // "map.xlsx" both give "map".
      if (proposedTitle.indexOf(EXTENSION_XLS) > -1) {
         return proposedTitle.substring(0, proposedTitle.indexOf(EXTENSION_XLS));
      }
      return proposedTitle;
   }

   /**
    * Column names always come from the first row, so any attempt to change that setting throws.
    */
   @Override
   public void setNamesProvided(boolean value) {
      throw new UnsupportedOperationException("Not changeable");
   }

   public ExcelImportModel getExcelImportModel() {
      return excelImportModel;
   }
}
