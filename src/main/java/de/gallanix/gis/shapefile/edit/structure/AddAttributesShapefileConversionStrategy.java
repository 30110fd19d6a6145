/*
 * Conversion strategy that appends new attribute columns to a shapefile while copying its shapes.
 * Each entry is wrapped so that the new attributes read as null and every other attribute is taken
 * from the source entry, with the geometry passed through. The column list becomes the existing
 * columns followed by the new ones. String length limits come from the source table for old
 * columns and are 0 for new ones. No extra shape entries are written.
 */
package de.gallanix.gis.shapefile.edit.structure;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.shapefile.ShapeType;
import de.gallanix.gis.shapefile.IShapeEntry;
import de.gallanix.gis.shapefile.edit.AbstractModifyShapeStrategy;
import de.gallanix.gis.shapefile.export.ShapefileExport;

import gis.shared.shapefile.DBInfo;
import gis.shared.shapefile.IArcEntity;

import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.ITransformer;

public class AddAttributesShapefileConversionStrategy extends AbstractModifyShapeStrategy {

  /**
   * Attributes to append; their names decide which values read as null and which lengths are 0.
   */
  private final IColumnAttribute[] newAttributes;

  public AddAttributesShapefileConversionStrategy(IColumnAttribute[] attributes) {
    this.newAttributes = attributes;
  }

  @Override
  public IShapeEntry convert(final IShapeEntry entry) {
    // The wrapper keeps a reference to the source entry and looks values up on each call instead
    // of copying them.
    return new IShapeEntry() {
      @Override
      public Object getAttributeValue(String name) {
        if (isNewAttribute(name)) {
          return null;
        }
        else {
          return entry.getAttributeValue(name);
        }
      }

      @Override
      public IArcEntity getArcGeometry() {
        return entry.getArcGeometry();
      }
    };
  }

  /**
   * Rebuilds the array of new names on each call and looks the given name up in it by exact string
   * match.
   */
  private boolean isNewAttribute(String name) {
    String[] newAttributeNames = ArrayUtilities.transform(
        newAttributes,
        String.class,
        new ITransformer<IColumnAttribute, String>() {
          @Override
          public String transform(IColumnAttribute input) {
            return input.getName();
          }
        });
    return ArrayUtilities.contains(newAttributeNames, name);
  }

  @Override
  public int getMaxStringAttributeLength(DBInfo sourceDbInfo, String name) {
    if (isNewAttribute(name)) {
      // new attributes have no values yet
      return 0;
    }
    else {
      // An existing attribute keeps the field length recorded in the source table.
      return sourceDbInfo.getAttributeLength(name);
    }
  }

  @Override
  public final void writeAdditionalShapeEntries(
      ShapeType shapeType,
      ShapefileExport shapefileExport) {
    // nothing to do
  }

  @Override
  public IColumnAttribute[] convertColumnAttributes(IColumnAttribute[] attributes) {
    // The new columns come after all existing ones, in the order in which they were given.
    return ArrayUtilities.concat(attributes, newAttributes);
  }
}
