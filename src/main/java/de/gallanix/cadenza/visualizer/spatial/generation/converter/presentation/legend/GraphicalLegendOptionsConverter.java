/*
 * Selects an IGraphicalLegendApplyStrategy for the configured legend type and runs it against the
 * layer. The selection happens on every convertTo call by visiting the LegendType. Each visit
 * method builds one strategy from the GraphicalLegendOptions fields for its type, such as the LML
 * file path, interval settings, key-values style or a fixed Legend.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.converter.presentation.legend;

import de.gallanix.cadenza.visualizer.core.backgroundmap.converter.IGeoFileUrlFactory;
import de.gallanix.cadenza.visualizer.spatial.generation.model.presentation.GraphicalLegendOptions;
import de.gallanix.cadenza.visualizer.spatial.generation.model.presentation.ILegendTypeVisitor;
import de.gallanix.cadenza.visualizer.spatial.generation.model.presentation.LegendType;

import gis.gisterm.map.FeatureLayer;
import gis.spatialadapter.factory.SpatialConversionException;

import javax.swing.table.TableModel;

import net.gallanix.commons.core.util.Ensure;

public class GraphicalLegendOptionsConverter {

  private final GraphicalLegendOptions legendOptions;
  private final IGeoFileUrlFactory fileUrlFactory;

  public GraphicalLegendOptionsConverter(
      GraphicalLegendOptions legendOptions,
      IGeoFileUrlFactory fileUrlFactory) {
    Ensure.ensureArgumentNotNull(legendOptions);
    Ensure.ensureArgumentNotNull(fileUrlFactory);
    this.fileUrlFactory = fileUrlFactory;
    this.legendOptions = legendOptions;
  }

  /**
   * Only the strategy matching the current legend type reads the table model; the none, LML and
   * specific strategies ignore it.
   */
  public void convertTo(TableModel tableModel, FeatureLayer featureLayer)
      throws SpatialConversionException {
    IGraphicalLegendApplyStrategy graphicalLegendApplyStrategy = getGraphicalLegendApplyStrategy();
    graphicalLegendApplyStrategy.applyGraphicalLegend(tableModel, featureLayer);
  }

  private IGraphicalLegendApplyStrategy getGraphicalLegendApplyStrategy() {
    // A one-element array lets the anonymous visitor hand back its result, because Java does not
    // allow it to assign a local variable of the enclosing method. The slot stays null unless
    // accept calls one of the visit methods.
    final IGraphicalLegendApplyStrategy[] strategy = new IGraphicalLegendApplyStrategy[1];
    legendOptions.getType().accept(new ILegendTypeVisitor() {
      @Override
      public void visitNone(LegendType type) {
        strategy[0] = new NoneLegendApplyStrategy();
      }

      @Override
      public void visitLml(LegendType type) {
        strategy[0] = new LmlLegendApplyStrategy(
            fileUrlFactory,
            legendOptions.getLmlFilePath());
      }

      @Override
      public void visitDynamicInterval(LegendType type) {
        strategy[0] = new DynamicIntervalLegendApplyStrategy(
            legendOptions.getDynamicIntervalAttributeName(),
            legendOptions.getIntervalClassCount(),
            legendOptions.getGradientAggregation(),
            legendOptions.getSignatureTypeAggregation());

      }

      @Override
      public void visitDynamicKeyValues(LegendType type) {
        strategy[0] = new DynamicKeyValuesLegendApplyStrategy(
            legendOptions.getDynamicKeyValuesAttributeName(),
            legendOptions.getDynamicLegendStyle());
      }

      @Override
      public void visitSpecific(LegendType type) {
        strategy[0] = new SpecificLegendApplyStrategy(legendOptions.getSpecificLegend());
      }
    });
    // This returns whatever the last visit method stored, so the type's accept decides which
    // strategy runs.
    return strategy[0];
  }
}
