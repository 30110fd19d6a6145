package de.gallanix.cadenza.integration.dbase;

import de.gallanix.cadenza.core.result.ColumnAttribute;
import de.gallanix.lib.attribute.AttributeType;

/**
 * A column read from a dBase file, with its field, so that a file written from it keeps the
 * field's type, length and decimal places.
 */
public class DbaseColumnAttribute extends ColumnAttribute
{
  private final DBFField field;

  public DbaseColumnAttribute(final DBFField field, final AttributeType type)
  {
    super(field.getName(), field.getName(), type);
    this.field = field;
  }

  public DBFField getField()
  {
    return field;
  }
}
