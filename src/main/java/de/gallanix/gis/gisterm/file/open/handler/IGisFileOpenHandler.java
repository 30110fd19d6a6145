/*
 * Contract for a loader of one file type. performOpen reads the file, may add themes through the
 * themeAdder or the context's theme processor, and returns the themes it loaded. getProgressTitle
 * names the progress dialog shown while it runs.
 */
package de.gallanix.gis.gisterm.file.open.handler;

import de.gallanix.gis.gisterm.file.open.IMapModelThemeAdder;
import de.gallanix.gis.gisterm.file.open.context.IGisFileOpenContext;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.tools.exception.ErrorAggregator;

import java.io.File;

import net.gallanix.commons.core.exception.MessageException;
import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.progress.IProgressMonitor;

public interface IGisFileOpenHandler {

  public ITheme[] performOpen(
      IProgressMonitor monitor,
      ICancelable cancelable,
      File file,
      IGisFileOpenContext openContext,
      ErrorAggregator errorAggregator,
      IMapModelThemeAdder themeAdder) throws DisyIOException, InterruptedException, MessageException;

  public String getProgressTitle();

}
