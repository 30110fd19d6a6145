/*
 * Five source layouts through which a feature type's geometry extent is queried, each carrying a
 * readable label that must not be null.
 */
package gis.spatialadapter.adapters.jdbcrips.boundingbox;

import net.gallanix.commons.core.util.Ensure;

public enum RipsVectorQueryType {

  ATTRIBUTETABLE_FROMSELECT("attributeTable, fromSelect"), ATTRIBUTETABLE("attributeTable"), GEOMETRYTABLE(
      "geometryTable"), GEOMETRY_AND_ATTRIBUTETABLE_FROMSELECT("geometryTable, attributeTable, fromSelect"), GEOMETRY_AND_ATTRIBUTETABLE(
      "geometryTable, attributeTable");

  private final String name;

  RipsVectorQueryType(final String name) {
    Ensure.ensureArgumentNotNull(name);
    this.name = name;
  }

  /**
   * Returns the label, so logged types read, e.g., geometryTable, attributeTable.
   */
  @Override
  public String toString() {
    return name;
  }

}
