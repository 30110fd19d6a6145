package de.gallanix.gis.gisterm.pro.map.layer.legendpart;

import de.gallanix.gis.gisterm.map.theme.ITheme;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.GenericLegendLayer;
import gis.gisterm.map.legend.ILegendMapProperties;
import gis.gisterm.map.legend.ILegendPart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LegendPartUtilities {

  /**
   * Only GenericLegendLayer instances contribute; other layers are skipped.
   */
  public static ILegendPart[] getAllLegendParts(ITheme theme, ILegendMapProperties properties) {
    GenericLayer[] layers = theme.getAllLayers();
    List<ILegendPart> legendParts = new ArrayList<ILegendPart>();
    for (int i = 0; i < layers.length; i++) {
      if (layers[i] instanceof GenericLegendLayer) {
        // A layer is kept when its scale range holds the current scale. A NaN scale or no
        // properties turn the filter off, so every legend layer is included.
        if (properties == null || Double.isNaN(properties.getLogicalScale())
            || layers[i].getScaleRange().contains(properties.getLogicalScale())) {
          legendParts.addAll(Arrays.asList(((GenericLegendLayer)layers[i]).createLegendParts(properties)));
        }

      }
    }
    return legendParts.toArray(new ILegendPart[legendParts.size()]);
  }
}
