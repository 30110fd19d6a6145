/*
 * Reads a CSV file into a DefaultTableModel of strings, using the file, separator and delimiter
 * held in observable models. getDefaultTableModel caches the result of importCsv and reads the
 * file again only when one of those three values changes; on failure it returns an empty table.
 * importCsv reads the file in the platform default charset, uses the first line as column names
 * and skips blank lines. split breaks a single line into its values.
 */
package de.gallanix.cadenza.tableimport.model;

import de.gallanix.lib.tools.csv.CsvDelimiter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.util.Ensure;

/**
 * Imports a CSV file as a table of texts: the first line gives the column names; values may be
 * enclosed by the delimiter, which then may contain the separator.
 */
public class CsvImportModel
{
  private final TableImportConfiguration configuration;
  private final ObjectModel<File> fileModel = new ObjectModel<File>();
  private final ObjectModel<CsvSeparator> separatorModel = new ObjectModel<CsvSeparator>(CsvSeparator.SEMICOLON);
  private final ObjectModel<CsvDelimiter> delimiterModel = new ObjectModel<CsvDelimiter>(CsvDelimiter.DOUBLE_QUOTE);
  private final ObjectModel<DecimalSeparator> decimalSeparatorModel = new ObjectModel<DecimalSeparator>(DecimalSeparator.COMMA);
  /**
   * The table returned by the last read, paired with the settings list it was read with.
   */
  private DefaultTableModel table;
  private List<Object> tableSettings;

  public CsvImportModel(final TableImportConfiguration configuration)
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

  public ObjectModel<CsvSeparator> getSeparatorModel()
  {
    return separatorModel;
  }

  public ObjectModel<CsvDelimiter> getDelimiterModel()
  {
    return delimiterModel;
  }

  public ObjectModel<DecimalSeparator> getDecimalSeparatorModel()
  {
    return decimalSeparatorModel;
  }

  public CsvDelimiter getDelimiter()
  {
    return delimiterModel.getValue();
  }

  public DecimalSeparator getDecimalSeparator()
  {
    return decimalSeparatorModel.getValue();
  }

  /**
   * The table of the file as it is set now; empty if no file is set or it cannot be read. It is
   * read once for each file, separator and delimiter, so values converted in it stay.
   */
  public DefaultTableModel getDefaultTableModel()
  {
    // Comparing with List.equals goes element by element: the files are compared with File.equals,
    // and the enum values by identity.
    final List<Object> settings = Arrays.<Object> asList(fileModel.getValue(), separatorModel.getValue(), delimiterModel.getValue());
    if (table == null || !settings.equals(tableSettings))
    {
      try
      {
        table = importCsv();
      }
      catch (final TableImportException e)
      {
        // A failed read is cached as an empty table under the current settings, so the same
        // failing file is not read again until a setting changes.
        table = new DefaultTableModel();
      }
      tableSettings = settings;
    }
    return table;
  }

  /** Reads the file with the current settings. */
  public DefaultTableModel importCsv() throws TableImportException
  {
    final File file = fileModel.getValue();
    if (file == null)
    {
      throw new TableImportException("Es wurde keine CSV-Datei gew\u00e4hlt."); //$NON-NLS-1$
    }
    try
    {
      final BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), Charset.defaultCharset()));
      try
      {
        final String headerLine = reader.readLine();
        if (headerLine == null)
        {
          throw new TableImportException("Die CSV-Datei ist leer."); //$NON-NLS-1$
        }
        // The values of the header line become the column names, and the table starts with no
        // rows.
        final DefaultTableModel model = new DefaultTableModel(new Vector<Object>(split(headerLine)), 0);
        for (String line = reader.readLine(); line != null; line = reader.readLine())
        {
          // Lines that are empty or contain only whitespace are skipped. A row with a different
          // number of values than the header is adjusted by DefaultTableModel to the column count:
          // missing values are padded with null and extra values are dropped.
          if (line.trim().length() > 0)
          {
            model.addRow(new Vector<Object>(split(line)));
          }
        }
        return model;
      }
      finally
      {
        reader.close();
      }
    }
    catch (final IOException e)
    {
      throw new TableImportException("Die CSV-Datei " + file + " kann nicht gelesen werden.", e); //$NON-NLS-1$ //$NON-NLS-2$
    }
  }

  /** The values of a line. */
  List<String> split(final String line)
  {
    // Example with separator ';' and delimiter '"': the line a;"b;c";"d""e" gives [a, b;c, d"e].
    // The quotes switch inside on and off, the ';' between quotes stays in the value, and a
    // doubled quote inside a value adds a single quote.
    final char separator = separatorModel.getValue().getCharacter();
    final char delimiter = delimiterModel.getValue().getCharacter();
    // With CsvDelimiter.NONE, the delimiter character is never treated as special and stays as an
    // ordinary character.
    final boolean delimited = delimiterModel.getValue() != CsvDelimiter.NONE;
    final List<String> values = new ArrayList<String>();
    final StringBuilder value = new StringBuilder();
    boolean inside = false;
    for (int i = 0; i < line.length(); i++)
    {
      final char c = line.charAt(i);
      if (delimited && c == delimiter)
      {
        if (inside && i + 1 < line.length() && line.charAt(i + 1) == delimiter)
        {
          value.append(c);
          i++;
        }
        else
        {
          // A delimiter switches the inside state and is not copied into the value, wherever it
          // appears in the value.
          inside = !inside;
        }
      }
      else if (c == separator && !inside)
      {
        values.add(value.toString());
        value.setLength(0);
      }
      else
      {
        value.append(c);
      }
    }
    // The last value is always added, so an empty line gives one empty value, and "a;" gives [a,
    // ""].
    values.add(value.toString());
    return values;
  }
}
