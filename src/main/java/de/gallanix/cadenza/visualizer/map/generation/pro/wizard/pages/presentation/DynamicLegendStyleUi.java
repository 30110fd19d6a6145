/*
 * Gives each DynamicLegendStyle constant its German display label.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.presentation;

import de.gallanix.gis.gisterm.map.layer.feature.classification.DynamicLegendStyle;

import net.gallanix.commons.swing.ui.AbstractObjectUi;

/** Represents a {@link DynamicLegendStyle} object with a textual user interface. */
public class DynamicLegendStyleUi extends AbstractObjectUi<DynamicLegendStyle> {

  @Override
  public String getLabel(DynamicLegendStyle value) {
    switch (value) {
      case NORMAL:
        return "Deckend";
      case SEMI_TRANSPARENT:
        return "Halbtransparent";
      case SHADED:
        return "Schattiert";
      default:
        // Reached only by a constant not handled above.
        throw new UnsupportedOperationException("Unknown value: " + value);
    }
  }

}
