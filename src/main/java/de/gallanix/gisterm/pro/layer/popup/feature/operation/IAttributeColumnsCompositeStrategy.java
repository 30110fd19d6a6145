/*
 * Contract for combining two features' attribute columns into one column list and one value row,
 * with the constants A and B as side prefixes.
 */
package de.gallanix.gisterm.pro.layer.popup.feature.operation;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.ILayerAttributeList;

public interface IAttributeColumnsCompositeStrategy {

    String FIRST_PREFIX = "A";
    String SECOND_PREFIX = "B";

    ILayerAttributeList getAttributeList();

    Object[] getAttributeValues(IFeatureProxy first, IFeatureProxy second);

    AttributeColumnsCompositeStrategyType getStategyType();



}
