/*
 * Opens a file as an image catalog. The file goes to ImportImageCatalogAction.addImageCatalog
 * together with the context's layer metadata hints, its theme processor's addition theme model and
 * the inherited image reader, and the themes from that call are returned.
 */
package de.gallanix.gis.gisterm.file.open.handler;

import de.gallanix.gis.gisterm.file.open.context.IGisFileOpenContext;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.pro.actions.importing.ImportImageCatalogAction;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

import java.awt.Component;
import java.io.File;

public class ImageCatalogOpenHandler extends GeoReferencedImageOpenHandler {

  public ImageCatalogOpenHandler(IImageRepresentationReader imageReader) {
    super(imageReader);
  }

  /**
   * The image reader is the one passed to this handler's constructor and kept by the superclass.
   * The open context must supply a theme processor, since its addition theme model is read on
   * every call.
   */
  public ITheme[] performOpen(Component parentComponent, File file,
      IGisFileOpenContext openContext) {
    return ImportImageCatalogAction.addImageCatalog(parentComponent, file,
        openContext.getLayerMetaDataHints(), openContext.getThemeProcessor().getAdditionThemeModel(),
        getImageReader());
  }
}
