/*
 * Collects the scale ranges of a theme's layers by visiting the theme: a group theme yields one
 * range per layer, in the order getAllLayers returns them, and a layer theme yields a one-element
 * array.
 */
package de.gallanix.gis.gisterm.pro.basic;

import de.gallanix.gis.gisterm.map.scale.IScaleRange;
import de.gallanix.gis.gisterm.map.theme.GroupTheme;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeVisitor;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;

import gis.gisterm.gcore.GenericLayer;

public class ThemeScaleUtilities {

  public static IScaleRange[] getScaleRanges(ITheme theme) {
    // A one-element array lets the anonymous visitor store its result, since it can only use final
    // locals; if accept calls neither visit method, the method returns null.
    final IScaleRange[][] scaleRanges = new IScaleRange[1][];
    theme.accept(new IThemeVisitor() {
      public void visitGroupTheme(GroupTheme groupTheme) {
        GenericLayer[] layers = groupTheme.getAllLayers();
        scaleRanges[0] = new IScaleRange[layers.length];
        for (int i = 0; i < layers.length; i++) {
          scaleRanges[0][i] = layers[i].getScaleRange();
        }
      }

      public void visitLayerTheme(LayerTheme layerTheme) {
        scaleRanges[0] = new IScaleRange[]{layerTheme.getLayer().getScaleRange()};
      }
    });
    return scaleRanges[0];
  }

}
