/*
 * Opens a map description file into the adder's map model and publishes it as a new view named
 * after the file. performOpen loads through the injected map persistence. After a successful load,
 * or after a parse error, addMapModel creates a fresh BasicMapModel, lets the adder apply its
 * changes into it, and hands it to the theme processor as a new view. An empty array is returned
 * because the result arrives as a view, not as single themes.
 */
package de.gallanix.gis.gisterm.file.open.handler;

import de.gallanix.cadenza.core.resources.FileResource;
import de.gallanix.gis.gisterm.file.open.IMapModelThemeAdder;
import de.gallanix.gis.gisterm.file.open.context.IGisFileOpenContext;
import de.gallanix.gis.gisterm.map.BasicMapModel;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.persistence.IMapPersistence;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.tools.exception.ErrorAggregator;

import gis.services.mml.MMLParseException;

import java.io.File;
import java.io.IOException;

import net.gallanix.commons.core.exception.MessageException;
import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.progress.IProgressMonitor;

public class MmlOpenHandler extends AbstractGisFileOpenHandler {

  private final IMapPersistence persistence;

  public MmlOpenHandler(IMapPersistence persistence) {
    this.persistence = persistence;
  }

  @Override
  public ITheme[] performOpen(
      IProgressMonitor monitor,
      ICancelable cancelable,
      File file,
      IGisFileOpenContext openContext,
      ErrorAggregator errorAggregator,
      IMapModelThemeAdder themeAdder) throws DisyIOException, MessageException {
    String viewName = createGisViewName(file);
    monitor.beginTask("Lade Kartendatei", -1);
    try {
      // The view name is computed before loading, so it is available on the parse-error path as
      // well.
      persistence.loadToMap(new FileResource(file), themeAdder.getMapModel(), true);
    }
    catch (MMLParseException e) {
      // A parse error still publishes a view with the adder's current changes before the exception
      // is rethrown. A plain IOException publishes nothing.
      addMapModel(openContext, viewName, themeAdder);
      throw e;
    }
    catch (IOException e) {
      throw new DisyIOException(e);
    }
    addMapModel(openContext, viewName, themeAdder);
    return new ITheme[0];
  }

  /**
   * Strips only the last extension: "roads.v1.mml" becomes "roads.v1", ".mml" becomes an empty
   * name because the index is 0, and a name without a dot stays unchanged.
   */
  private final String createGisViewName(File file) {
    String viewName = file.getName();
    int index = viewName.lastIndexOf('.');
    if (index >= 0) {
      viewName = viewName.substring(0, index);
    }
    return viewName;
  }

  private void addMapModel(IGisFileOpenContext openContext, String viewName, IMapModelThemeAdder themeAdder) throws MessageException {
    IMapModel mapModel = new BasicMapModel();
    // Changes are applied into the new model before it is registered as a view, so the view starts
    // out filled.
    themeAdder.applyChangesIfAllowed(mapModel);
    openContext.getThemeProcessor().addAsNewGisView(mapModel, viewName);
  }

  @Override
  public String getProgressTitle() {
    return "Karte laden";
  }

}
