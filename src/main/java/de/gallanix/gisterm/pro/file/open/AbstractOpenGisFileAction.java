/*
 * Lets the user pick a GIS file in a file chooser and opens it with the open handler the provider
 * registers for its file type. The constructor sets label and icon; execute then shows the
 * chooser, resolves the type of the chosen file, asks the subclass for an open context and hands
 * file, handler, context and the theme-add context to GisTermProGisFileOpener.
 */
package de.gallanix.gisterm.pro.file.open;

import de.gallanix.gis.gisterm.file.GisFileType;
import de.gallanix.gis.gisterm.file.extension.IGisFileTypeProvider;
import de.gallanix.gis.gisterm.file.open.IMapModelThemeAddContext;
import de.gallanix.gis.gisterm.file.open.context.IGisFileOpenContext;
import de.gallanix.gis.gisterm.file.open.handler.GisTermProGisFileOpener;
import de.gallanix.gis.gisterm.file.open.handler.IGisFileOpenHandler;
import de.gallanix.lib.gui.resources.BasicActionIconResources;

import gis.gisterm.GIStermResources;
import gis.services.mml.AllGisFilesFileChooserOpenConfiguration;

import java.awt.Component;
import java.io.File;

import javax.swing.filechooser.FileFilter;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.filechooser.SmartFileChooser;
import net.gallanix.commons.swing.filechooser.configuration.IFileChooserOpenConfiguration;
import net.gallanix.commons.swing.filechooser.result.IFileChooserOpenResult;

public abstract class AbstractOpenGisFileAction extends SmartAction {

  protected final FileFilter defaultFileFilter;
  private final IGisFileTypeProvider fileTypes;
  private final IMapModelThemeAddContext checkContainer;

  public AbstractOpenGisFileAction(
      FileFilter defaultFileFilter,
      IGisFileTypeProvider fileTypes,
      IMapModelThemeAddContext checkContainer) {
    Ensure.ensureArgumentNotNull(defaultFileFilter);
    Ensure.ensureArgumentNotNull(fileTypes);
    this.fileTypes = fileTypes;
    this.defaultFileFilter = defaultFileFilter;
    this.checkContainer = checkContainer;
    setName(GIStermResources.getInstance().getString("MMLService.openFileAction.label"));
    setIcon(BasicActionIconResources.OPEN);
  }

  @Override
  protected final void execute(final Component parentComponent) {
    // The chooser configuration combines the default filter with every filter the provider offers.
    final IFileChooserOpenConfiguration openConfiguration = new AllGisFilesFileChooserOpenConfiguration(
        defaultFileFilter,
        fileTypes.getChoosableFileFilters());
    final IFileChooserOpenResult openResult = SmartFileChooser.getInstance()
        .performOpenFileChooser(parentComponent, openConfiguration);
    // A cancelled dialog ends the action quietly, before any type lookup or context creation.
    if (openResult.isCanceled()) {
      return;
    }
    final File file = openResult.getSelectedFile();
    final GisFileType gisFileType = fileTypes.getFileType(file);
    // A file whose type the provider cannot resolve aborts with an IllegalArgumentException, so no
    // handler is looked up for it.
    if (gisFileType == null) {
      throw new IllegalArgumentException("No file type found for " + file);
    }

    // The context is created only after a file was chosen, so subclass work such as the GisTerm
    // lookup in OpenGisFileAction is skipped on cancel.
    final IGisFileOpenContext gisFileOpenContext = createOpenContext();
    final IGisFileOpenHandler openHandler = fileTypes.getOpenHandler(gisFileType);
    GisTermProGisFileOpener.performOpen(parentComponent, openHandler, file, gisFileOpenContext,
        checkContainer);
  }

  /**
   * Called once per successful selection; the returned context goes straight to the opener.
   */
  protected abstract IGisFileOpenContext createOpenContext();

}
