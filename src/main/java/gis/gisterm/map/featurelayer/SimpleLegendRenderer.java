/*
 * Builds a legend layer for a feature layer from a graphics context, geometry type, layer legend,
 * label attribute texts and label mode. All inputs are fixed at construction. createLegendLayer
 * runs the inherited drawLabelAttributes, then padding, then a geometry-specific legend group, and
 * wraps the result in a LayerRenderable.
 */
package gis.gisterm.map.featurelayer;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.map.layer.feature.label.FeatureLabelMode;
import de.gallanix.lib.gui.text.IColoredText;

import gis.gisterm.gcore.GraphicsContext;
import gis.gisterm.gcore.ILegendRenderable;
import gis.gisterm.gcore.LayerRenderable;
import gis.gisterm.map.featurelayer.legend.ILayerLegend;
import gis.gisterm.map.legend.LegendLayerBuilder;
import gis.gisterm.map.legend.StandardLegendFactory;

public class SimpleLegendRenderer extends AbstractLegendRenderer {

  private final GraphicsContext gc;
  private final GeometryType geometryType;
  private final ILayerLegend legend;
  private final IColoredText[] labelAttributeTexts;
  private final FeatureLabelMode labelMode;

  public SimpleLegendRenderer(GraphicsContext gc, GeometryType geometryType, ILayerLegend legend,
                              IColoredText[] labelAttributeTexts, FeatureLabelMode labelMode) {
    this.gc = gc;
    this.geometryType = geometryType;
    this.legend = legend;
    this.labelAttributeTexts = labelAttributeTexts;
    this.labelMode = labelMode;
  }

  @Override
  public ILegendRenderable createLegendLayer() {
    // Order matters: the label attribute entries go into the builder first, so they come before
    // the padding and the geometry group.
    final LegendLayerBuilder builder = new LegendLayerBuilder();
    drawLabelAttributes(builder, legend.getClassifiedLegend(), labelAttributeTexts, labelMode);
    builder.addPadding(1);
    builder.addPrimitive(StandardLegendFactory.createLegendGroup(gc, geometryType));
    return new LayerRenderable(builder.createLegendLayer());
  }
}
