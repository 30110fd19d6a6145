/*
 * Installs a fixed Legend given at construction on the layer, regardless of the table contents.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.converter.presentation.legend;

import gis.gisterm.map.FeatureLayer;
import gis.gistermserver.abstraction.legend.Legend;

import javax.swing.table.TableModel;

import net.gallanix.commons.core.util.Ensure;

public final class SpecificLegendApplyStrategy implements IGraphicalLegendApplyStrategy {

  private final Legend legend;

  public SpecificLegendApplyStrategy(Legend legend) {
    Ensure.ensureArgumentNotNull(legend);
    this.legend = legend;
  }

  @Override
  public void applyGraphicalLegend(TableModel tableModel, FeatureLayer featureLayer) {
    // The same Legend instance is set on each layer this strategy is applied to.
    featureLayer.setLegend(legend);
  }
}
