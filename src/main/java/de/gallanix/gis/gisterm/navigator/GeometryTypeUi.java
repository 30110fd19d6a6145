/*
 * Singleton that maps each registered geometry type to the icon shown for it in the navigator
 * tree. The instance is created eagerly when the class initializes. Its icon table is filled once
 * in the private constructor and is only read afterwards. A lookup for a type that was never
 * registered throws instead of returning null.
 */
package de.gallanix.gis.gisterm.navigator;

import de.gallanix.gis.gisterm.geometry.GeometryTypeEnum;

import gis.gisterm.GIStermResources;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;

import net.gallanix.commons.swing.image.IImageProvider;

/**
 * Die Klasse GeometryTypeUi ordnet jedem Geometriumtyp ein Icon zu.
 */
public class GeometryTypeUi {

  private final static GeometryTypeUi instance = new GeometryTypeUi();

  /**
   * Keyed by GeometryTypeEnum with Icon values, and written only during construction.
   */
  private final Map iconMap = new HashMap();

  private GeometryTypeUi() {

    //Standard erzeugen
    IImageProvider imageProvider = GIStermResources.getInstance();
    // Complex, text and no-geometry types all share this single table icon instance.
    Icon stdIcon = imageProvider.getImageIcon("tree/table.gif");
    addIcon(GeometryTypeEnum.COMPLEX, stdIcon);
    addIcon(GeometryTypeEnum.TEXT, stdIcon);
    addIcon(GeometryTypeEnum.NONE, stdIcon);

    //Standard-Geometrien einlesen
    addIcon(GeometryTypeEnum.POINT, imageProvider.getImageIcon("tree/table_point.gif"));
    addIcon(GeometryTypeEnum.LINE, imageProvider.getImageIcon("tree/table_line.gif"));
    addIcon(GeometryTypeEnum.SURFACE, imageProvider.getImageIcon("tree/table_face.gif"));
    addIcon(GeometryTypeEnum.RASTER, imageProvider.getImageIcon("tree/table_raster.gif"));

    //Web-Geometrien einlesen
    addIcon(GeometryTypeEnum.LINE_WEB_MAP, imageProvider.getImageIcon("tree/web_line.gif"));
    addIcon(GeometryTypeEnum.POINT_WEB_MAP, imageProvider.getImageIcon("tree/web_point.gif"));
    addIcon(GeometryTypeEnum.RASTER_WEB_MAP, imageProvider.getImageIcon("tree/web_raster.gif"));
    addIcon(GeometryTypeEnum.SURFACE_WEB_MAP, imageProvider.getImageIcon("tree/web_surface.gif"));
    addIcon(GeometryTypeEnum.WEB_MAP_SERVICE, imageProvider.getImageIcon("tree/web_service.gif"));
  }

  private void addIcon(GeometryTypeEnum type, Icon icon) {
    iconMap.put(type, icon);
  }

  public Icon getIcon(GeometryTypeEnum type) {
    // The check tests registration rather than the value, so a type registered with a null icon
    // returns null instead of throwing.
    if (!iconMap.containsKey(type)) {
      throw new IllegalArgumentException("Unknown theme type " + type);
    }
    return (Icon) iconMap.get(type);
  }

  public static GeometryTypeUi getInstance() {
    return instance;
  }

}
