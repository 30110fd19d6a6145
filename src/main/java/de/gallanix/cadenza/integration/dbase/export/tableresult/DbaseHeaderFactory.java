/*
 * Builds a header with one field per table attribute, in attribute order. For each attribute,
 * createHeader first asks the shared AttributeNameMapping for a field name, so names stay at most
 * 10 characters long and distinct across every header that uses the mapping. createDescriptor then
 * picks the type, length and decimals. Non-text columns that were read from a dBase file keep
 * their source field. Other types get fixed sizes, and text fields take their width from the
 * max-length provider, clamped to the legal range.
 */
package de.gallanix.cadenza.integration.dbase.export.tableresult;

import de.gallanix.cadenza.integration.dbase.DBFField;
import de.gallanix.cadenza.integration.dbase.DbaseColumnAttribute;
import de.gallanix.cadenza.integration.dbase.DbaseFieldType;
import de.gallanix.cadenza.integration.dbase.header.DbaseFieldDescriptor;
import de.gallanix.cadenza.integration.dbase.header.IDbaseHeader;
import de.gallanix.lib.attribute.AttributeType;
import de.gallanix.lib.attribute.ITableAttributeDescription;

import net.gallanix.commons.core.util.Ensure;

/**
 * Makes the dBase header for table attributes: a field per attribute, of the type and length the
 * values need, or the field of a column read from a dBase file.
 */
public class DbaseHeaderFactory
{
  /**
   * 254 is the largest length DbaseFieldDescriptor accepts, so text fields are clamped to it.
   */
  private static final int MAX_STRING_LENGTH = 254;
  /**
   * Width and decimal places shared by FLOAT and DOUBLE fields.
   */
  private static final int NUMBER_LENGTH = 19;
  private static final int DECIMALS = 8;

  private final ITableAttributeDescription[] attributes;
  private final IStringAttributeValueMaxLengthProvider maxLengthProvider;
  private final AttributeNameMapping nameMapping;

  public DbaseHeaderFactory(
      final ITableAttributeDescription[] attributes,
      final IStringAttributeValueMaxLengthProvider maxLengthProvider,
      final AttributeNameMapping nameMapping)
  {
    Ensure.ensureArgumentNotNull(attributes);
    Ensure.ensureArgumentNotNull(maxLengthProvider);
    Ensure.ensureArgumentNotNull(nameMapping);
    // The array is cloned, so later changes to the caller's array do not change the headers this
    // factory makes.
    this.attributes = attributes.clone();
    this.maxLengthProvider = maxLengthProvider;
    this.nameMapping = nameMapping;
  }

  public IDbaseHeader createHeader()
  {
    final DbaseHeader header = new DbaseHeader();
    for (final ITableAttributeDescription attribute : attributes)
    {
      // Two attributes with the same name get the same field name from the mapping.
      // addFieldDescriptor then throws IllegalArgumentException for the second one.
      header.addFieldDescriptor(createDescriptor(nameMapping.getFieldName(attribute.getName()), attribute));
    }
    return header;
  }

  private DbaseFieldDescriptor createDescriptor(final String fieldName, final ITableAttributeDescription attribute)
  {
    // A column read from a dBase file keeps its field; only text columns widen to fit (below).
    if (attribute instanceof DbaseColumnAttribute && attribute.getType() != AttributeType.STRING)
    {
      final DBFField field = ((DbaseColumnAttribute) attribute).getField();
      // Type, length and decimals are copied unchanged from the source field. Only the name comes
      // from the mapping.
      return new DbaseFieldDescriptor(fieldName, field.getAttribType(), field.getLength(), field.getDecimalPlacesCount());
    }
    switch (attribute.getType())
    {
      case BOOLEAN:
        return new DbaseFieldDescriptor(fieldName, DbaseFieldType.BOOLEAN, 1, 0);
      case BYTE:
      case SHORT:
      case INT:
        return new DbaseFieldDescriptor(fieldName, DbaseFieldType.INTEGER, 11, 0);
      case LONG:
        return new DbaseFieldDescriptor(fieldName, DbaseFieldType.LONG, 20, 0);
      case FLOAT:
        return new DbaseFieldDescriptor(fieldName, DbaseFieldType.FLOAT, NUMBER_LENGTH, DECIMALS);
      case DOUBLE:
      case BIGDECIMAL:
      case NUMBER:
        return new DbaseFieldDescriptor(fieldName, DbaseFieldType.DOUBLE, NUMBER_LENGTH, DECIMALS);
      case DATE:
        return new DbaseFieldDescriptor(fieldName, DbaseFieldType.DATE, 8, 0);
      default:
        // Reached for STRING, including text columns read from a dBase file, and for any type not
        // listed above. The clamp turns a provider result of 0 or less into 1, 300 into 254, and
        // leaves 40 as 40.
        final int length = maxLengthProvider.getMaxStringLength(attribute.getName());
        return new DbaseFieldDescriptor(fieldName, DbaseFieldType.STRING, Math.max(1, Math.min(MAX_STRING_LENGTH, length)), 0);
    }
  }
}
