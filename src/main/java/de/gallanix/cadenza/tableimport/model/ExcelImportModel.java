/*
 * Reads the first sheet of a workbook through Apache POI into a Swing DefaultTableModel.
 * importExcel takes the file from the file model and replaces the held table model, while the
 * static createTableModel methods work without an instance. readSheet turns the first present row
 * into column names and each later row into values through getValue. While reading, it tracks for
 * each column the common class of its non-null values. IO and runtime failures while opening or
 * reading the workbook are turned into TableImportException with a message naming the resource.
 */
package de.gallanix.cadenza.tableimport.model;

import de.gallanix.cadenza.core.resources.FileResource;
import de.gallanix.cadenza.core.resources.IResource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.util.Ensure;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * Imports the first sheet of an Excel file as a table: the first row gives the column names,
 * numbers become Doubles, dates Dates and everything else text. A column's class is the class of
 * its values when they all have the same one, Object otherwise.
 */
public class ExcelImportModel
{
  private final TableImportConfiguration configuration;
  private final ObjectModel<File> fileModel = new ObjectModel<File>();
  /**
   * Not final because importExcel replaces it, so a caller that kept an earlier
   * getDefaultTableModel result still holds the old table.
   */
  private DefaultTableModel tableModel = new DefaultTableModel();

  public ExcelImportModel(final TableImportConfiguration configuration)
  {
    Ensure.ensureArgumentNotNull(configuration);
    this.configuration = configuration;
  }

  public TableImportConfiguration getConfiguration()
  {
    return configuration;
  }

  public ObjectModel<File> getFileModel()
  {
    return fileModel;
  }

  public DefaultTableModel getDefaultTableModel()
  {
    return tableModel;
  }

  /** Reads the file of the file model into the table model. */
  public void importExcel() throws TableImportException
  {
    final File file = fileModel.getValue();
    if (file == null)
    {
      throw new TableImportException("Es wurde keine Excel-Datei gew\u00e4hlt."); //$NON-NLS-1$
    }
    // The field is assigned only after reading succeeds; if createTableModel throws, the previous
    // table model stays.
    tableModel = createTableModel(new FileResource(file));
  }

  public static DefaultTableModel createTableModel(final File file) throws TableImportException
  {
    return createTableModel(new FileResource(file));
  }

  public static DefaultTableModel createTableModel(final IResource resource) throws TableImportException
  {
    try
    {
      // The nested try/finally blocks close the workbook before the stream, and each is closed
      // even when the step inside it throws.
      final InputStream stream = resource.openStream();
      try
      {
        final Workbook workbook = WorkbookFactory.create(stream);
        try
        {
          return readSheet(workbook.getSheetAt(0));
        }
        finally
        {
          workbook.close();
        }
      }
      finally
      {
        stream.close();
      }
    }
    catch (final IOException e)
    {
      throw new TableImportException("Die Excel-Datei " + resource + " kann nicht gelesen werden.", e); //$NON-NLS-1$ //$NON-NLS-2$
    }
    catch (final RuntimeException e)
    {
      throw new TableImportException("Die Datei " + resource + " ist keine lesbare Excel-Datei.", e); //$NON-NLS-1$ //$NON-NLS-2$
    }
  }

  private static DefaultTableModel readSheet(final Sheet sheet) throws TableImportException
  {
    // The header is the first present row, which need not be row 0. getLastCellNum is one past the
    // last cell index, so 3 gives columns 0 to 2, and later rows are cut to that width.
    final Row header = sheet.getRow(sheet.getFirstRowNum());
    if (header == null || header.getLastCellNum() <= 0)
    {
      throw new TableImportException("Die erste Tabelle der Excel-Datei enth\u00e4lt keine Spalten\u00fcberschriften."); //$NON-NLS-1$
    }
    final int columnCount = header.getLastCellNum();
    final Vector<Object> names = new Vector<Object>();
    for (int column = 0; column < columnCount; column++)
    {
      final Object name = getValue(header.getCell(column));
      // A header cell without a value gets a 1-based default name, so a blank third cell becomes
      // "Spalte 3".
      names.add(name == null ? "Spalte " + (column + 1) : name.toString()); //$NON-NLS-1$
    }
    final Class<?>[] columnClasses = new Class<?>[columnCount];
    // The override reads columnClasses when it is called, so the classes filled in by the row loop
    // below are seen; a column with only empty cells reports Object.
    final DefaultTableModel model = new DefaultTableModel(names, 0)
    {
      @Override
      public Class<?> getColumnClass(final int column)
      {
        return columnClasses[column] == null ? Object.class : columnClasses[column];
      }
    };
    // The bound is inclusive because getLastRowNum is the index of the last row; missing rows are
    // skipped, so the table can have fewer rows than the sheet spans.
    for (int rowIndex = sheet.getFirstRowNum() + 1; rowIndex <= sheet.getLastRowNum(); rowIndex++)
    {
      final Row row = sheet.getRow(rowIndex);
      if (row == null)
      {
        continue;
      }
      final Vector<Object> values = new Vector<Object>();
      for (int column = 0; column < columnCount; column++)
      {
        final Object value = getValue(row.getCell(column));
        if (value != null)
        {
          // Example: Double then Double keeps Double, but Double then String gives Object, and the
          // column stays Object afterwards because no value's class equals Object.class.
          columnClasses[column] = columnClasses[column] == null || columnClasses[column] == value.getClass()
              ? value.getClass() : Object.class;
        }
        values.add(value);
      }
      model.addRow(values);
    }
    return model;
  }

  private static Object getValue(final Cell cell)
  {
    if (cell == null)
    {
      return null;
    }
    // Formula cells are classified by their cached result, so the last computed value is imported,
    // not the formula.
    final CellType type = cell.getCellType() == CellType.FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType();
    switch (type)
    {
      case NUMERIC:
        return DateUtil.isCellDateFormatted(cell) ? cell.getDateCellValue() : Double.valueOf(cell.getNumericCellValue());
      case BOOLEAN:
        return Boolean.valueOf(cell.getBooleanCellValue());
      case STRING:
        return cell.getStringCellValue();
      // Blank, error and other cell types become null and leave the column class unchanged.
      default:
        return null;
    }
  }
}
