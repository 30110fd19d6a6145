/*
 * Replaces the geometry of the entries that match a feature on the key attributes and keeps their
 * attributes; other entries pass through, and nothing is appended. The new JTS geometry is
 * converted to the shapefile's shape type. Column widths stay as stored, because no attribute
 * value changes.
 */
package de.gallanix.gis.shapefile.edit;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.shapefile.ShapeType;
import de.gallanix.gis.shapefile.IShapeEntry;
import de.gallanix.gis.shapefile.conversion.JtsToShapeGeometryConverter;
import de.gallanix.gis.shapefile.export.ShapefileExport;

import gis.shared.shapefile.ArcShapeException;
import gis.shared.shapefile.DBInfo;
import gis.shared.shapefile.IArcEntity;

import net.gallanix.commons.core.util.Ensure;

public class ModifyGeometryShapeFileConversionStrategy extends AbstractModifyShapeStrategy {

  private final String[] attributeNames;
  private final IFeatureProxy featureProxy;
  private final ShapeType shapeType;
  private final Geometry geometry;

  public ModifyGeometryShapeFileConversionStrategy(
      ShapeType shapeType,
      String[] attributeNames,
      IFeatureProxy featureProxy,
      Geometry geometry) {
    Ensure.ensureArgumentNotNull(shapeType);
    Ensure.ensureArgumentNotNull(attributeNames);
    Ensure.ensureArgumentNotNull(featureProxy);
    Ensure.ensureArgumentNotNull(geometry);
    this.shapeType = shapeType;
    this.attributeNames = attributeNames;
    this.featureProxy = featureProxy;
    this.geometry = geometry;
  }

  @Override
  public IShapeEntry convert(final IShapeEntry entry) {
    // The conversion runs again for every matching entry, so each match gets its own converted
    // entity.
    if (isEqualByAttributes(entry, attributeNames, featureProxy)) {
      final IArcEntity arcEntity;
      try {
        arcEntity = new JtsToShapeGeometryConverter(shapeType).convertToArcGeometry(geometry);
      }
      catch (ArcShapeException e) {
        // ArcShapeException is checked and convert declares no exception, so it is wrapped in an
        // unchecked exception that ends the conversion.
        throw new RuntimeException(e);
      }

      // Attribute reads delegate to the original entry; only the geometry is swapped.
      return new IShapeEntry() {
        @Override
        public Object getAttributeValue(String attributeName) {
          return entry.getAttributeValue(attributeName);
        }

        @Override
        public IArcEntity getArcGeometry() {
          return arcEntity;
        }
      };
    }
    else {
      return entry;
    }
  }
  
  @Override
  public final void writeAdditionalShapeEntries(
      ShapeType type,
      ShapefileExport export) {
    //nothing
  }

  @Override
  public int getMaxStringAttributeLength(DBInfo info, String attributeName) {
    return info.getAttributeLength(attributeName);
  }
}
