/*
 * Classifies a layer by the distinct values of one attribute and installs the result as a
 * unique-values classification. The distinct values are read from the table model, and each class
 * gets its look from the given DynamicLegendStyle and the layer's geometry type.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.converter.presentation.legend;

import de.gallanix.cadenza.classification.builder.TableModelUniqueAttributesValueProvider;
import de.gallanix.gis.gisterm.map.layer.feature.classification.DynamicLegendStyle;
import de.gallanix.gis.gisterm.map.layer.feature.classification.GisClassificationClassesFactory;
import de.gallanix.gis.gisterm.map.legend.FeatureLayerLegendManager;

import gis.gisterm.map.FeatureLayer;
import gis.gistermserver.abstraction.legend.ClassificationType;
import gis.gistermserver.abstraction.legend.LegendClass;

import javax.swing.table.TableModel;

import net.gallanix.commons.core.util.Ensure;

public final class DynamicKeyValuesLegendApplyStrategy implements IGraphicalLegendApplyStrategy {

  private final String attributeName;
  private final DynamicLegendStyle style;

  public DynamicKeyValuesLegendApplyStrategy(String attributeName, DynamicLegendStyle style) {
    Ensure.ensureArgumentNotNull(attributeName);
    Ensure.ensureArgumentNotNull(style);
    this.attributeName = attributeName;
    this.style = style;
  }

  @Override
  public void applyGraphicalLegend(final TableModel tableModel, final FeatureLayer featureLayer) {
    final ClassificationType classificationType = ClassificationType.UNIQUE_VALUES;
    // The table-backed value provider makes the classes depend on the rows present at call time. A
    // table with three distinct values in the attribute yields the classes the factory builds from
    // those three values.
    final LegendClass[] legendClasses = GisClassificationClassesFactory
        .createUniqueValueLegendClasses(
              attributeName,
              new TableModelUniqueAttributesValueProvider(tableModel),
              style,
              featureLayer.getGeometryType());
    FeatureLayerLegendManager legendManager = featureLayer.getLegendManager();
    legendManager.applyClassification(classificationType, legendClasses, attributeName);
    // This runs after the classification has been applied, so the flag is set on the legend the
    // manager holds afterwards.
    featureLayer.getLegendManager().getLegend().setShowVisibleFeatureLegendClassesOnly(true);
  }

}
