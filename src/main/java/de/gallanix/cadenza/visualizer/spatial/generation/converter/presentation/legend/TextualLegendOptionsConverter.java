/*
 * Writes the textual parts of the legend onto a layer: the layer name, the title and footer with
 * their visibility, and the visibility of the classified legend's labels. Theme name, title and
 * footer text are each passed through the text-variable converter first.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.converter.presentation.legend;

import de.gallanix.cadenza.visualizer.spatial.generation.model.presentation.TextualLegendOptions;

import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.legend.ILegendTexts;

import net.gallanix.commons.core.string.IStringConverter;
import net.gallanix.commons.core.util.Ensure;

public class TextualLegendOptionsConverter {
  private final TextualLegendOptions options;
  private final IStringConverter textVariableConverter;

  public TextualLegendOptionsConverter(
      IStringConverter textVariableConverter,
      TextualLegendOptions options) {
    Ensure.ensureArgumentNotNull(textVariableConverter);
    Ensure.ensureArgumentNotNull(options);
    this.textVariableConverter = textVariableConverter;
    this.options = options;
  }

  public void convertTo(FeatureLayer layer, String suffixName) {
    // The converted theme name comes first and the suffix is appended: "Rivers" + " (2)" gives
    // "Rivers (2)". A null suffix is appended as the text "null".
    layer.setName(textVariableConverter.convert(options.getThemeName()) + suffixName);
    ILegendTexts legendTexts = layer.getLayerLegend().getLegendTexts();
    // Visibility and text are set independently, so a hidden title or footer still receives its
    // converted text.
    legendTexts.getTitle().setVisible(options.isTitleVisible());
    legendTexts.getTitle().setText(textVariableConverter.convert(options.getTitleText()));
    legendTexts.getFooter().setVisible(options.isFooterVisible());
    legendTexts.getFooter().setText(textVariableConverter.convert(options.getFooterText()));
    layer.getLayerLegend().getClassifiedLegend().getLabelStyle().setVisible(
        options.isLabelAttributesVisible());
  }
}
