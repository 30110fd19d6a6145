package de.gallanix.cadenza.integration.dbase.export.tableresult;

import de.gallanix.cadenza.integration.dbase.header.DbaseFieldDescriptor;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Maps attribute names to distinct dBase field names of at most 10 characters.
 */
public class AttributeNameMapping
{
  private final Map<String, String> fieldNames = new LinkedHashMap<String, String>();
  private final Map<String, String> attributeNames = new HashMap<String, String>();

  /** The field name of the attribute; a new one is made up if the attribute has none yet. */
  public synchronized String getFieldName(final String attributeName)
  {
    String fieldName = fieldNames.get(attributeName);
    if (fieldName != null)
    {
      return fieldName;
    }
    final String base = attributeName.length() > DbaseFieldDescriptor.MAX_NAME_LENGTH
        ? attributeName.substring(0, DbaseFieldDescriptor.MAX_NAME_LENGTH)
        : attributeName;
    fieldName = base;
    for (int i = 1; attributeNames.containsKey(fieldName.toUpperCase(Locale.ENGLISH)); i++)
    {
      final String suffix = String.valueOf(i);
      fieldName = base.substring(0, Math.min(base.length(), DbaseFieldDescriptor.MAX_NAME_LENGTH - suffix.length())) + suffix;
    }
    fieldNames.put(attributeName, fieldName);
    attributeNames.put(fieldName.toUpperCase(Locale.ENGLISH), attributeName);
    return fieldName;
  }

  /** The attribute of the field name, or null. */
  public synchronized String getAttributeName(final String fieldName)
  {
    return attributeNames.get(fieldName.toUpperCase(Locale.ENGLISH));
  }
}
