/*
 * Provides shared icons for themes in the GIS terminal and picks one for a feature type or a GIS
 * file type. All icons are loaded once, when the class is first used, from the application's
 * resource bundle. getIconFor prefers an icon for the file type found through the feature type's
 * geometry metadata and owning schema, and otherwise falls back to an icon for the geometry type.
 * getFileTypeIcon maps unsupported file types to the plain table icon and looks up all other types
 * in a fixed map.
 */
package gis.gisterm.dialog;

import de.gallanix.gis.gisterm.file.GisFileType;
import de.gallanix.gis.gisterm.navigator.GeometryTypeIconProvider;
import de.gallanix.lib.resources.IResources;

import gis.gisterm.GIStermResources;
import gis.gistermserver.abstraction.FeatureType;
import gis.spatialadapter.adapters.jdbcrips.geometry.IGeometryAttributeMetaData;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;

public class ThemeIcons {

  /**
   * Static fields are initialised in textual order, so this must stay above the icon fields that
   * read it.
   */
  private static final IResources resources = GIStermResources.getInstance();

  public static final Icon TABLE_POINT_ICON = ThemeIcons.resources.getImageIcon("tree/table_point.gif");
  public static final Icon TABLE_LINE_ICON = ThemeIcons.resources.getImageIcon("tree/table_line.gif");
  public static final Icon TABLE_SURFACE_ICON = ThemeIcons.resources.getImageIcon("tree/table_face.gif");
  public static final Icon TABLE_RASTER_ICON = ThemeIcons.resources.getImageIcon("tree/table_raster.gif");
  public static final Icon MML_ICON = ThemeIcons.resources.getImageIcon("mml.gif");
  public static final Icon LAYER_ICON = ThemeIcons.resources.getImageIcon("geometry/face.gif");
  public static final Icon CHART_ICON = ThemeIcons.resources.getImageIcon("chart.gif");
  /**
   * Shares the raster table icon instance rather than loading a separate image.
   */
  public static final Icon TIF_IMAGE_ICON = ThemeIcons.TABLE_RASTER_ICON;
  public static final Icon LML_ICON = ThemeIcons.resources.getImageIcon("tree/lml.gif");
  public static final Icon WMS_ICON = GIStermResources.getInstance().getImageIcon("tree/web_service.gif");
  public static final Icon WEB_SURFACE_ICON = GIStermResources.getInstance().getImageIcon("tree/web_surface.gif");
  public static final Icon WEB_RASTER_ICON = GIStermResources.getInstance().getImageIcon("tree/web_raster.gif");
  public static final Icon WEB_POINT_ICON = GIStermResources.getInstance().getImageIcon("tree/web_point.gif");
  public static final Icon WEB_LINE_ICON = GIStermResources.getInstance().getImageIcon("tree/web_line.gif");
  public static final Icon TABLE_ICON = GIStermResources.getInstance().getImageIcon("tree/table.gif");

  /**
   * Only static members exist, so instances are never needed.
   */
  private ThemeIcons() {
    // Nothing to do ...
  }

  /**
   * featureType must not be null, because its metadata is read before any check.
   */
  public static Icon getIconFor(final FeatureType featureType) {
    final IGeometryAttributeMetaData geometryAttributeMetaData = featureType.getGeometryAttributeMetaData();
    if (geometryAttributeMetaData == null) {
      return GeometryTypeIconProvider.getInstance().getIcon(featureType.getOverallGeometryType());
    }
    else {
      // Needs an owner schema that is not null; a null file type leads to the geometry-type
      // fallback below.
      final GisFileType fileType = geometryAttributeMetaData.getGisFileType(featureType.getOwnerSchema().getGisFileTypeProvider());
      if (fileType != null) {
        return getFileTypeIcon(fileType);
      }
      else {
        return GeometryTypeIconProvider.getInstance().getIcon(geometryAttributeMetaData.getGeometryType());
      }
    }
  }

  public static Icon getFileTypeIcon(final GisFileType fileType) {
    // Unsupported types are checked before the map, so they get the table icon even if the map
    // also lists them.
    if (FeatureTypeUtilities.isUnsupportedFileType(fileType)) {
      return ThemeIcons.TABLE_ICON;
    }
    else {
      return ICON_BY_GIS_FILE_TYPE.get(fileType);
    }
  }

  /**
   * Filled in an anonymous subclass's instance initialiser. It must stay declared after the icon
   * fields, which are set by then; declared earlier, it would store null values. Types missing
   * from the map make getFileTypeIcon return null.
   */
  private static final Map<GisFileType, Icon> ICON_BY_GIS_FILE_TYPE = new HashMap<GisFileType, Icon>() {
    {
      put(GisFileType.DBF_FILE, ThemeIcons.TABLE_RASTER_ICON);
      put(GisFileType.GIF_FILE, ThemeIcons.TABLE_RASTER_ICON);
      put(GisFileType.ICAT_FILE, ThemeIcons.TABLE_RASTER_ICON);
      put(GisFileType.JPEG_FILE, ThemeIcons.TABLE_RASTER_ICON);
      put(GisFileType.JPG_FILE, ThemeIcons.TABLE_RASTER_ICON);
      put(GisFileType.LAYER_FILE, ThemeIcons.LAYER_ICON);
      put(GisFileType.MML_FILE, ThemeIcons.MML_ICON);
      put(GisFileType.PROJECT_FILE, ThemeIcons.MML_ICON);
      put(GisFileType.TIF_FILE, ThemeIcons.TABLE_RASTER_ICON);
      put(GisFileType.TIFF_FILE, ThemeIcons.TABLE_RASTER_ICON);
    }
  };
}
