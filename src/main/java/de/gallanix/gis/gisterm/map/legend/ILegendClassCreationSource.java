/*
 * Gives class builders read access to a layer's legend, geometry and attribute value statistics;
 * FeatureLayerLegendManager passes the layer's presentation as this source.
 */
package de.gallanix.gis.gisterm.map.legend;

import de.gallanix.cadenza.classification.builder.IUniqueAttributesValueProvider;
import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.lib.tools.MinMaxRange;

import gis.gistermserver.abstraction.legend.Legend;

public interface ILegendClassCreationSource {

  Legend getLegend();

  String getLayerName();

  GeometryType getGeometryType();

  MinMaxRange getMinMaxRange(String attributeName);

  IUniqueAttributesValueProvider getUniqueAttributeValuesProvider();
}
