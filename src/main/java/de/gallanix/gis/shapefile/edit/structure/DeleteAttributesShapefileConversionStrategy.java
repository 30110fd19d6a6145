/*
 * Conversion strategy that removes chosen attribute columns while a shapefile is copied. Shape
 * entries and string length limits pass through unchanged from the source. The columns are reduced
 * by dropping every attribute contained in the given set, so only the remaining columns are
 * written. No extra shape entries are written.
 */
package de.gallanix.gis.shapefile.edit.structure;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.shapefile.ShapeType;
import de.gallanix.gis.shapefile.IShapeEntry;
import de.gallanix.gis.shapefile.edit.AbstractModifyShapeStrategy;
import de.gallanix.gis.shapefile.export.ShapefileExport;

import gis.shared.shapefile.DBInfo;

import java.util.Set;

import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.commons.core.util.ArrayUtilities;

public class DeleteAttributesShapefileConversionStrategy extends AbstractModifyShapeStrategy {

  /**
   * Attributes to drop; matching uses the set's contains, so it depends on how IColumnAttribute
   * defines equality.
   */
  private final Set<IColumnAttribute> columnAttributesToRemove;

  public DeleteAttributesShapefileConversionStrategy(Set<IColumnAttribute> columnAttributesToRemove) {
    this.columnAttributesToRemove = columnAttributesToRemove;
  }

  @Override
  public final IShapeEntry convert(IShapeEntry entry) {
    // Entries are not changed; the removed columns disappear because they are left out of the
    // converted column list.
    return entry;
  }

  @Override
  public int getMaxStringAttributeLength(DBInfo sourceDbInfo, String name) {
    // Remaining attributes keep the field length recorded in the source table.
    return sourceDbInfo.getAttributeLength(name);
  }

  @Override
  public final void writeAdditionalShapeEntries(
      ShapeType shapeType,
      ShapefileExport shapefileExport) {
    // nothing to do
  }

  @Override
  public IColumnAttribute[] convertColumnAttributes(final IColumnAttribute[] attributes) {
    // Keeps the remaining attributes in their original order.
    return ArrayUtilities.filter(attributes, new IPredicate<IColumnAttribute>() {
      @Override
      public boolean evaluate(IColumnAttribute value) {
        return !columnAttributesToRemove.contains(value);
      }
    });
  }
}
