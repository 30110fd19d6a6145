/*
 * Maps geometry types to Swing icons through one shared instance whose constructor fills the
 * lookup table once. getIcon first sends the types that GeometryTypeUtilities reports as
 * unsupported to the generic table icon. It then looks the type up in the table and throws
 * IllegalArgumentException for any type the constructor did not register.
 */
package de.gallanix.gis.gisterm.navigator;

import de.gallanix.gis.core.geometry.GeometryType;

import gis.gisterm.dialog.ThemeIconResources;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;

public class GeometryTypeIconProvider {

  private final static GeometryTypeIconProvider instance = new GeometryTypeIconProvider();

  private final Map<GeometryType, Icon> iconMap = new HashMap<GeometryType, Icon>();

  private GeometryTypeIconProvider() {
    addIcon(GeometryType.POINT, ThemeIconResources.TABLE_POINT_ICON);
    addIcon(GeometryType.LINE, ThemeIconResources.TABLE_LINE_ICON);
    addIcon(GeometryType.POLYGON, ThemeIconResources.TABLE_SURFACE_ICON);
    addIcon(GeometryType.RASTER, ThemeIconResources.TABLE_RASTER_ICON);
    addIcon(GeometryType.LINE_WEB_MAP, ThemeIconResources.WEB_LINE_ICON);
    addIcon(GeometryType.POINT_WEB_MAP, ThemeIconResources.WEB_POINT_ICON);
    addIcon(GeometryType.RASTER_WEB_MAP, ThemeIconResources.WEB_RASTER_ICON);
    addIcon(GeometryType.SURFACE_WEB_MAP, ThemeIconResources.WEB_SURFACE_ICON);
    addIcon(GeometryType.WEB_MAP_SERVICE, ThemeIconResources.WMS_ICON);
  }

  private void addIcon(GeometryType type, Icon icon) {
    iconMap.put(type, icon);
  }

  public Icon getIcon(GeometryType geometryType) {
    // This check runs before the map lookup so that COMPLEX, TEXT and NONE get the generic icon
    // instead of the exception below.
    if (GeometryTypeUtilities.isUnsupportedGeometryType(geometryType)) {
      return ThemeIconResources.TABLE_ICON;
    }

    // The containsKey check makes an unregistered type fail loudly instead of returning a null
    // icon.
    if (!iconMap.containsKey(geometryType)) {
      throw new IllegalArgumentException("Unknown theme type " + geometryType);
    }

    return iconMap.get(geometryType);
  }

  public static GeometryTypeIconProvider getInstance() {
    return instance;
  }

}
