/*
 * Paints one feature layer: first each feature's geometry, then measurement labels and feature
 * labels, unless the render context reports reduced quality for animated navigation. For the
 * geometry pass, the subclass turns the legend's classes into an array of renderers, and a mapper
 * wraps both arrays. Each feature's classification attribute value then picks its renderer. The
 * attribute index is looked up once, from the first feature, and reused for every row. The feature
 * proxy set stays locked while it is read.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.geometry;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.gisterm.gfx.render.RenderQuality;
import de.gallanix.gis.gisterm.gfx.render.layer.ILayerRenderer;
import de.gallanix.gis.gisterm.gfx.render.layer.label.FeatureLabelRenderer;
import de.gallanix.gis.gisterm.gfx.render.layer.label.ILabelVisibilityStrategy;
import de.gallanix.gis.gisterm.gfx.render.layer.measurement.MeasurementLabelRenderer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.classification.GisClassificationUtilities;
import de.gallanix.gis.gisterm.map.layer.feature.rendering.IFeatureRenderingOptions;

import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.FeatureProxySet;
import gis.gisterm.map.featurelayer.legend.IClassifiedLegend;
import gis.gisterm.map.featurelayer.legend.ILayerLegend;
import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;

import net.gallanix.commons.core.util.Ensure;

public abstract class AbstractGeometryFeatureLayerRenderer implements ILayerRenderer {

  private final FeatureLayer featureLayer;
  private final String nullValueDisplayText;
  private final ILabelVisibilityStrategy labelVisibilityStrategy;

  public AbstractGeometryFeatureLayerRenderer(
      FeatureLayer featureLayer,
      String nullValueDisplayText,
      ILabelVisibilityStrategy labelVisibilityStrategy) {
    Ensure.ensureArgumentNotNull(featureLayer);
    Ensure.ensureArgumentNotNull(labelVisibilityStrategy);
    this.labelVisibilityStrategy = labelVisibilityStrategy;
    this.nullValueDisplayText = nullValueDisplayText;
    this.featureLayer = featureLayer;
  }

  protected final FeatureLayer getFeatureLayer() {
    return featureLayer;
  }

  /**
   * Subclasses must return one renderer per legend class, in the same order and of the same length
   * as allClasses, because the mapper uses a single class index for both arrays.
   */
  protected abstract IGeometryRenderer[] createGeometryRenderers(
      ILegendClass[] allClasses,
      IWorldGraphics worldGraphics);

  @Override
  public final void paint(IWorldGraphics worldGraphics) {
    paintGeometries(worldGraphics);

    // In reduced-quality animated navigation only geometries are drawn, which leaves out both
    // label passes.
    if (worldGraphics.getRenderContext().isDraft() == RenderQuality.REDUCED_QUALITY_FOR_ANIMATED_NAVIGATION) {
      return;
    }
    // Labels are painted after the geometries so they are drawn over them, and feature labels come
    // last.
    new MeasurementLabelRenderer(featureLayer).paint(worldGraphics);

    new FeatureLabelRenderer(featureLayer, nullValueDisplayText, labelVisibilityStrategy)
        .paint(worldGraphics);
  }

  private void paintGeometries(IWorldGraphics worldGraphics) {
    FeatureProxySet featureSet = featureLayer.getFeatureProxySet();
    // Holding the set's monitor across the count check and the loop keeps the indices consistent
    // with the count for other code that locks the same set.
    synchronized (featureSet) {
      // An empty layer returns before any renderers are built.
      if (featureSet.getFeatureProxyCount() == 0) {
        return;
      }
      // The mapper and the attribute index are built once per paint, not once per feature.
      final LegendClassGeometryRenderingMapper mapper = createRenderingMapper(worldGraphics);
      final int classificationAttributeIndex = getClassificationAttributeIndex(featureSet);

      for (int rowIndex = 0; rowIndex < featureSet.getFeatureProxyCount(); rowIndex++) {
        final IFeatureProxy feature = featureSet.getFeatureProxy(rowIndex);
        render(worldGraphics, feature, mapper, classificationAttributeIndex);
      }
    }
  }

  public void render(
      IWorldGraphics worldGraphics,
      IFeatureProxy feature,
      LegendClassGeometryRenderingMapper mapper,
      int classificationAttributeIndex) {
    final IGeometryRenderer renderer = getRenderer(feature, mapper, classificationAttributeIndex);

    boolean selected = featureLayer.getSelectionModel().isSelected(feature);
    boolean secondSelected = featureLayer.getSelectionModel().isSecondSelected(feature);

    IFeatureRenderingOptions renderingProperties = featureLayer.getRenderingOptions();
    // The rendering options may supply a different geometry to draw than the feature's stored one,
    // depending on the graphics.
    final Geometry geometry = renderingProperties.getRenderGeometry(
        feature.getGeometry(),
        worldGraphics);
    renderer.paint(worldGraphics, geometry, selected, secondSelected);

  }

  /**
   * With an index of -1, null is handed to the mapper, so every feature falls into whichever class
   * applies to a null value.
   */
  public static IGeometryRenderer getRenderer(
      IFeatureProxy feature,
      LegendClassGeometryRenderingMapper mapper,
      int classificationAttributeIndex) {
    Object value = null;
    if (classificationAttributeIndex != -1) {
      value = feature.getAttributeValue(classificationAttributeIndex);
    }
    return mapper.getRenderer(value);
  }

  /**
   * The index is taken from feature 0, so all features are assumed to share one attribute layout.
   * The result is -1 if the legend has no classification attribute name or the set is empty. The
   * nested lock is reentrant when this is called from paintGeometries.
   */
  public int getClassificationAttributeIndex(FeatureProxySet featureSet) {
    final String classificationAttributeName = featureLayer
        .getLayerLegend()
        .getClassifiedLegend()
        .getClassificationAttributeName();
    int classificationAttributeIndex = -1;
    synchronized (featureSet) {
      if (classificationAttributeName != null && featureSet.getFeatureProxyCount() > 0) {
        final IFeatureProxy feature = featureSet.getFeatureProxy(0);
        classificationAttributeIndex = feature.getAttributeIndex(classificationAttributeName);
      }
    }
    return classificationAttributeIndex;
  }

  /**
   * Each call asks the subclass for new renderers, so callers outside paint should keep the mapper
   * they get rather than rebuild it per feature.
   */
  public LegendClassGeometryRenderingMapper createRenderingMapper(IWorldGraphics worldGraphics) {
    final ILayerLegend legend = featureLayer.getLayerLegend();
    final IClassifiedLegend classifiedLegend = legend.getClassifiedLegend();
    final ILegendClass[] allClasses = GisClassificationUtilities.getAllLegendClasses(classifiedLegend);
    final IGeometryRenderer[] renderers = createGeometryRenderers(allClasses, worldGraphics);
    return new LegendClassGeometryRenderingMapper(allClasses, renderers);
  }
}
