/*
 * Implements the layer add strategy by wrapping each added layer in a new LayerTheme and appending
 * it to a list the caller supplies and reads afterwards.
 */
package gis.services.persistence.layer.xml.load;

import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;

import gis.gisterm.gcore.GenericLayer;

import java.util.List;

public class ThemeToListAddStrategy implements ILayerAddStrategy {
  private final List<ITheme> themeList;

  public ThemeToListAddStrategy(List<ITheme> themeList) {
    this.themeList = themeList;
  }

  @Override
  public void addLayer(GenericLayer layer) {
    themeList.add(new LayerTheme(layer));
  }
}
