/*
 * Builds the legend renderable for a feature layer, choosing between a simple single-symbol
 * renderer and a classified renderer. The choice depends on the given legend classes and on the
 * layer legend's classification type. Both paths build label attribute texts from the layer's
 * label and attribute configuration, and pass the layer's label mode along.
 */
package gis.gisterm.map.featurelayer;

import de.gallanix.lib.gui.text.IColoredText;

import gis.gisterm.dialog.FeatureLayerAttributeUtilities;
import gis.gisterm.gcore.GraphicsContext;
import gis.gisterm.gcore.ILegendRenderable;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.featurelayer.legend.IClassifiedLegend;
import gis.gisterm.map.featurelayer.legend.ILayerLegend;
import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;
import gis.gisterm.map.legend.ILegendMapProperties;
import gis.gistermserver.abstraction.legend.ClassificationType;

import net.gallanix.commons.core.util.Ensure;

public class FeatureLegendLayerBuilder {

  private final FeatureLayer featureLayer;
  private final ILegendClass[] legendClasses;
  private final ILegendMapProperties properties;

  public FeatureLegendLayerBuilder(FeatureLayer featureLayer, ILegendClass[] legendClasses,
      ILegendMapProperties properties) {
    // Only the layer is checked for null; legendClasses is dereferenced when the legend is built,
    // and properties may be null.
    Ensure.ensureArgumentNotNull(featureLayer);
    this.featureLayer = featureLayer;
    this.legendClasses = legendClasses;
    this.properties = properties;
  }

  public ILegendRenderable createLegendLayer() {
    return isSingleSymbolLegend() ? createSimpleSingleSymbolLegend()
        : createUniqueOrClassifiedLegend();
  }

  private ILegendRenderable createSimpleSingleSymbolLegend() {
    // Uses the single class's graphics context for the layer's geometry type; this path runs only
    // when there is exactly one class.
    GraphicsContext gc = this.legendClasses[0].getGraphicsContext(featureLayer.getGeometryType());
    IColoredText[] labelPrintNames = FeatureLayerAttributeUtilities
        .getLabelAttributeTexts(featureLayer.getLabelConfiguration(),
            featureLayer.getAttributeConfiguration());
    SimpleLegendRenderer printer = new SimpleLegendRenderer(gc, featureLayer.getGeometryType(),
        getLegend(), labelPrintNames, featureLayer.getLabelConfiguration().getLabelMode());
    return printer.createLegendLayer();
  }

  private ILegendRenderable createUniqueOrClassifiedLegend() {
    IColoredText[] labelPrintNames = FeatureLayerAttributeUtilities
        .getLabelAttributeTexts(featureLayer.getLabelConfiguration(),
            featureLayer.getAttributeConfiguration());
    // Null legend map properties are accepted here and mean no world box filter and no empty
    // unclassified class.
    final IFeatureLayerClassificationRenderProperties renderProperties = new FeatureLayerClassificationRenderProperties(featureLayer, properties);
    FeatureLayerClassifiedLegendRenderer printer = new FeatureLayerClassifiedLegendRenderer(
        featureLayer, getLegend().getClassifiedLegend(), getLegend().getLegendTexts(),
        labelPrintNames, featureLayer.getLabelConfiguration().getLabelMode(), renderProperties);
    return printer.createLegendLayer();
  }

  private ILayerLegend getLegend() {
    return featureLayer.getLayerLegend();
  }

  private boolean isSingleSymbolLegend() {
    IClassifiedLegend classifiedLegend = featureLayer.getLayerLegend().getClassifiedLegend();
    // One class is not enough by itself: one class with any classification type other than NONE
    // still takes the classified renderer.
    return this.legendClasses.length == 1
        && classifiedLegend.getClassificationType().equals(ClassificationType.NONE);
  }
}
