/*
 * Shared element names, attribute names and type tokens for the table XML format; the serializer
 * writes them and the SAX handlers and TableConfiguration match against them, so changing a value
 * stops stored files from being read back.
 */
package gis.services.persistence.table;

/**
 * Constants for the XML description of a GisTable.
 */
public interface IGisTableXmlConstants {

  String TAG_VALUE = "value";

  String TAG_VALUES = "values";

  String TAG_KEY = "key";

  String TAG_KEYS = "keys";

  String TAG_COLUMN = "column";

  String TAG_COLUMNS = "columns";

  String TAG_TABLE = "table";

  String TAG_TABLE_MODEL = "tableModel";

  String TAG_KEY_TABLE_MODEL = "keyTableModel";

  String TAG_TM_PROVIDER = "tmProvider";

  String TAG_KTM_PROVIDER = "ktmProvider";

  String TAG_TM_PARAMETER = "tmParameter";

  String TAG_KTM_PARAMETER = "ktmParameter";

  String ATTRIB_LABEL_COL = "labelCol";

  String ATTRIB_NORTH_COL = "northCol";

  String ATTRIB_EAST_COL = "eastCol";

  String ATTRIB_LABEL_OFFSET_EAST = "labelOffsetEast";

  String ATTRIB_LABEL_OFFSET_NORTH = "labelOffsetNorth";

  String ATTRIB_EDITABLE = "editable";

  /**
   * colNr and rowNr values are written one-based, and the reading handler subtracts one from each.
   */
  String ATTRIB_COL_NR = "colNr";

  String ATTRIB_ROW_NR = "rowNr";

  String ATTRIB_NAME = "name";

  String ATTRIB_CLASS_NAME = "className";

  String ATTRIB_VALUE = "value";

  String ATTRIB_TYPE = "type";

  String ATTRIB_DATEFORMAT = "dateformat";

  String ATTRIB_OBJECT_ID = "objectID";

  String ATTRIB_TABLE_ID = "tableID";

  String ATTRIB_NUM_ROWS = "numRows";

  String ATTRIB_NUM_COLS = "numCols";

  /**
   * The type tokens below are compared by TableConfiguration to choose an attribute type; any
   * other token maps to string.
   */
  String VALUE_CLASS_NULL = "null";

  String VALUE_STRING = "string";

  String VALUE_INT = "int";

  String VALUE_LONG = "long";

  String VALUE_FLOAT = "float";

  String VALUE_DOUBLE = "double";

  String VALUE_DATE = "date";

  String VALUE_BYTE = "byte";

  String VALUE_NUMBER = "number";

}
