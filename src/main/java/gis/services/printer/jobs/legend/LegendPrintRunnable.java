/*
 * Prints a fixed set of themes to a file as a legend. It does this by wrapping the themes in a
 * static strategy and passing the job's result back to the base print runnable.
 */
package gis.services.printer.jobs.legend;

import de.gallanix.gis.gisterm.map.theme.ITheme;

import gis.gisterm.map.legend.ILegendMapProperties;
import gis.services.printer.format.IGisViewPrintFormat;
import gis.services.printer.jobs.PrintRunnable;

import java.awt.Dimension;
import java.io.File;
import java.io.OutputStream;

import net.gallanix.commons.core.progress.IProgressMonitor;

public class LegendPrintRunnable extends PrintRunnable {

  private final LegendPrintJob printJob;

  public LegendPrintRunnable(
      File outputFile,
      IGisViewPrintFormat printFormat,
      ITheme[] entriesToPrint,
      IProgressMonitor progressMonitor,
      ILegendMapProperties legendMapProperties) {

    super(outputFile, progressMonitor);
    // The themes and properties are fixed once, at construction, so later changes to the map do
    // not affect what this runnable prints.
    StaticLegendPrintStrategy printStrategy = new StaticLegendPrintStrategy(entriesToPrint, legendMapProperties);
    this.printJob = new LegendPrintJob(printStrategy, printFormat);
  }

  @Override
  protected Dimension performPrint(OutputStream outputStream, IProgressMonitor progressMonitor) {
    return printJob.print(outputStream);
  }

}
