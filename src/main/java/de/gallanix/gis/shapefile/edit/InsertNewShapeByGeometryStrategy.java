/*
 * Adds one new shape to a shapefile. Existing entries pass through convert unchanged, and
 * writeAdditionalShapeEntries converts the JTS geometry to the file's shape type and writes it as
 * an entry carrying the given attributes. convert throws when an existing entry already holds
 * exactly the attribute values to insert, and string column widths grow to fit the new values.
 */
package de.gallanix.gis.shapefile.edit;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.gisterm.map.layer.feature.attribute.AttributeValuePairList;
import de.gallanix.gis.gisterm.shapefile.ShapeType;
import de.gallanix.gis.shapefile.IShapeEntry;
import de.gallanix.gis.shapefile.conversion.DuplicateShapeAttributeSetException;
import de.gallanix.gis.shapefile.conversion.JtsToShapeGeometryConverter;
import de.gallanix.gis.shapefile.export.ShapefileExport;

import gis.shared.shapefile.ArcShapeException;
import gis.shared.shapefile.DBInfo;
import gis.shared.shapefile.IArcEntity;

import java.io.IOException;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.ObjectUtilities;

public final class InsertNewShapeByGeometryStrategy extends AbstractModifyShapeStrategy {

  private final Geometry geometry;
  private final AttributeValuePairList attributes;

  public InsertNewShapeByGeometryStrategy(
      Geometry geometry,
      AttributeValuePairList attributes) {
    Ensure.ensureArgumentNotNull(geometry);
    Ensure.ensureArgumentNotNull(attributes);
    this.geometry = geometry;
    this.attributes = attributes;
  }

  @Override
  public void writeAdditionalShapeEntries(
      ShapeType shapeType,
      ShapefileExport export)
      throws IOException,
      ArcShapeException {
    // The geometry is converted only here because the target shape type first arrives as a
    // parameter of this call.
    IShapeEntry shapeEntry = createShapeEntry(shapeType);
    export.write(shapeEntry);
  }

  private IShapeEntry createShapeEntry(ShapeType shapeType) throws ArcShapeException {
    JtsToShapeGeometryConverter converter = new JtsToShapeGeometryConverter(shapeType);
    final IArcEntity arcGeometry = converter.convertToArcGeometry(geometry);
    // The entry has no original, so any attribute not in the list reads as null in the written
    // record.
    return new AbstractModifiedAttributesShapeEntry(attributes) {
      @Override
      public IArcEntity getArcGeometry() {
        return arcGeometry;
      }
    };
  }

  @Override
  public IShapeEntry convert(IShapeEntry entry) throws DuplicateShapeAttributeSetException {
    // An existing entry counts as a duplicate when every inserted attribute has an equal value in
    // it. With an empty attribute list every entry matches, so the first entry passed in throws.
    if (identicalAttributes(entry)) {
      throw new DuplicateShapeAttributeSetException();
    }
    return entry;
  }

  private boolean identicalAttributes(IShapeEntry entry) {
    for (String attributeName : attributes.getAttributeNames()) {
      if (!ObjectUtilities.equals(entry.getAttributeValue(attributeName), attributes.getValue(attributeName))) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int getMaxStringAttributeLength(DBInfo info, String attributeName) {
    return Math.max(info.getAttributeLength(attributeName), getMaxStringAttributeLength(
        attributes,
        attributeName));
  }
}
