/*
 * Icons for theme and navigator entries, loaded once from GisTermIcons when the class is
 * initialised. getIconFor follows the same precedence as
 * FeatureTypeUtilities.isUnsupportedFeatureType. Without metadata it uses the overall geometry
 * type, a resolved file type comes next, and otherwise it uses the metadata's geometry type.
 * Unsupported file types get the plain table icon, and file types missing from the map give null.
 */
package gis.gisterm.dialog;

import de.gallanix.cadenza.pro.view.template.TemplateTypeIconResources;
import de.gallanix.gis.gisterm.file.GisFileType;
import de.gallanix.gis.gisterm.navigator.GeometryTypeIconProvider;

import gis.gisterm.GisTermIcons;
import gis.gistermserver.abstraction.FeatureType;
import gis.spatialadapter.adapters.jdbcrips.geometry.IGeometryAttributeMetaData;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;

import net.gallanix.commons.swing.image.IImageProvider;
import net.gallanix.commons.swing.resources.IIconResources;

public class ThemeIconResources implements IIconResources {

  /**
   * Must stay above the icon constants, because static initialisers run in source order; moved
   * below them, the provider would still be null when the icons load.
   */
  private static final IImageProvider imageProvider = GisTermIcons.getInstance();

  public final static Icon TABLE_POINT_ICON = imageProvider.getImageIcon("tree/table_point.gif"); //$NON-NLS-1$
  public final static Icon TABLE_LINE_ICON = imageProvider.getImageIcon("tree/table_line.gif"); //$NON-NLS-1$
  public final static Icon TABLE_SURFACE_ICON = imageProvider.getImageIcon("tree/table_face.gif"); //$NON-NLS-1$
  public final static Icon TABLE_RASTER_ICON = imageProvider.getImageIcon("tree/table_raster.gif"); //$NON-NLS-1$
  public final static Icon MML_ICON = imageProvider.getImageIcon("mml.gif"); //$NON-NLS-1$
  public final static Icon LAYER_ICON = imageProvider.getImageIcon("geometry/face.gif"); //$NON-NLS-1$

  /**
   * Aliases that reuse existing icon instances rather than loading new images.
   */
  public final static Icon CHART_ICON = TemplateTypeIconResources.CHART_ICON;
  public final static Icon TIF_IMAGE_ICON = TABLE_RASTER_ICON;

  public final static Icon LML_ICON = imageProvider.getImageIcon("tree/lml.gif");
  public final static Icon WMS_ICON = imageProvider.getImageIcon("tree/web_service.gif");
  public final static Icon WEB_SURFACE_ICON = imageProvider.getImageIcon("tree/web_surface.gif");
  public final static Icon WEB_RASTER_ICON = imageProvider.getImageIcon("tree/web_raster.gif");
  public final static Icon WEB_POINT_ICON = imageProvider.getImageIcon("tree/web_point.gif");
  public final static Icon WEB_LINE_ICON = imageProvider.getImageIcon("tree/web_line.gif");
  public final static Icon TABLE_ICON = imageProvider.getImageIcon("tree/table.gif"); //$NON-NLS-1$

  /**
   * Only static members are used, so no instance is ever created.
   */
  private ThemeIconResources() {}

  /**
   * Raster image formats and DBF share the raster table icon, while MML and project files share
   * the MML icon. Layer files get the layer icon.
   */
  private static final Map<GisFileType, Icon> ICON_BY_GIS_FILE_TYPE = new HashMap<GisFileType, Icon>() {
    {
      put(GisFileType.DBF_FILE, TABLE_RASTER_ICON);
      put(GisFileType.GIF_FILE, TABLE_RASTER_ICON);
      put(GisFileType.ICAT_FILE, TABLE_RASTER_ICON);
      put(GisFileType.JPEG_FILE, TABLE_RASTER_ICON);
      put(GisFileType.JPG_FILE, TABLE_RASTER_ICON);
      put(GisFileType.LAYER_FILE, LAYER_ICON);
      put(GisFileType.MML_FILE, MML_ICON);
      put(GisFileType.PROJECT_FILE, MML_ICON);
      put(GisFileType.TIF_FILE, TABLE_RASTER_ICON);
      put(GisFileType.TIFF_FILE, TABLE_RASTER_ICON);
    }
  };

  public static Icon getIconFor(FeatureType featureType) {
    IGeometryAttributeMetaData geometryAttributeMetaData = featureType.getGeometryAttributeMetaData();
    if (geometryAttributeMetaData == null) {
      return GeometryTypeIconProvider.getInstance().getIcon(featureType.getOverallGeometryType());
    }
    // A resolved file type wins, even when the map has no icon for it and the result is null.
    GisFileType fileType = geometryAttributeMetaData.getGisFileType(featureType.getOwnerSchema().getGisFileTypeProvider());
    if (fileType != null) {
      return getFileTypeIcon(fileType);
    }
    return GeometryTypeIconProvider.getInstance().getIcon(geometryAttributeMetaData.getGeometryType());
  }

  public static Icon getFileTypeIcon(GisFileType fileType) {
    // Checked before the map lookup, so shape files get TABLE_ICON even though the map has no
    // entry for them.
    if (FeatureTypeUtilities.isUnsupportedFileType(fileType)) {
      return TABLE_ICON;
    }
    return ICON_BY_GIS_FILE_TYPE.get(fileType);
  }

}
