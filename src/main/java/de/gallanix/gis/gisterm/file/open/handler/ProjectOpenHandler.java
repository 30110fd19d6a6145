/*
 * Opens a project file that holds several maps and adds each map as its own view. performOpen
 * loads the project with the injected persistence configuration and passes the error aggregator to
 * the loader. It then hands each entry's map model and name to the theme processor, in entry
 * order.
 */
package de.gallanix.gis.gisterm.file.open.handler;

import de.gallanix.gis.gisterm.file.open.IMapModelThemeAdder;
import de.gallanix.gis.gisterm.file.open.context.IGisFileOpenContext;
import de.gallanix.gis.gisterm.io.IMapPersistenceConfiguration;
import de.gallanix.gis.gisterm.map.project.MapProject;
import de.gallanix.gis.gisterm.map.project.MapProjectEntry;
import de.gallanix.gis.gisterm.map.project.MapProjectPersister;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.tools.exception.ErrorAggregator;

import java.io.File;
import java.io.IOException;

import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.progress.ProgressUtilities;
import net.gallanix.commons.core.util.Ensure;

public class ProjectOpenHandler extends AbstractGisFileOpenHandler {

  private final IMapPersistenceConfiguration configuration;

  public ProjectOpenHandler(IMapPersistenceConfiguration configuration) {
    // The configuration is required and is checked at construction.
    Ensure.ensureArgumentNotNull(configuration);
    this.configuration = configuration;
  }

  @Override
  public ITheme[] performOpen(
      IProgressMonitor monitor,
      ICancelable cancelable,
      File file,
      IGisFileOpenContext openContext,
      ErrorAggregator errorAggregator,
      IMapModelThemeAdder themeAdder) throws DisyIOException, InterruptedException {
    try {
      monitor.beginTask("Lade Projektdatei", -1);
      MapProject mapProject = MapProjectPersister.loadMapProject(file, errorAggregator, configuration);
      MapProjectEntry[] entries = mapProject.getEntries();
      for (int i = 0; i < entries.length; i++) {
        // Cancellation is checked before each entry, so a cancel stops before the next view. Views
        // already added are not removed here.
        ProgressUtilities.checkInterrupted(cancelable);
        openContext.getThemeProcessor().addAsNewGisView(entries[i].getMapModel(), entries[i].getName());
      }
    }
    catch (IOException e) {
      // IOExceptions from loading the project are wrapped to fit the handler's declared
      // exceptions.
      throw new DisyIOException(e);
    }
    // Empty result, because the project's content arrives as views and the themeAdder is not used.
    return new ITheme[0];
  }

  @Override
  public String getProgressTitle() {
    return "Projekt laden";
  }

}
