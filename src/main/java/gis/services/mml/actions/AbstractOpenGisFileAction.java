/*
 * Base action for opening a GIS file. It shows a file chooser whose filters come from the file
 * type provider, maps the chosen file to a file type, and passes it to the open handler for that
 * type. Along with the file it passes an open context from the subclass and a theme-add context
 * built from the module registries. Subclasses supply only createOpenContext, which execute calls
 * after the file is chosen and its type is known. A canceled dialog therefore never reaches the
 * subclass.
 */
package gis.services.mml.actions;

import de.gallanix.gis.gisterm.file.GisFileType;
import de.gallanix.gis.gisterm.file.extension.IGisFileTypeProvider;
import de.gallanix.gis.gisterm.file.open.context.IGisFileOpenContext;
import de.gallanix.gis.gisterm.file.open.DefaultMapModelThemeAddContext;
import de.gallanix.gis.gisterm.file.open.handler.GisTermProGisFileOpener;
import de.gallanix.gis.gisterm.file.open.handler.IGisFileOpenHandler;
import de.gallanix.gis.gisterm.module.GisTermRegistries;
import de.gallanix.lib.gui.resources.BasicActionResources;

import gis.gisterm.GIStermModule;
import gis.gisterm.GIStermResources;
import gis.services.mml.AllGisFilesFileChooserOpenConfiguration;

import java.awt.Component;
import java.io.File;

import javax.swing.filechooser.FileFilter;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.filechooser.SmartFileChooser;
import net.gallanix.commons.swing.filechooser.configuration.IFileChooserOpenConfiguration;
import net.gallanix.commons.swing.filechooser.result.FileChooserOpenResult;

public abstract class AbstractOpenGisFileAction extends SmartAction {

  private final IGisFileTypeProvider fileTypes;
  /**
   * Passed as the default filter to the chooser configuration on every execute; it is protected so
   * subclasses can read it.
   */
  protected final FileFilter defaultFileFilter;

  public AbstractOpenGisFileAction(
      final FileFilter defaultFileFilter,
      final IGisFileTypeProvider fileTypes) {
    Ensure.ensureArgumentNotNull(defaultFileFilter);
    Ensure.ensureArgumentNotNull(fileTypes);
    this.fileTypes = fileTypes;
    this.defaultFileFilter = defaultFileFilter;
    setName(GIStermResources.getInstance().getString("MMLService.openFileAction.label"));
    setIcon(BasicActionResources.OPEN);
  }

  /**
   * Called once per execute, after a file and its type are known; an exception thrown here aborts
   * the open before any handler runs.
   */
  protected abstract IGisFileOpenContext createOpenContext();

  @Override
  protected final void execute(final Component parentComponent) {
    final IFileChooserOpenConfiguration openConfiguration =
        new AllGisFilesFileChooserOpenConfiguration(
        defaultFileFilter,
        fileTypes.getChoosableFileFilters());

    final FileChooserOpenResult openResult =
        SmartFileChooser.getInstance().performOpenFileChooser(
            parentComponent,
            openConfiguration);
    // Canceling the chooser ends the action without consulting the file type provider or the
    // subclass.
    if (openResult.isCanceled()) {
      return;
    }
    final File file = openResult.getSelectedFile();

    final GisFileType gisFileType = fileTypes.getFileType(file);
    // A file the provider cannot map to a type fails with an exception rather than being ignored.
    if (gisFileType == null) {
      throw new IllegalArgumentException("No file type found for " + file);
    }

    final IGisFileOpenContext gisFileOpenContext = createOpenContext();

    final IGisFileOpenHandler openHandler = fileTypes.getOpenHandler(gisFileType);
    // Themes are added through the module's layer initialization handlers and execution checkers.
    final GisTermRegistries registries = GIStermModule.getInstance().getRegistries();
    // The registries are fetched anew on each execute, so whatever the module holds at that moment
    // is used.
    GisTermProGisFileOpener.performOpen(parentComponent, openHandler, file, gisFileOpenContext,
        new DefaultMapModelThemeAddContext(registries.getLayerInitializationHandlerRegistry(),
            registries.getThemeAddExecutionCheckerRegistry()));
  }
}
