/*
 * Pairs a combined column list with the values of one result feature built from two source
 * features. MergeAttributesFactory positions those values by the list's own indexes.
 */
package de.gallanix.gisterm.pro.layer.popup.feature.operation;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.ILayerAttributeList;

public interface ICompositeAttributesFactory {

  ILayerAttributeList getAttributeList();
  
  Object[] getAttributeValues(final IFeatureProxy first, final IFeatureProxy second);
}
