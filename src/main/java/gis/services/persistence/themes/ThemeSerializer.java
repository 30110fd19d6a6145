/*
 * Writes a single theme under the given parent by visiting it. A layer theme becomes one layer
 * element written straight under the parent through LayerSerializer, with its layer cast to
 * GenericLegendLayer. A group theme is passed to GroupThemeSerializer, which writes a "layerGroup"
 * element or nothing if none of its layers are serializable.
 */
package gis.services.persistence.themes;

import de.gallanix.gis.gisterm.map.theme.GroupTheme;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeVisitor;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;

import gis.gisterm.map.GenericLegendLayer;
import gis.services.persistence.layer.xml.save.IMapSaveContext;
import gis.services.persistence.layer.xml.save.LayerSerializer;

import org.dom4j.Element;

public class ThemeSerializer {

  public static void serialize(ITheme theme, final Element parent, final IMapSaveContext options) {
    theme.accept(new IThemeVisitor() {
      @Override
      public void visitLayerTheme(LayerTheme visitedTheme) {
        GenericLegendLayer legendLayer = (GenericLegendLayer) visitedTheme
            .getLayer();
        final LayerSerializer serializer = new LayerSerializer(legendLayer, options);
        serializer.serialize(parent);
      }
  
      @Override
      public void visitGroupTheme(GroupTheme visitedTheme) {
        new GroupThemeSerializer(visitedTheme, options).serialize(parent);
      }
    });
  }

}
