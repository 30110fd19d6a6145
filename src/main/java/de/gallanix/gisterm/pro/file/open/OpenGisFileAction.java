/*
 * Opens GIS files through the inherited chooser flow, building each open context around the theme
 * provider of the running GisTerm.
 */
package de.gallanix.gisterm.pro.file.open;

import de.gallanix.gis.gisterm.file.extension.IGisFileTypeProvider;
import de.gallanix.gis.gisterm.file.open.IMapModelThemeAddContext;
import de.gallanix.gis.gisterm.file.open.context.GisFileOpenContext;
import de.gallanix.gis.gisterm.file.open.context.IGisFileOpenContext;

import gis.gisterm.GisTerm;
import gis.services.ServiceUtilities;
import gis.services.mml.actions.GisTermThemeProvider;

import javax.swing.filechooser.FileFilter;

public class OpenGisFileAction extends AbstractOpenGisFileAction {

  public OpenGisFileAction(
      FileFilter defaultFileFilter,
      IGisFileTypeProvider fileTypes,
      IMapModelThemeAddContext checkContainer) {
    super(defaultFileFilter, fileTypes, checkContainer);
  }

  @Override
  protected IGisFileOpenContext createOpenContext() {
    final GisTerm gisTerm = ServiceUtilities.getGisTerm();
    // Without a GisTerm instance the open fails with IllegalStateException after the user has
    // already chosen a file, since this runs only after selection.
    if (gisTerm == null) {
      throw new IllegalStateException("Unable to show map load dialog without gisterm instance");
    }
    return new GisFileOpenContext(null, new GisTermThemeProvider(gisTerm));
  }

}
