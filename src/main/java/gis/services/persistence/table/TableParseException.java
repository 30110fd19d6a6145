/*
 * SAX parse exception that can also carry a table column and row number; toString appends them
 * only when both are non-negative, and the two-argument constructor sets both to -1.
 */
package gis.services.persistence.table;

import org.xml.sax.Locator;
import org.xml.sax.SAXParseException;

public class TableParseException extends SAXParseException {
  private final int colNr;

  private final int rowNr;

  public TableParseException(String msg, Locator l, int colNr, int rowNr) {
    super(msg, l);
    this.colNr = colNr;
    this.rowNr = rowNr;
  }

  public TableParseException(String msg, Locator l) {
    super(msg, l);
    colNr = -1;
    rowNr = -1;
  }

  @Override
  public String toString() {
    final StringBuffer buffer = new StringBuffer();
    buffer.append(super.getMessage());
    if (rowNr >= 0 && colNr >= 0) {
      buffer.append(", Table Column " + colNr);
      buffer.append(" and Row " + rowNr);
    }
    return buffer.toString();
  }
}
