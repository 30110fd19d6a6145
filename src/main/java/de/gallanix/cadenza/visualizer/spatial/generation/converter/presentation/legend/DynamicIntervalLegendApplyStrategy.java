/*
 * Builds an interval classification for one numeric attribute and installs it in the layer's
 * legend manager. The class boundaries come from the nice-equal-interval factory, which reads the
 * attribute's min/max range from the table model. The resulting classes are then restyled with the
 * configured gradient and signature-type aggregations.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.converter.presentation.legend;

import de.gallanix.cadenza.classification.builder.IUniqueAttributesValueProvider;
import de.gallanix.cadenza.visualizer.spatial.generation.model.presentation.SignatureTypeAggregation;
import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.map.layer.feature.classification.GisClassificationClassesFactory;
import de.gallanix.gis.gisterm.map.legend.FeatureLayerLegendManager;
import de.gallanix.gis.gisterm.map.legend.ILegendClassCreationSource;
import de.gallanix.lib.common.model.table.TableUtilities;
import de.gallanix.lib.tools.MinMaxRange;

import gis.gisterm.dialog.maplayer.gradient.GradientAggregation;
import gis.gisterm.gcore.GraphicsContext;
import gis.gisterm.map.FeatureLayer;
import gis.gistermserver.abstraction.legend.ClassificationType;
import gis.gistermserver.abstraction.legend.Legend;
import gis.gistermserver.abstraction.legend.LegendClass;
import gis.spatialadapter.factory.SpatialConversionException;

import javax.swing.table.TableModel;

import net.gallanix.commons.core.util.Ensure;

public class DynamicIntervalLegendApplyStrategy implements IGraphicalLegendApplyStrategy {
  private final String attributeName;
  /**
   * Requested number of interval classes, passed unchanged to the factory; the classes that come
   * back can differ in number, and the styling below follows the returned array.
   */
  private final int intervalClassNumber;
  private final GradientAggregation gradientAggregation;
  private final SignatureTypeAggregation signatureTypeAggregation;

  public DynamicIntervalLegendApplyStrategy(
      String attributeName,
      int intervalClassNumber,
      GradientAggregation gradientAggregation,
      SignatureTypeAggregation signatureTypeAggregation) {
    this.signatureTypeAggregation = signatureTypeAggregation;
    Ensure.ensureArgumentNotNull(attributeName);
    Ensure.ensureArgumentNotNull(gradientAggregation);
    this.intervalClassNumber = intervalClassNumber;
    this.gradientAggregation = gradientAggregation;
    this.attributeName = attributeName;
  }

  @Override
  public void applyGraphicalLegend(
      final TableModel tableModel,
      final FeatureLayer featureLayer) throws SpatialConversionException {
    // Declared once here so that the same type is passed to applyClassification below.
    final ClassificationType classificationType = ClassificationType.INTERVALS;
    // The anonymous source supplies the layer's current legend and geometry type, plus the
    // attribute's min/max taken from the table. It returns null for the layer name and for the
    // unique-value provider.
    final LegendClass[] legendClasses = GisClassificationClassesFactory.createNiceEqualIntervalLegendClasses(
        attributeName, intervalClassNumber, new ILegendClassCreationSource() {
          @Override
          public Legend getLegend() {
            return featureLayer.getLegendManager().getLegend();
          }

          @Override
          public MinMaxRange getMinMaxRange(String attribute) {
            return TableUtilities.getMinMaxRange(tableModel, attribute);
          }

          @Override
          public String getLayerName() {
            return null;
          }

          @Override
          public GeometryType getGeometryType() {
            return featureLayer.getGeometryType();
          }

          @Override
          public IUniqueAttributesValueProvider getUniqueAttributeValuesProvider() {
            return null;
          }
        });

    FeatureLayerLegendManager legendManager = featureLayer.getLegendManager();
    legendManager.applyClassification(classificationType, legendClasses, attributeName);

    // A fresh array with one slot per returned class is passed in and filled by the helper, so the
    // aggregations see exactly as many contexts as there are classes.
    applyStyleProperties(featureLayer, legendClasses, new GraphicsContext[legendClasses.length]);
    legendManager.getLegend().setShowVisibleFeatureLegendClassesOnly(true);
  }

  /**
   * Fills slot i with class i's graphics context for the layer's geometry type. For example, 4
   * classes give an array of length 4, with index 2 holding class 2's context.
   */
  private void applyStyleProperties(
      final FeatureLayer featureLayer,
      LegendClass[] legendClasses,
      GraphicsContext[] graphicsContexts) {
    for (int i = 0; i < legendClasses.length; i++) {
      graphicsContexts[i] = legendClasses[i].getGraphicsContext(featureLayer.getGeometryType());
    }
    // The gradient is applied before the signature type, and both work on the same contexts, so a
    // setting made by both is left as the signature-type aggregation sets it.
    gradientAggregation.applyTo(graphicsContexts);
    signatureTypeAggregation.applyTo(graphicsContexts);
  }

}
