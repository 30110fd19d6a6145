package gis.gistermserver.abstraction;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * Describes where a geometry comes from: a table name or SQL string, whether that is the attribute
 * table, and the object-id column. It also holds free-form Serializable properties.
 */
public class GeometryIndexElem implements Serializable {
  private final String geometryTable;
  private final boolean geometryTableIsAttributeTable;
  private final boolean geometryTableIsSqlString;
  private final String objectIdAttributeName;

  /** Hashtable mapping any application specific property to a value.
   *  Only Serializable values are allowed */
  private final Hashtable<String, Serializable> miscProperties =
      new Hashtable<String, Serializable>();

  public GeometryIndexElem(String geometryTable, boolean geometryTableIsAttributeTable,
    boolean geometryTableIsSqlString,
    String objectIdAttributeName) {
    this.geometryTable = geometryTable;
    this.geometryTableIsAttributeTable = geometryTableIsAttributeTable;
    this.geometryTableIsSqlString = geometryTableIsSqlString;
    this.objectIdAttributeName = objectIdAttributeName;
  }

  /**
   * @return Returns the geometryTable.
   */
  public String getGeometryTable() {
    return geometryTable;
  }

  /**
   * @return Returns the geometryTableIsAttributeTable.
   */
  public boolean isGeometryFromAttributeTable() {
    return geometryTableIsAttributeTable;
  }

  /**
   * @return Returns the geometryTableIsSqlString.
   */
  public boolean isTableSQLString() {
    return geometryTableIsSqlString;
  }

  /**
   * @return Returns the objectIdAttributeName.
   */
  public String getObjectIDAttribute() {
    return objectIdAttributeName;
  }

  /** Retrieves an application specific property if available, returns null
   *  otherwise. 
   * @param propertyName name of property
   * @return the property value or <b>null</b> if not available.
   */
  public Object getAppProperty (String propertyName) {
    if (miscProperties == null)
      return null;
    else
      return (miscProperties.get(propertyName));
  }

  /** Sets an application specific property to the given value, overwriting
   *  an already existing value. The value must not be <b>null</b>.
   * @param propertyName name of property
   * @param property new value
   * @return previous value associated to <i>propertyName</i>, if any, or
   * <b>null</b> if there was no value
   */
  public Object setAppProperty (String propertyName, Serializable property) {
    // Returns the replaced value. A null name or value throws NullPointerException.
    return (miscProperties.put(propertyName, property));
  }

  @Override
  public String toString() {
    return toString("");
  }

  /**
   * The last line has no trailing newline, so callers that nest this output append one themselves.
   */
  public String toString (String prefix) {
    StringBuffer sb = new StringBuffer();

    sb.append(prefix + "Geometry table = " + geometryTable + "\n");
    sb.append(prefix + "Is attribute table = " + geometryTableIsAttributeTable + "\n");
    sb.append(prefix + "Is SQL-string = " + geometryTableIsSqlString + "\n");
    sb.append(prefix + "Object-ID attribute = " + objectIdAttributeName);

    return (sb.toString());
  }
}
