/*
 * Carries the spreadsheet file to import and receives the resulting table.
 */
package de.gallanix.gis.gisterm.featurelayer.userjoin;

import java.io.File;

import javax.swing.table.TableModel;

public interface IExcelImportData {

  File getExcelFile();

  void setExcelTable(TableModel model);
}
