/*
 * Attribute description for SDO tables whose state is held by the shared superclass; its
 * constructors only chain defaults down to the full one.
 */
package de.gallanix.gis.sdo.attribute;

import de.gallanix.gis.database.attribute.AbstractAttributeDescription;

public class SdoAttributeDescription extends AbstractAttributeDescription<SdoAttributeType> implements
    ISdoAttributeDescription {

  private static final long serialVersionUID = 1L;

  public SdoAttributeDescription(String schemaName, String tableName, String columnName, SdoAttributeType type) {
    // Defaults to precision and scale of -1, and through the next constructor to no primary key
    // and no not-null constraint.
    this(schemaName, tableName, columnName, type, -1, -1);
  }

  public SdoAttributeDescription(String schemaName, String tableName, String columnName, SdoAttributeType type,
      int precision, int scale) {
    this(schemaName, tableName, columnName, type, precision, scale, false, false);
  }

  public SdoAttributeDescription(String schemaName, String tableName, String columnName, SdoAttributeType type,
      int precision, int scale, boolean isPrimaryKey, boolean isNotNullEnabled) {
    super(schemaName, tableName, columnName, type, precision, scale, isPrimaryKey, isNotNullEnabled);
  }
}
