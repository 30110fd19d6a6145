/*
 * Maps files to GIS file types and each type to the handler that opens it, and keeps the list of
 * filters offered in a file chooser. The constructor registers the built-in image, catalog, layer,
 * MML, project and shape types, and later addFileType and addChoosableFileFilter calls append to
 * the same collections. getFileType first checks whether the file is a companion of a shapefile.
 * Otherwise it matches the extension case-insensitively against the registered types in
 * registration order. isAccepted only tests that this lookup found a type.
 */
package de.gallanix.gis.gisterm.file.extension;

import de.gallanix.gis.gisterm.file.GisFileType;
import de.gallanix.gis.gisterm.file.GisFileTypeFilters;
import de.gallanix.gis.gisterm.file.open.handler.GeoReferencedImageOpenHandler;
import de.gallanix.gis.gisterm.file.open.handler.IGisFileOpenHandler;
import de.gallanix.gis.gisterm.file.open.handler.ImageCatalogOpenHandler;
import de.gallanix.gis.gisterm.file.open.handler.ImageOpenHandler;
import de.gallanix.gis.gisterm.file.open.handler.LayerOpenHandler;
import de.gallanix.gis.gisterm.file.open.handler.MmlOpenHandler;
import de.gallanix.gis.gisterm.file.open.handler.ProjectOpenHandler;
import de.gallanix.gis.gisterm.file.open.handler.ShapeFileOpenHandler;
import de.gallanix.gis.gisterm.io.IMapPersistenceConfiguration;

import gis.services.mml.MMLService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.filechooser.FileFilter;

import net.gallanix.commons.core.io.FileUtilities;

public class GisFileTypeRegistry implements IGisFileTypeProvider, IGisFileTypeRegistry {

  /**
   * Registration order matters: getFileTypeByExtension returns the first type whose extension
   * matches, so a later type with the same extension is never found through the extension.
   */
  private final List<GisFileType> allGisFileTypes = new ArrayList<GisFileType>();
  /**
   * Starts with the seven built-in filters, added by the instance initializer of an anonymous
   * ArrayList subclass; addChoosableFileFilter appends after them.
   */
  private final List<FileFilter> choosableFileFilters = new ArrayList<FileFilter>() {
    {
      add(GisFileTypeFilters.ALL_MAP_FILES_FILE_FILTER);
      add(GisFileTypeFilters.ALL_THEME_FILES_FILE_FILTER);
      add(GisFileTypeFilters.PROJECT_FILE_FILTER);
      add(GisFileTypeFilters.MML_FILE_FILTER);
      add(GisFileTypeFilters.LAYER_FILE_FILTER);
      add(GisFileTypeFilters.SHAPE_FILE_FILTER);
      add(GisFileTypeFilters.IMAGE_CATALOG_FILE_FILTER);
    }
  };
  private final Map<GisFileType, IGisFileOpenHandler> openHandlersByFileType = new HashMap<GisFileType, IGisFileOpenHandler>();

  public GisFileTypeRegistry(IMapPersistenceConfiguration configuration) {
    // One handler object is shared by the image types, another by the catalog types below.
    final GeoReferencedImageOpenHandler imageOpenHandler = new ImageOpenHandler(configuration.getImageReader());
    final GeoReferencedImageOpenHandler imageCatalogOpenHandler = new ImageCatalogOpenHandler(configuration.getImageReader());
    // DBF is registered with the catalog handler. A .dbf file that has a sibling .shp still resolves
    // to SHAPE_FILE through getFileType, so the shape handler opens it.
    addFileType(GisFileType.DBF_FILE, imageCatalogOpenHandler);
    addFileType(GisFileType.GIF_FILE, imageOpenHandler);
    addFileType(GisFileType.ICAT_FILE, imageCatalogOpenHandler);
    addFileType(GisFileType.JPEG_FILE, imageOpenHandler);
    addFileType(GisFileType.JPG_FILE, imageOpenHandler);
    addFileType(GisFileType.PNG_FILE, imageOpenHandler);
    addFileType(GisFileType.LAYER_FILE, new LayerOpenHandler());
    // The static persistence facade is read once, when the registry is built.
    addFileType(GisFileType.MML_FILE, new MmlOpenHandler(MMLService.persistenceFacade));
    addFileType(GisFileType.PROJECT_FILE, new ProjectOpenHandler(configuration));
    addFileType(GisFileType.SHAPE_FILE, new ShapeFileOpenHandler());
    addFileType(GisFileType.TIF_FILE, imageOpenHandler);
    addFileType(GisFileType.TIFF_FILE, imageOpenHandler);
  }
  
  @Override
  public GisFileType[] getAllFileTypes() {
    // Returns a new array in registration order; changing it does not change the registry.
    return allGisFileTypes.toArray(new GisFileType[allGisFileTypes.size()]);
  }

  @Override
  public GisFileType getFileType(File file) {
    // A .shx or .dbf file with a .shp of the same base name beside it counts as SHAPE_FILE, e.g.
    // roads.dbf next to roads.shp; otherwise the extension alone decides, and an unregistered
    // extension gives null.
    final boolean isShapeFileSibling = isShapeFileSibling(file);
    return isShapeFileSibling
      ? GisFileType.SHAPE_FILE
      : getFileTypeByExtension(FileUtilities.getExtension(file));
  }

  private boolean isShapeFileSibling(File file) {
    if (".shx".equalsIgnoreCase("." + FileUtilities.getExtension(file)) ||
        ".dbf".equalsIgnoreCase("." + FileUtilities.getExtension(file))) {
      // The sibling path is the absolute path with its extension replaced by .shp, e.g.
      // /data/roads.dbf becomes /data/roads.shp, and exists() checks it on the file system.
      final File shpFile = new File(de.gallanix.lib.io.FileUtilities.removeExtension(file.getAbsolutePath()) + ".shp");
      if (shpFile.exists()) {
        return true;
      }
    }
    return false;
  }

  private GisFileType getFileTypeByExtension(String extension) {
    for (int index = 0; index < allGisFileTypes.size(); index++) {
      GisFileType fileType = allGisFileTypes.get(index);
      // Every registered type must report a non-null extension, since it is the receiver of the
      // comparison.
      if (fileType.getExtension().equalsIgnoreCase(extension)) {
        return fileType;
      }
    }
    return null;
  }

  @Override
  public boolean isAccepted(File file) {
    return getFileType(file) != null;
  }

  @Override
  public IGisFileOpenHandler getOpenHandler(GisFileType gisFileType) {
    // Returns null for a type that was never registered.
    return openHandlersByFileType.get(gisFileType);
  }

  @Override
  public void addFileType(GisFileType fileType, IGisFileOpenHandler openHandler) {
    // Registering the same type twice lists it twice in getAllFileTypes, while the map keeps only
    // the newer handler.
    allGisFileTypes.add(fileType);
    openHandlersByFileType.put(fileType, openHandler);
  }

  @Override
  public FileFilter[] getChoosableFileFilters() {
    // Returns a new array, built-in filters first, then added ones in the order they were added.
    return choosableFileFilters.toArray(new FileFilter[choosableFileFilters.size()]);
  }

  @Override
  public void addChoosableFileFilter(FileFilter fileFilter) {
    choosableFileFilters.add(fileFilter);
  }
}
