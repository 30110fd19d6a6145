/*
 * Connects the file-based PrintRunnable to GisViewPrintJob. The base class's run opens the output
 * file stream, and performPrint renders the view with the stored format into that stream and
 * returns the image size, which the base class keeps.
 */
package gis.services.printer.jobs;

import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.tools.swingworker.TimeoutException;

import gis.gisterm.map.IGisView;
import gis.services.printer.format.IGisViewPrintFormat;

import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import net.gallanix.commons.core.progress.IProgressMonitor;

public class MapPrintRunnable extends PrintRunnable {

  private final IGisView gisView;
  private final IGisViewPrintFormat format;

  public MapPrintRunnable(
      final File outputFile,
      final IGisView gisView,
      final IGisViewPrintFormat imageFormat,
      final IProgressMonitor monitor) {
    super(outputFile, monitor);
    this.gisView = gisView;
    this.format = imageFormat;
  }

  @Override
  protected Dimension performPrint(final OutputStream outputStream,
      final IProgressMonitor progressMonitor) throws TimeoutException, DisyIOException, IOException {
    // A new job is built for each call, so nothing carries over between prints.
    final GisViewPrintJob printJob = new GisViewPrintJob(gisView, format);
    // Uses the stored monitor rather than the parameter; PrintRunnable.run passes that same
    // monitor in, so both are the same object.
    return printJob.print(outputStream, getProgressMonitor());
  }
}
