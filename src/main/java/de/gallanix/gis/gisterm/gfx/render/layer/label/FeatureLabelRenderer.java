/*
 * Paints the feature labels of one layer. paint builds a DefaultRenderingHandler from the layer's
 * label configuration and passes it to renderLabels. renderLabels checks the layer-wide
 * preconditions and creates one LabelRenderer with fonts, scaling, anchor and rotation provider.
 * It then walks the feature set under its lock and renders each feature that passes the visibility
 * strategy and legend visibility, and, in SELECTED mode, the selected-id check. A label starts at
 * the feature's label position, moved by any per-feature offset, and the configured offset is
 * passed on separately.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.label;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.core.offset.WorldOffset;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.label.FeatureLabelMode;
import de.gallanix.gis.gisterm.map.layer.feature.label.IFeatureLabelConfiguration;
import de.gallanix.gis.gisterm.map.layer.feature.label.LabelAttribute;

import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.FeatureProxySet;

import java.awt.Font;

import net.gallanix.commons.core.util.Ensure;

public final class FeatureLabelRenderer {

  private final FeatureLayer featureLayer;
  private final ILabelVisibilityStrategy labelVisibilityStrategy;
  private final String nullValueDisplayText;

  public FeatureLabelRenderer(FeatureLayer featureLayer, String nullValueDisplayText,
                              ILabelVisibilityStrategy labelVisibilityStrategy) {
    Ensure.ensureArgumentNotNull(featureLayer);
    this.featureLayer = featureLayer;
    this.nullValueDisplayText = nullValueDisplayText;
    this.labelVisibilityStrategy = labelVisibilityStrategy;
  }



  /**
   * Labels are drawn only if the mode is not NONE, at least one label attribute exists, and the
   * layer has at least one feature.
   */
  public static boolean isLabelsToBePainted(FeatureLayer featureLayer) {
    if (featureLayer.getFeatureLabelMode() == FeatureLabelMode.NONE) {
      return false;
    }
    IFeatureLabelConfiguration properties = featureLayer.getLabelConfiguration();
    final LabelAttribute[] labelAttributes = properties.getLabelAttributeItems();
    return labelAttributes.length > 0 && featureLayer.getFeatureProxySet().getFeatureProxyCount() > 0;
  }

  public final void paint(IWorldGraphics worldGraphics) {
    IFeatureLabelConfiguration properties = featureLayer.getLabelConfiguration();
    renderLabels(worldGraphics, new DefaultRenderingHandler(properties.isOutlineEnabled(),
        properties.getBackgroundColor(), properties.getForegroundColor(), properties.isCoordinateLineVisible(),
        properties.getCoordinateLineProperties()));
  }

  /**
   * One LabelRenderer serves the whole pass, so fonts and the rotation provider are built once.
   */
  public final void renderLabels(IWorldGraphics worldGraphics, IFeatureLabelRenderingHandler handler) {
    if (!isLabelsToBePainted(featureLayer)) {
      return;
    }
    final LabelRenderer renderer = createLabelRenderer(worldGraphics);
    final FeatureProxySet featureProxySet = featureLayer.getFeatureProxySet();
    synchronized (featureProxySet) {
      for (int index = 0; index < featureProxySet.getFeatureProxyCount(); index++) {
        IFeatureProxy feature = featureLayer.getFeatureProxySet().getFeatureProxy(index);
        renderLabelIfShallBeRendered(feature, renderer, handler);
      }
    }
  }

  /**
   * Renders one label with no checks at all: neither isLabelsToBePainted nor shallBeRendered
   * applies, and a new LabelRenderer is built on every call.
   */
  public void renderLabel(IWorldGraphics worldGraphics, IFeatureProxy featureProxy, IFeatureLabelRenderingHandler handler){
    final LabelRenderer renderer = createLabelRenderer(worldGraphics);
    renderLabel(featureProxy, renderer, handler);
  }
  
  private LabelRenderer createLabelRenderer(IWorldGraphics worldGraphics) {
    IFeatureLabelConfiguration properties = featureLayer.getLabelConfiguration();
    Font[] font = FeatureLabelUtilities.getFonts(properties.getLabelAttributeItems());
    return new LabelRenderer(worldGraphics, properties.isScaled(), font,
        properties.getReferenceScale(), properties.getAnchorEnum(), new DefaultFeatureLabelRotationProvider(properties.getLabelRotationProperties()));
  }

  private void renderLabelIfShallBeRendered(IFeatureProxy feature, LabelRenderer renderer,
                                            IFeatureLabelRenderingHandler handler) {
    if (shallBeRendered(feature)) {
      renderLabel(feature, renderer, handler);
    }
  }

  /**
   * In SELECTED mode a feature whose id is not selected is skipped. In every other mode the id
   * check is bypassed, leaving only the strategy and the legend visibility.
   */
  private boolean shallBeRendered(IFeatureProxy feature) {
    return labelVisibilityStrategy.isLabelRendered(feature) && featureLayer.getLayerLegend().getClassifiedLegend().isVisible(feature) 
        && (featureLayer.getFeatureLabelMode() != FeatureLabelMode.SELECTED || featureLayer.getLabelConfiguration().isSelectedId(feature.getId()));
  }

  private void renderLabel(IFeatureProxy feature, LabelRenderer renderer,
                           IFeatureLabelRenderingHandler handler) {
    Point featurePosition = feature.getLabelPosition();
    // The per-feature offset is looked up by feature id; null means the label was not moved.
    WorldOffset offset = featureLayer.getFeatureLabelOffsetModel().getOffset(feature.getId());
    Point defaultPosition;
    if (offset != null) {
      defaultPosition = offset.getMovedPoint(featurePosition);
    }
    else {
      defaultPosition = featurePosition;
    }
    IFeatureLabelConfiguration properties = featureLayer.getLabelConfiguration();
    WorldOffset configuredOffset = properties.getOffset();
    // Attribute values that are null are shown as nullValueDisplayText.
    String[] labels =
        FeatureLabelUtilities.getLabels(feature, properties.getLabelAttributeItems(), nullValueDisplayText);
    renderer.render(handler, feature, defaultPosition, configuredOffset, feature.getGeometry(), labels);
  }

}
