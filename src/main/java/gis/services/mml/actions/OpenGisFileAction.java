/*
 * Concrete open-file action whose open context wraps the current GIS term instance in a theme
 * provider.
 */
package gis.services.mml.actions;

import de.gallanix.gis.gisterm.file.extension.IGisFileTypeProvider;
import de.gallanix.gis.gisterm.file.open.context.GisFileOpenContext;
import de.gallanix.gis.gisterm.file.open.context.IGisFileOpenContext;

import gis.gisterm.GisTerm;
import gis.services.ServiceUtilities;

import javax.swing.filechooser.FileFilter;

public class OpenGisFileAction extends AbstractOpenGisFileAction {

  public OpenGisFileAction(
      final FileFilter defaultFileFilter,
      final IGisFileTypeProvider fileTypes) {
    super(defaultFileFilter, fileTypes);
  }

  @Override
  protected IGisFileOpenContext createOpenContext() {
    final GisTerm gisTerm = ServiceUtilities.getGisTerm();
    // Without a GIS term instance the open is aborted with an exception, before the base class
    // looks up or calls the open handler.
    if (gisTerm == null) {
        throw new IllegalStateException("Unable to show map load dialog without gisterm instance");
      }
    return new GisFileOpenContext(null, new GisTermThemeProvider(gisTerm));
  }

}
