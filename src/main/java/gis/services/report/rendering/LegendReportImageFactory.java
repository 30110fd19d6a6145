/*
 * Produces the legend image file for a report. The legend configuration is first adapted to the
 * map size; then a print strategy built from that configuration and the legend map properties
 * drives a legend print job, which writes into a file obtained from the file builder.
 */
package gis.services.report.rendering;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.cadenza.core.template.precondition.PreconditionFailedException;
import de.gallanix.cadenza.report.rendering.IReportImageFactory;
import de.gallanix.cadenza.report.rendering.ReportImagePrintResult;
import de.gallanix.cadenza.report.rendering.temporary.IFileBuilder;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.image.ImageFileFormat;
import de.gallanix.lib.io.FileUtilities;

import gis.services.printer.format.IGisViewPrintFormat;
import gis.services.printer.format.ImagePrintFormat;
import gis.services.printer.jobs.legend.ILegendPrintStrategy;
import gis.services.printer.jobs.legend.LegendPrintJob;
import gis.services.report.legend.ILegendReportElement;
import gis.services.report.legend.ReportLegendPrintStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class LegendReportImageFactory implements IReportImageFactory {

  /**
   * Uses the same format as map images, so map and legend files share one file extension and image
   * type.
   */
  private static final ImageFileFormat FORMAT = MapReportImageFactory.FORMAT;

  private final ILegendReportElement reportElement;
  private final PhysicalDimension mapSize;

  public LegendReportImageFactory(ILegendReportElement reportElement, PhysicalDimension mapSize) {
    this.reportElement = reportElement;
    this.mapSize = mapSize;
  }

  @Override
  public ReportImagePrintResult createReportImage(IFileBuilder fileBuilder)
      throws ExecutionFailedException {
    try {
      // Runs before the configuration is read below, so the strategy receives the configuration as
      // updated for this map size.
      reportElement.updateLegendConfiguration(mapSize);
      File file = fileBuilder.createFile(FORMAT.getFileExtension());
      ILegendPrintStrategy legendPrintStrategy =
          new ReportLegendPrintStrategy(
              reportElement.getLegendConfiguration(),
              reportElement.getLegendMapProperties(mapSize));
      IGisViewPrintFormat format =
          new ImagePrintFormat(reportElement.getImageResolution(), FORMAT);
      final LegendPrintJob job =
          new LegendPrintJob(legendPrintStrategy, format.createImageOutputOptions());
      // Try-with-resources closes the stream whether or not printing throws.
      try (FileOutputStream out = new FileOutputStream(file)) {
        job.print(out);
      }
      // The file's URL becomes the result.
      return new ReportImagePrintResult(FileUtilities.toUrl(file));
    }
    catch (IOException e) {
      throw new ExecutionFailedException(e);
    }
  }

  @Override
  public void checkPrecondition()
      throws PreconditionFailedException, ExecutionFailedException {
    // The precondition check is delegated to the legend element.
    reportElement.checkPrecondition();
  }
}
