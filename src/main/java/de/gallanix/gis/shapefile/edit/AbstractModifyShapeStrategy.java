/*
 * Base for conversion strategies that edit a shapefile entry by entry. It supplies the attribute
 * comparison that finds the target feature among the entries and the text length of an edited
 * value, which subclasses use to size string columns. Column attributes pass through unchanged.
 */
package de.gallanix.gis.shapefile.edit;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.AttributeValuePair;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.AttributeValuePairList;
import de.gallanix.gis.shapefile.IShapeEntry;
import de.gallanix.gis.shapefile.conversion.IShapeFileConversionStrategy;

import net.gallanix.commons.core.util.ObjectUtilities;

public abstract class AbstractModifyShapeStrategy implements IShapeFileConversionStrategy {

  /**
   * An entry matches the feature when every named attribute is equal by ObjectUtilities.equals, so
   * two nulls count as equal. The loop stops at the first mismatch, and with an empty name array
   * every entry matches.
   */
  protected final boolean isEqualByAttributes(
      IShapeEntry entry,
      String[] attributeNames,
      IFeatureProxy featureProxy) {

    for (String attributeName : attributeNames) {
      Object expectedValue = featureProxy.getAttributeValue(attributeName);
      Object actualValue = entry.getAttributeValue(attributeName);
      if (!ObjectUtilities.equals(expectedValue, actualValue)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Returns the length of the value's toString, or 0 for a null value, e.g. the value 12345 gives
   * 5. The name must be in the list, because the element is dereferenced without a null check.
   */
  protected int getMaxStringAttributeLength(
      AttributeValuePairList attributeValuePairList,
      String attributeName) {
    AttributeValuePair element = attributeValuePairList.getElementByName(attributeName);
    if (element.getSecondObject() == null) {
      return 0;
    }
    String string = element.getSecondObject().toString();
    return string.length();
  }

  @Override
  public IColumnAttribute[] convertColumnAttributes(IColumnAttribute[] attributes) {
    return attributes;
  }
}
