/*
 * Default dialog context. Each getter builds its result on every call: a new file selection
 * context over the stored working directory provider, a new print formats object, or the array
 * from ImageResolution.getAll().
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.context;

import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.file.DefaultMapDesignerFileSelectionContext;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.file.IMapDesignerFileSelectionContext;
import de.gallanix.gis.gisterm.mapdesigner.pro.module.DefaultMapDesignerPrintFormats;
import de.gallanix.gis.gisterm.mapdesigner.pro.module.IMapDesignerPrintFormats;
import de.gallanix.lib.image.ImageResolution;

import net.gallanix.commons.core.io.IWorkingDirectoryProvider;

public class DefaultMapDesignerDialogContext implements IMapDesignerDialogContext {

  private final IWorkingDirectoryProvider workingDirectoryProvider;

  public DefaultMapDesignerDialogContext(IWorkingDirectoryProvider workingDirectoryProvider) {
    this.workingDirectoryProvider = workingDirectoryProvider;
  }

  @Override
  public IMapDesignerFileSelectionContext getFileSelectionContext() {
    // A new instance per call; the file and resolution page fetches one each time it builds its
    // panels.
    return new DefaultMapDesignerFileSelectionContext(workingDirectoryProvider);
  }

  @Override
  public IMapDesignerPrintFormats getPrintFormats() {
    return new DefaultMapDesignerPrintFormats();
  }

  @Override
  public ImageResolution[] getImageResolutions() {
    // The PDF page manager takes index 0 of this array as its preselected resolution, so the
    // array's order decides that default.
    return ImageResolution.getAll();
  }
}
