/*
 * Opens an image file through the same catalog import call as the catalog handler, using the image
 * reader given at construction.
 */
package de.gallanix.gis.gisterm.file.open.handler;

import de.gallanix.gis.gisterm.file.open.context.IGisFileOpenContext;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.pro.actions.importing.ImportImageCatalogAction;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

import java.awt.Component;
import java.io.File;

public class ImageOpenHandler extends GeoReferencedImageOpenHandler {

  public ImageOpenHandler(IImageRepresentationReader imageReader) {
    super(imageReader);
  }

  /**
   * This body is identical to ImageCatalogOpenHandler.performOpen, so the file is also imported
   * via addImageCatalog. A change in one handler is not picked up by the other.
   */
  public ITheme[] performOpen(Component parentComponent, File file,
      IGisFileOpenContext openContext) {
    return ImportImageCatalogAction.addImageCatalog(parentComponent, file,
        openContext.getLayerMetaDataHints(), openContext.getThemeProcessor().getAdditionThemeModel(),
        getImageReader());
  }

}
