/*
 * Removes entries from a shapefile. convert returns null instead of the entry when it matches any
 * of the given features on the key attributes, and returns any other entry unchanged. Nothing is
 * appended, and column widths stay as stored.
 */
package de.gallanix.gis.shapefile.edit;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.shapefile.ShapeType;
import de.gallanix.gis.shapefile.IShapeEntry;
import de.gallanix.gis.shapefile.export.ShapefileExport;

import gis.shared.shapefile.DBInfo;

import net.gallanix.commons.core.util.Ensure;

public class RemoveShapeByAttributesStrategy extends AbstractModifyShapeStrategy {

  private final String[] attributeNames;
  private final IFeatureProxy[] featureProxies;

  public RemoveShapeByAttributesStrategy(
      String[] attributeNames,
      IFeatureProxy[] featureProxies) {
    Ensure.ensureArgumentNotNull(attributeNames);
    Ensure.ensureArgumentNotNull(featureProxies);
    this.attributeNames = attributeNames;
    this.featureProxies = featureProxies;
  }

  @Override
  public void writeAdditionalShapeEntries(
      ShapeType shapeType,
      ShapefileExport export) {
    //nothing
  }

  @Override
  public IShapeEntry convert(IShapeEntry entry) {
    // The first matching feature decides. An empty feature array keeps every entry, and an empty
    // name array matches every entry whenever at least one feature is given.
    for (IFeatureProxy featureProxy : featureProxies) {
      if (isEqualByAttributes(entry, attributeNames, featureProxy)) {
        return null;
      }
    }
    return entry;
  }

  @Override
  public int getMaxStringAttributeLength(DBInfo info, String attributeName) {
    return info.getAttributeLength(attributeName);
  }
}
