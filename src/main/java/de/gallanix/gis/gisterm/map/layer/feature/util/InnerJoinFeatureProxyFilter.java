/*
 * Accepts a feature proxy only when its values for the listed attributes match one whole row of a
 * given attribute value list. The rows are wrapped and stored in a hash set once, in the
 * constructor, so each check builds one wrapped row and does one set lookup.
 */
package de.gallanix.gis.gisterm.map.layer.feature.util;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.lib.attribute.IAtomicAttributeDescription;
import de.gallanix.lib.tools.number.NumericComparingObjectArray;

import gis.gisterm.management.ShapefileQueryAttributeValueList;

import java.util.HashSet;
import java.util.Set;

import net.gallanix.commons.core.util.Ensure;

public class InnerJoinFeatureProxyFilter implements IFeatureProxyFilter {

  private final IAtomicAttributeDescription[] attributes;
  /**
   * Holds one wrapper per value row. Identical rows collapse into a single entry.
   */
  private final Set rows = new HashSet();

  public InnerJoinFeatureProxyFilter(ShapefileQueryAttributeValueList attributeValueList) {
    Ensure.ensureArgumentNotNull(attributeValueList);
    this.attributes = attributeValueList.getAttributes();
    Object[][] attributeValues = attributeValueList.getAttributeValues();
    for (int i = 0; i < attributeValues.length; i++) {
      rows.add(new NumericComparingObjectArray(attributeValues[i]));
    }
  }

  @Override
  public boolean isAccepted(IFeatureProxy featureProxy) {
    // The values are filled in the same attribute order as the list's rows, so position i lines up
    // with column i.
    Object[] values = new Object[attributes.length];
    for (int i = 0; i < attributes.length; i++) {
      values[i] = featureProxy.getAttributeValue(attributes[i].getName());
    }
    // Both sides are wrapped the same way, so membership depends on the wrapper's equals and
    // hashCode. A feature that lacks a listed attribute would need a row with the matching value
    // in that position.
    return rows.contains(new NumericComparingObjectArray(values));
  }

}
