/*
 * Strategy for the none legend type, which leaves the layer's legend exactly as it is.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.converter.presentation.legend;

import gis.gisterm.map.FeatureLayer;

import javax.swing.table.TableModel;

public final class NoneLegendApplyStrategy implements IGraphicalLegendApplyStrategy {

  @Override
  public void applyGraphicalLegend(TableModel tableModel, FeatureLayer featureLayer) {
    // do nothing
  }
}
