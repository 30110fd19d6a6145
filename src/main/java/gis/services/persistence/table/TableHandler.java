/*
 * Rebuilds one table element into a ClassifiableTableModel while it owns the SAX parser. collect
 * reads numRows, numCols and tableID, sets up the model and per-column arrays and makes this the
 * content handler; the TableConfiguration is made at once and shares the model and arrays that
 * later column and value events fill. Header faults go to the error buffer, body faults are thrown
 * as TableParseException, and the end of values hands the parser back.
 */
package gis.services.persistence.table;

import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.tools.exception.ErrorAggregator;

import gis.services.persistence.PersistenceUtilities;

import java.io.CharArrayWriter;

import net.gallanix.commons.core.util.Ensure;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/** ContentHandler to restore Tables. */

public class TableHandler extends DefaultHandler implements IGisTableXmlConstants {

  private ContentHandler parentHandler;

  private XMLReader parser;

  /**
   * Reset at every start tag, so at a value's end tag it holds only that value's text.
   */
  private final CharArrayWriter contents = new CharArrayWriter();

  private ClassifiableTableModel tm;

  /**
   * Sizes come from the table attributes; columnIndex and rowIndex are the zero-based cell of the
   * latest value element.
   */
  private int numberOfCols, numberOfRows, columnIndex, rowIndex;

  private String editable;

  private String[] type;

  private String[] dateformat;

  private String[] printName;

  /**
   * Column elements read so far, and value elements read, the latter checked against rows times
   * columns at the end.
   */
  private int indexOfColumn, elementCount;

  /**
   * Set when a values element starts; a value ending before that is rejected.
   */
  private boolean existsValues;

  private Locator locator;

  private static Logger logger = Logging.getLogger(TableHandler.class);

  private TableConfiguration configuration;

  private final ErrorAggregator errorMessageBuffer;

  public TableHandler(ErrorAggregator errorMessageBuffer) {
    Ensure.ensureArgumentNotNull(errorMessageBuffer);
    this.errorMessageBuffer = errorMessageBuffer;
  }

  public void collect(XMLReader parser, ContentHandler parent, Attributes attr, Locator locator)
      throws NumberFormatException {
    if (attr.getValue(ATTRIB_NUM_ROWS) != null && attr.getValue(ATTRIB_NUM_COLS) != null) {
      final int columnCount = Integer.valueOf(attr.getValue(ATTRIB_NUM_COLS)).intValue();
      final int rowCount = Integer.valueOf(attr.getValue(ATTRIB_NUM_ROWS)).intValue();
      // Negative sizes skip the table without switching the parser, so its children go to the
      // current handler.
      if (columnCount < 0 || rowCount < 0) {
        errorMessageBuffer.append("numRows and numCols must not be negative!");
        return;
      }
      collectTable(parser, parent, columnCount, rowCount, locator);
      // The parser is already switched here, so a table without tableID is still parsed but yields
      // no configuration.
      if (attr.getValue(ATTRIB_TABLE_ID) != null) {
        final int hashTableID = Integer.valueOf(attr.getValue(ATTRIB_TABLE_ID)).intValue();
        configuration = new TableConfiguration(hashTableID, tm, type, printName);
      } else {
        errorMessageBuffer.append("tableID must be given!");
      }
    } else {
      errorMessageBuffer.append("numRows and numCols must be given!");
    }
  }

  public boolean hasConfiguration() {
    return configuration != null;
  }

  public TableConfiguration getConfiguration() {
    return configuration;
  }

  private void collectTable(XMLReader parser, ContentHandler parent, int columnCount, int rowCount,
      Locator l) {
    this.parser = parser;
    parentHandler = parent;
    locator = l;
    parser.setContentHandler(this);
    numberOfCols = columnCount;
    numberOfRows = rowCount;
    tm = new ClassifiableTableModel();
    // Rows exist before any column; each column element then adds one column, filling existing
    // rows with null.
    tm.setNumRows(numberOfRows);
    type = new String[columnCount];
    dateformat = new String[columnCount];
    printName = new String[columnCount];
    indexOfColumn = 0;
    elementCount = 0;
    existsValues = false;
  }

  @Override
  public void characters(char[] ch, int start, int length) throws SAXException {
    contents.write(ch, start, length);
  }

  @Override
  public void startElement(String namespaceURI, String localName, String qName, Attributes attr)
      throws TableParseException {
    contents.reset();
    if (localName.equals(TAG_COLUMN)) {
      if (indexOfColumn >= numberOfCols) {
        throw new TableParseException("More Columns than defined in numCols", locator);
      }
      if (attr.getValue(ATTRIB_NAME) == null) {
        throw new TableParseException("No column name given", locator, columnIndex, rowIndex);
      }
      tm.addColumn(attr.getValue(ATTRIB_NAME));
      type[indexOfColumn] = testColumnType(attr.getValue(ATTRIB_TYPE));
      printName[indexOfColumn] = attr.getValue(TableSerializer.ATTRIB_PRINT_NAME);
      // Date values need a format to be restored; a format on another type only logs a warning.
      if (type[indexOfColumn].equals(VALUE_DATE)) {
        if (attr.getValue(ATTRIB_DATEFORMAT) == null) {
          throw new TableParseException("Data of type 'date' needs a dateformat", locator,
              columnIndex, rowIndex);
        }
        dateformat[indexOfColumn] = attr.getValue(ATTRIB_DATEFORMAT);
      } else {
        if (attr.getValue(ATTRIB_DATEFORMAT) != null) {
          logger.warn("Dateformat given without data of type 'date'");
        }
      }
      indexOfColumn++;
    }
    if (localName.equals(TAG_VALUE)) {
      if (attr.getValue(ATTRIB_COL_NR) == null) {
        throw new TableParseException("No colNr given", locator, columnIndex, rowIndex);
      }
      if (attr.getValue(ATTRIB_ROW_NR) == null) {
        throw new TableParseException("No rowNr given", locator, columnIndex, rowIndex);
      }
      // The file is one-based; for example colNr="2" rowNr="1" selects row 0, column 1.
      columnIndex = Integer.valueOf(attr.getValue(ATTRIB_COL_NR)).intValue() - 1;
      rowIndex = Integer.valueOf(attr.getValue(ATTRIB_ROW_NR)).intValue() - 1;
      if (rowIndex < 0 || rowIndex >= numberOfRows) {
        throw new TableParseException("Wrong Number of Rows", locator, columnIndex, rowIndex);
      }
      if (columnIndex < 0 || columnIndex >= numberOfCols) {
        throw new TableParseException("Wrong Number of Columns", locator, columnIndex, rowIndex);
      }
      editable = attr.getValue(ATTRIB_EDITABLE);
    }
    if (localName.equals(TAG_VALUES)) {
      existsValues = true;
    }
  }

  @Override
  public void endElement(String namespaceURI, String localName, String qName)
      throws TableParseException {
    if (localName.equals(TAG_VALUE)) {
      if (!existsValues) {
        throw new TableParseException("Element \"values\" not given", locator, columnIndex,
            rowIndex);
      }
      elementCount++;
      // Whitespace-only text gives a null cell whatever the column type.
      final String s = contents.toString().trim();
      if (s.length() == 0) {
        tm.setValueAt(null, rowIndex, columnIndex);
      } else {
        if (type[columnIndex] == null) {
          throw new TableParseException("Column type of all columns must be given", locator,
              columnIndex + 1, rowIndex + 1);
        }
        Object value;
        try {
          // Conversion uses the untrimmed text with the column's type token and date format.
          value = PersistenceUtilities.restoreObject(type[columnIndex], contents.toString(),
              dateformat[columnIndex]);
        } catch (XmlParseException e) {
          throw new TableParseException(e.getMessage(), locator, columnIndex + 1, rowIndex + 1);
        }
        tm.setValueAt(value, rowIndex, columnIndex);
      }
      if (editable != null) {

      }
    }

    if (localName.equals(TAG_VALUES)) {
      // Counts value elements, not distinct cells; for example 3 rows and 2 columns need exactly
      // six, and a table with no rows needs none.
      if (elementCount != numberOfRows * numberOfCols) {
        throw new TableParseException("Not enough values given", locator, columnIndex + 1,
            rowIndex + 1);
      }
      // Returns events to the handler passed to collect, so that handler receives the enclosing
      // table end tag.
      parser.setContentHandler(parentHandler);
    }
  }

  /**
   * Rewraps XmlParseException so it can be thrown from the SAX callbacks with the current
   * position.
   */
  private String testColumnType(String clazzRepresentation) throws TableParseException {
    try {
      return PersistenceUtilities.ensureLegalObjectClazz(clazzRepresentation);
    } catch (XmlParseException e) {
      throw new TableParseException(e.getMessage(), locator);
    }

  }

}
