/*
 * Supplies what the map designer dialogs need: print formats, a file selection context and the
 * offered image resolutions, whose first entry the PDF page manager uses as its default.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.context;

import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.file.IMapDesignerFileSelectionContext;
import de.gallanix.gis.gisterm.mapdesigner.pro.module.IMapDesignerPrintFormats;
import de.gallanix.lib.image.ImageResolution;

public interface IMapDesignerDialogContext {
  public IMapDesignerPrintFormats getPrintFormats();

  public IMapDesignerFileSelectionContext getFileSelectionContext();

  public ImageResolution[] getImageResolutions();
}
