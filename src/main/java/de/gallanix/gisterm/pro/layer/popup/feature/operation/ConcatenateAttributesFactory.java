/*
 * Builds the attribute schema for result features derived from two source features. The first
 * layer's columns come first, then the second layer's, each renamed with its prefix and an
 * underscore. Value arrays are filled in the same order. The combined list is built once in the
 * constructor, and getAttributeValues relies on the two configurations still reporting the same
 * columns afterwards.
 */
package de.gallanix.gisterm.pro.layer.popup.feature.operation;

import de.gallanix.cadenza.core.result.ColumnAttribute;
import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeConfiguration;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.ILayerAttributeList;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.LayerAttributeList;

import net.gallanix.commons.core.util.ArrayUtilities;

public class ConcatenateAttributesFactory implements ICompositeAttributesFactory {

  private final IFeatureAttributeConfiguration firstConfiguration;
  private final IFeatureAttributeConfiguration secondConfiguration;
  private final String firstPrefix;
  private final String secondPrefix;
  /**
   * The first configuration's columns followed by the second's; built once and returned as is by
   * getAttributeList.
   */
  private final ILayerAttributeList attributes;

  public ConcatenateAttributesFactory(
      IFeatureAttributeConfiguration firstConfiguration,
      String firstPrefix,
      IFeatureAttributeConfiguration secondConfiguration,
      String secondPrefix) {

    this.firstConfiguration = firstConfiguration;
    this.firstPrefix = firstPrefix;
    this.secondConfiguration = secondConfiguration;
    this.secondPrefix = secondPrefix;
    // Must run after all four fields are assigned, since it reads both configurations and
    // prefixes.
    attributes = createAttributeList();
  }

  private ILayerAttributeList createAttributeList() {
    final IColumnAttribute[] firstPrefixedAttributes = createPrefixedAttributes(firstConfiguration, firstPrefix);
    final IColumnAttribute[] secondPrefixedAttributes = createPrefixedAttributes(secondConfiguration, secondPrefix);
    return new LayerAttributeList(ArrayUtilities.concat(firstPrefixedAttributes, secondPrefixedAttributes));

  }

  private IColumnAttribute[] createPrefixedAttributes(IFeatureAttributeConfiguration configuration, String prefix) {
    final IColumnAttribute[] columnAttributes = configuration.getAllColumnAttributes();
    final IColumnAttribute[] prefixedAttributes = new IColumnAttribute[columnAttributes.length];
    for (int attributeIndex = 0; attributeIndex < columnAttributes.length; attributeIndex++) {
      IColumnAttribute columnAttribute = columnAttributes[attributeIndex];
      // Prefix "A" and column "NAME" give name "A_NAME", and the print name is prefixed the same
      // way; visibility, type and format pattern are carried over unchanged.
      prefixedAttributes[attributeIndex] = new ColumnAttribute(
          prefix + "_" + columnAttribute.getName(), //$NON-NLS-1$
          columnAttribute.isVisible(),
          prefix + "_" + columnAttribute.getPrintName(), //$NON-NLS-1$
          columnAttribute.getType(),
          columnAttribute.getFormatPattern());
    }
    return prefixedAttributes;
  }

  @Override
  public Object[] getAttributeValues(IFeatureProxy first, IFeatureProxy second) {
    // Sized from the combined list; when either feature is null, that side's slots stay null.
    Object[] values = new Object[attributes.getAllColumnAttributes().length];
    final IColumnAttribute[] firstColumnAttributes = firstConfiguration.getAllColumnAttributes();
    final int firstAttributeCount = firstColumnAttributes.length;
    if (first != null) {
      for (int attributeIndex = 0; attributeIndex < firstAttributeCount; attributeIndex++) {
        // Values are looked up by the original, unprefixed column name on the source feature.
        values[attributeIndex] = first.getAttributeValue(firstColumnAttributes[attributeIndex].getName());
      }
    }
    final IColumnAttribute[] secondColumnAttributes = secondConfiguration.getAllColumnAttributes();
    if (second != null) {
      for (int attributeIndex = 0; attributeIndex < secondColumnAttributes.length; attributeIndex++) {
        // The second feature's values are offset by the first column count: with 3 first columns,
        // second column 0 lands at index 3.
        values[firstAttributeCount + attributeIndex] = second.getAttributeValue(secondColumnAttributes[attributeIndex].getName());
      }
    }
    return values;
  }

  @Override
  public ILayerAttributeList getAttributeList() {
    return attributes;
  }

}
