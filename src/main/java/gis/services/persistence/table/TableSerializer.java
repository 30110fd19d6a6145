package gis.services.persistence.table;

import de.gallanix.lib.xml.dom4j.ElementUtilities;

import gis.services.persistence.PersistenceUtilities;

import javax.swing.table.TableModel;

import org.dom4j.Element;
import org.w3c.dom.DOMException;

public class TableSerializer implements IGisTableXmlConstants {
  public static final String ATTRIB_PRINT_NAME = "printName";

  /**
   * <p>
   * Writes column as {@link Element} to given <code>parent</code> <br>
   * &nbsp;&nbsp;&nbsp;&nbsp; name <br>
   * &nbsp;&nbsp;&nbsp;&nbsp; type <br>
   * &nbsp;&nbsp;&nbsp;&nbsp; printName
   * </p>
   * 
   * @param parent {@link Element}
   * @param tableModel {@link TableModel}
   * @param columnIndex index of column in <code>tableModel</code>
   * @return the {@link Element}, which is created in this method, configured and added to the
   *         given <code>parent</code>
   */
  private Element addColumnElement(ITableModelPrintNameProvider printNameProvider, Element parent,
      TableModel tableModel, int columnIndex) {
    // The column's type is the class of its first non-null value, searched from row 0 downward.
    // This needs at least one row, which serialize ensures.
    Element columnElement = parent.addElement(IGisTableXmlConstants.TAG_COLUMN);
    String columnName = tableModel.getColumnName(columnIndex);
    columnElement.addAttribute(IGisTableXmlConstants.ATTRIB_NAME, columnName);
    final Object firstNonNullObject;
    {
      // Suche erstes von null verschiedenes Element in der aktuellen Spalte
      Object tmpObj = tableModel.getValueAt(0, columnIndex);
      int j = 1;
      while (tmpObj == null && j < tableModel.getRowCount()) {
        tmpObj = tableModel.getValueAt(j++, columnIndex);
      }
      firstNonNullObject = tmpObj;
    }
    PersistenceUtilities.addObjectClassAsAttribute(columnElement, IGisTableXmlConstants.ATTRIB_TYPE,
        firstNonNullObject);
    // TableHandler reads this attribute back into TableConfiguration's print names.
    columnElement.addAttribute(ATTRIB_PRINT_NAME, printNameProvider.getColumnPrintName(columnName));
    return columnElement;
  }

  /**
   * <p>
   * create Element for given <code>tableModel</code> with tag &lt;table&gt; and add attributes
   * <ul>
   * <li>tableID</li>
   * <li>numRows (count of rows in table model content)</li>
   * <li>numCols (count of columns in table model content)</li>
   * </ul>
   * </p>
   * 
   * @param parent to create {@link Element}
   * @param tabelModel to get creation data
   * @return the {@link Element}, which is created in this method, configured and added to the
   *         given <code>parent</code>
   */
  private Element addTableElement(Element parent, TableModel tabelModel, int tableID) {
    final Element tableElement = parent.addElement(IGisTableXmlConstants.TAG_TABLE);
    // TableHandler rejects a table that lacks tableID, numRows or numCols.
    ElementUtilities.addAttribute(tableElement, IGisTableXmlConstants.ATTRIB_TABLE_ID, tableID);
    ElementUtilities.addAttribute(tableElement, IGisTableXmlConstants.ATTRIB_NUM_ROWS,
        tabelModel.getRowCount());
    ElementUtilities.addAttribute(tableElement, IGisTableXmlConstants.ATTRIB_NUM_COLS,
        tabelModel.getColumnCount());
    return tableElement;
  }

  /**
   * <p>
   * For every cell in table model a {@link Element} &lt;value colNr="col" rowNr="row"/&gt; is added
   * to a &lt;values&gt; element created in given <code>parent</code>
   * </p>
   */
  private void addValues(Element parent, TableModel tabelModel) {
    final Element valuesElement = parent.addElement(IGisTableXmlConstants.TAG_VALUES);
    // Cells are written row by row, one value element for every cell, null ones included.
    // TableHandler requires exactly numRows × numCols of them.
    for (int rowIndex = 0; rowIndex < tabelModel.getRowCount(); rowIndex++) {
      for (int columnIndex = 0; columnIndex < tabelModel.getColumnCount(); columnIndex++) {
        Element value = valuesElement.addElement(IGisTableXmlConstants.TAG_VALUE);
        // Written 1-based; TableHandler subtracts 1 when reading.
        value.addAttribute(IGisTableXmlConstants.ATTRIB_COL_NR, String.valueOf(columnIndex + 1));
        value.addAttribute(IGisTableXmlConstants.ATTRIB_ROW_NR, String.valueOf(rowIndex + 1));
        PersistenceUtilities.addValueAsText(value, tabelModel.getValueAt(rowIndex, columnIndex));
      }
    }
  }

  /**
   * Transforms a <code>tableModel</code> to XML {@link Element} attached to given <code>parent
   * </code>, the {@link Element} has tag &lt;table&gt; and will contain all information about
   * <code>tableModel</code> and all it's content.
   * 
   * @param parent - {@link Element}
   * @param tabelModel - which should be transformed
   * @param tableID - to identify the given <code>tableModel</code>
   * @throws DOMException
   */
  public void serialize(ITableModelPrintNameProvider printNameProvider, Element parent,
      TableModel tabelModel, int tableID) throws DOMException {
    final Element tableElement = addTableElement(parent, tabelModel, tableID);
    final Element columnsElement = tableElement.addElement(IGisTableXmlConstants.TAG_COLUMNS);
    // With zero rows no column elements are written, since getValueAt(0, …) needs a row. numCols
    // is still written, and the values element stays empty, which passes the count check of 0 ×
    // numCols.
    if (tabelModel.getRowCount() > 0) {
      for (int columnIndex = 0; columnIndex < tabelModel.getColumnCount(); columnIndex++) {
        addColumnElement(printNameProvider, columnsElement, tabelModel, columnIndex);
      }
    }
    addValues(tableElement, tabelModel);
  }
}
