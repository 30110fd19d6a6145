/*
 * Declares a hook that builds a chart for a feature layer and its map model inside a host
 * component.
 */
package de.gallanix.gisterm.pro.layer.transform;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;

import java.awt.Component;

public interface IBusinessChartTransformer
{

  void createChart(Component chartHostComponent, IFeatureLayer layer, IMapModel mapModel);

}
