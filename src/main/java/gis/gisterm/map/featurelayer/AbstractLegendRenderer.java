/*
 * Base for legend renderers that gives subclasses one shared step for adding label attribute texts
 * to a legend being built.
 */
package gis.gisterm.map.featurelayer;

import de.gallanix.gis.gisterm.map.layer.feature.label.FeatureLabelMode;
import de.gallanix.lib.gui.text.IColoredText;

import gis.gisterm.map.featurelayer.legend.IClassifiedLegend;
import gis.gisterm.map.legend.ILegendRenderer;
import gis.gisterm.map.legend.LegendLayerBuilder;

public abstract class AbstractLegendRenderer implements ILegendRenderer {
  protected final void drawLabelAttributes(LegendLayerBuilder legendBuilder,
      IClassifiedLegend legend, IColoredText[] labelAttributeTexts, FeatureLabelMode labelMode) {
    boolean isVisible = legend.getLabelStyle().isVisible();
    // Nothing is added when the label mode is NONE, when the legend's label style is hidden, or
    // when the text array is null.
    if (labelMode != FeatureLabelMode.NONE && isVisible && (labelAttributeTexts != null)) {
      // The texts are walked from last to first, so for [a, b, c] the builder receives c, then b,
      // then a.
      for (int i = labelAttributeTexts.length - 1; i >= 0; i--) {
        legendBuilder.addLabel(labelAttributeTexts[i]);
      }
    }
  }
}
