/*
 * Supplies the icon and label used for a theme in selection lists. The label is the theme's name,
 * and a single-layer theme borrows its layer's icon.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.processing;

import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gisterm.pro.map.theme.GenericLayerObjectUi;

import gis.gisterm.dialog.ThemeIconResources;
import gis.gisterm.gcore.GenericLayer;

import javax.swing.Icon;

import net.gallanix.commons.swing.ui.AbstractObjectUi;

public final class ThemeObjectUi extends AbstractObjectUi<ITheme> {

  @Override
  public Icon getIcon(final ITheme value) {
    final GenericLayer[] layers = value.getAllLayers();
    // With zero layers or several layers there is no single layer to stand for the theme, so the
    // generic layer icon is shown.
    if (layers.length == 1) {
      return new GenericLayerObjectUi<GenericLayer>().getIcon(layers[0]);
    }
    return ThemeIconResources.LAYER_ICON;
  }

  @Override
  public String getLabel(final ITheme value) {
    return value.getName();
  }
}
