package gis.shared.shapefile;

import de.gallanix.cadenza.integration.dbase.DbaseFieldType;

import java.io.Serializable;

/**
 * One record of a dBase file: the attribute values in field order, described by the file's
 * {@link DBInfo}. Values are String, Integer, Long, Double, Boolean or Date; empty fields are null.
 */
public class DBEntity implements Serializable {

  private static final long serialVersionUID = 1L;

  private final DBInfo info;

  private final Object[] values;

  private final boolean deleted;

  public DBEntity(DBInfo info, Object[] values, boolean deleted) {
    this.info = info;
    this.values = values;
    this.deleted = deleted;
  }

  public DBInfo getDBInfo() {
    return info;
  }

  /**
   * @return true if the record carries the dBase deletion mark
   */
  public boolean isDeleted() {
    return deleted;
  }

  public int getNumAttrib() {
    return values.length;
  }

  public String getAttributeName(int index) {
    return info.getAttributeName(index);
  }

  public String[] getAttributeNames() {
    return info.getAttributeNames();
  }

  public DbaseFieldType getAttributeType(String name) throws ArcShapeException {
    return info.getAttributeType(name);
  }

  public Object getAttrib(int index) throws ArcShapeException {
    if (index < 0 || index >= values.length) {
      throw new ArcShapeException("Illegal dBase attribute index " + index);
    }
    return values[index];
  }

  public Object getAttrib(String name) throws ArcShapeException {
    return values[info.getRequiredIndex(name)];
  }

  /**
   * @return the value of the named attribute, or null if it is empty or there is no such attribute
   */
  public Object getAttributeValue(String name) {
    int index = info.getAttributeIndex(name);
    return index < 0 ? null : values[index];
  }

  @Override
  public String toString() {
    StringBuilder text = new StringBuilder();
    for (int i = 0; i < values.length; i++) {
      text.append(i == 0 ? "" : ", ").append(info.getAttributeName(i)).append('=').append(values[i]);
    }
    return text.toString();
  }
}
