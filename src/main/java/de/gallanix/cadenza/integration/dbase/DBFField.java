/*
 * Holds an immutable description of one dBase field: its name, field type, byte length and decimal
 * places. Name and type are checked for null before anything is assigned, while length and decimal
 * places are stored as given without range checks.
 */
package de.gallanix.cadenza.integration.dbase;

import net.gallanix.commons.core.util.Ensure;

/**
 * A field of a dBase file: name, type, length and decimal places.
 */
public class DBFField
{
  private final String name;
  private final DbaseFieldType attribType;
  private final int length;
  private final int decimalPlacesCount;

  public DBFField(final String name, final DbaseFieldType attribType, final int length, final int decimalPlacesCount)
  {
    Ensure.ensureArgumentNotNull(name);
    Ensure.ensureArgumentNotNull(attribType);
    this.name = name;
    this.attribType = attribType;
    this.length = length;
    this.decimalPlacesCount = decimalPlacesCount;
  }

  public String getName()
  {
    return name;
  }

  public DbaseFieldType getAttribType()
  {
    return attribType;
  }

  public int getLength()
  {
    return length;
  }

  public int getDecimalPlacesCount()
  {
    return decimalPlacesCount;
  }
}
