/*
 * Serializable PostGIS column description whose three constructors chain down to the full one,
 * filling missing arguments with defaults; all of its state is held by the superclass.
 */
package de.gallanix.gis.postgis.attribute;

import de.gallanix.gis.database.attribute.AbstractAttributeDescription;

public class PostGisAttributeDescription extends AbstractAttributeDescription<PostGisAttributeType>
    implements IPostGisAttributeDescription {

  private static final long serialVersionUID = 1L;

  public PostGisAttributeDescription(String schemaName, String tableName, String columnName,
      PostGisAttributeType type) {
    // When precision and scale are not given, both are passed on as -1.
    this(schemaName, tableName, columnName, type, -1, -1);
  }

  public PostGisAttributeDescription(String schemaName, String tableName, String columnName,
      PostGisAttributeType type, int precision, int scale) {
    // When not given, the primary key and not-null flags both default to false.
    this(schemaName, tableName, columnName, type, precision, scale, false, false);
  }

  public PostGisAttributeDescription(String schemaName, String tableName, String columnName,
      PostGisAttributeType type, int precision, int scale,
      boolean isPrimaryKey, boolean isNotNullEnabled) {
    super(schemaName, tableName, columnName, type, precision, scale, isPrimaryKey, isNotNullEnabled);
  }
}
