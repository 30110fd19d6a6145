package gis.shared.shapefile;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.cadenza.integration.dbase.DBFField;
import de.gallanix.cadenza.integration.dbase.DbaseColumnAttribute;
import de.gallanix.cadenza.integration.dbase.DbaseFieldType;
import de.gallanix.lib.attribute.AttributeType;

import java.io.Serializable;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Arrays;

/**
 * The field descriptors of a dBase file: name, type, length and decimal places of each attribute,
 * in file order.
 */
public class DBInfo implements Serializable {

  private static final long serialVersionUID = 1L;

  private final String[] names;

  private final DbaseFieldType[] types;

  private final int[] lengths;

  private final int[] decimals;

  private final Map<String, Integer> indexByName = new HashMap<String, Integer>();

  public DBInfo(String[] names, DbaseFieldType[] types, int[] lengths, int[] decimals) {
    this.names = names.clone();
    this.types = types.clone();
    this.lengths = lengths.clone();
    this.decimals = decimals.clone();
    for (int i = names.length - 1; i >= 0; i--) {
      indexByName.put(names[i], Integer.valueOf(i));
    }
  }

  /**
   * Maps a dBase type character and the field's size to a field type: numbers without decimals
   * become INTEGER up to 9 digits and LONG up to 18, all other numbers DOUBLE; unknown types are
   * read as strings.
   */
  public static DbaseFieldType getFieldType(char typeCharacter, int length, int decimalCount) {
    switch (Character.toUpperCase(typeCharacter)) {
      case 'D':
        return DbaseFieldType.DATE;
      case 'L':
        return DbaseFieldType.BOOLEAN;
      case 'N':
      case 'F':
        if (decimalCount > 0 || length > 18) {
          return DbaseFieldType.DOUBLE;
        }
        return length < 10 ? DbaseFieldType.INTEGER : DbaseFieldType.LONG;
      default:
        return DbaseFieldType.STRING;
    }
  }

  public int getNumAttrib() {
    return names.length;
  }

  public String getAttributeName(int index) {
    return names[index];
  }

  public String[] getAttributeNames() {
    return names.clone();
  }

  public Enumeration<String> getAttribNames() {
    return Collections.enumeration(Arrays.asList(names));
  }

  /**
   * @return the index of the named attribute, or -1 if there is none
   */
  public int getAttributeIndex(String name) {
    Integer index = indexByName.get(name);
    return index == null ? -1 : index.intValue();
  }

  int getRequiredIndex(String name) throws ArcShapeException {
    int index = getAttributeIndex(name);
    if (index < 0) {
      throw new ArcShapeException("Unknown dBase attribute '" + name + "'");
    }
    return index;
  }

  public DbaseFieldType getAttributeType(int index) {
    return types[index];
  }

  public DbaseFieldType getAttributeType(String name) throws ArcShapeException {
    return types[getRequiredIndex(name)];
  }

  public int getAttribLength(String name) throws ArcShapeException {
    return lengths[getRequiredIndex(name)];
  }

  /**
   * @return the field length of the named attribute, or -1 if there is none
   */
  public int getAttributeLength(String name) {
    int index = getAttributeIndex(name);
    return index < 0 ? -1 : lengths[index];
  }

  public int getDecimalCount(int index) {
    return decimals[index];
  }

  /**
   * @return the field of the named attribute, or null if there is none
   */
  public DBFField getDbfField(String name) {
    int index = getAttributeIndex(name);
    if (index < 0) {
      return null;
    }
    return new DBFField(names[index], types[index], lengths[index], decimals[index]);
  }

  /**
   * One visible column per attribute, named by the attribute and holding its field.
   */
  public IColumnAttribute[] toColumnAttributes() {
    IColumnAttribute[] attributes = new IColumnAttribute[names.length];
    for (int i = 0; i < names.length; i++) {
      DBFField field = new DBFField(names[i], types[i], lengths[i], decimals[i]);
      attributes[i] = new DbaseColumnAttribute(field, toAttributeType(types[i]));
    }
    return attributes;
  }

  private static AttributeType toAttributeType(DbaseFieldType type) {
    switch (type) {
      case DATE:
        return AttributeType.DATE;
      case BOOLEAN:
        return AttributeType.BOOLEAN;
      case INTEGER:
        return AttributeType.INT;
      case LONG:
        return AttributeType.LONG;
      case FLOAT:
        return AttributeType.FLOAT;
      case DOUBLE:
        return AttributeType.DOUBLE;
      default:
        return AttributeType.STRING;
    }
  }

  /**
   * One line per attribute: name, type, length and decimal places.
   */
  @Override
  public String toString() {
    StringBuilder text = new StringBuilder();
    for (int i = 0; i < names.length; i++) {
      text.append(names[i]).append(' ').append(types[i]).append('(').append(lengths[i]);
      if (decimals[i] > 0) {
        text.append(',').append(decimals[i]);
      }
      text.append(")\n");
    }
    return text.toString();
  }
}
