/*
 * Writes a map view to an image file and, when the format asks for a legend, a second legend file
 * beside it. The string-based print either runs a single map runnable under the memory-intensive
 * runner, or derives a legend file name and delegates to the File-based print. That print builds a
 * map and a legend runnable, runs them in sequence through PrintRunnerFactory and returns both
 * image sizes. The overload without a legend configuration first builds entry configurations from
 * the view's theme model.
 */
package gis.services.printer.jobs;

import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.lib.io.FileUtilities;

import gis.gisterm.map.IGisView;
import gis.gisterm.map.legend.ILegendMapProperties;
import gis.gisterm.map.model.MapModelUtilities;
import gis.gisterm.util.ILegendEntryConfiguration;
import gis.services.printer.format.IGisViewPrintFormat;
import gis.services.printer.jobs.legend.LegendPrintRunnable;
import gis.services.printer.legend.ILegendConfiguration;
import gis.services.printer.legend.LegendConfiguration;

import java.awt.Component;
import java.io.File;

import net.gallanix.commons.core.progress.IProgressMonitor;

public class FilePrintJob {

  /**
   * Ends in a dot, so the format's extension is appended directly after it.
   */
  private static final String LEGENDE_POSTFIX = "_legende."; //$NON-NLS-1$

  private final IGisView gisView;
  private final IGisViewPrintFormat format;
  private final ILegendMapProperties legendMapProperties;

  public FilePrintJob(
      final IGisView gisView,
      final IGisViewPrintFormat printFormat,
      final ILegendMapProperties legendMapProperties) {
    this.gisView = gisView;
    this.format = printFormat;
    this.legendMapProperties = legendMapProperties;
  }

  public void print(
      final Component parentComponent,
      final String fileName,
      final ILegendConfiguration legendEntriesConfiguration,
      final IProgressMonitor progressMonitor) {
    // The legend decision comes from the print format, not from the legend configuration passed
    // in.
    if (format.isShowLegend()) {
      final String legendName = getLegendFileName(fileName);
      print(
          parentComponent,
          new File(fileName),
          new File(legendName),
          legendEntriesConfiguration,
          progressMonitor);
    }
    else {
      // Without a legend, the map alone runs through the memory-intensive runner.
      final MapPrintRunnable mapRunnable = new MapPrintRunnable(new File(fileName), gisView, format, progressMonitor);
      PrintRunnerFactory.createMemoryIntensiveRunner(parentComponent, mapRunnable).run();
    }
  }

  private String getLegendFileName(final String name) {
    // Derives the legend name from the name without its extension, for example "karte.png"
    // becomes "karte_legende." plus the format's extension. A name without one is used whole.
    final String legendName = FileUtilities.removeExtension(name);
    return legendName + LEGENDE_POSTFIX + format.getImageFileFormat().getFileExtension();
  }

  /**
   * Returns the sizes read from both runnables after the chained run. The map size is null when
   * performPrint threw, because PrintRunnable.run catches the exception and never sets it. The
   * legend runnable is not run at all when the map runner reports failure.
   */
  public PrintConfiguration print(
      final Component parentComponent,
      final File targetFile,
      final File legendFile,
      final ILegendConfiguration legendEntriesConfiguration,
      final IProgressMonitor progressMonitor) {
    final MapPrintRunnable mapRunnable = new MapPrintRunnable(
        targetFile,
        gisView,
        format,
        progressMonitor);
    ILegendEntryConfiguration[] legendEntryConfigurations = legendEntriesConfiguration.getLegendEntriesToPrint();
    // Turns the chosen legend entries into the themes the legend runnable draws.
    final ITheme[] elementsToPrint = MapModelUtilities.getPrintedLegendEntries(legendEntryConfigurations);
    final LegendPrintRunnable legendRunnable = new LegendPrintRunnable(
        legendFile,
        format,
        elementsToPrint,
        progressMonitor,
        legendMapProperties);
    final Runnable printRunner = PrintRunnerFactory.createMapAndLegendPrinter(parentComponent, mapRunnable, legendRunnable);
    printRunner.run();
    // Sizes are read only after printRunner.run, because the runnables set them while running.
    return new PrintConfiguration(mapRunnable.getImageSize(), legendRunnable.getImageSize());
  }

  /**
   * Convenience overload: builds a legend configuration from the current theme model, then follows
   * the same path as the string-based print with an explicit configuration.
   */
  public void print(
      final Component parentComponent,
      final String fileName,
      final IProgressMonitor progressMonitor) {
    final IThemeModel themeModel = gisView.getMapModel().getThemeModel();
    ILegendEntryConfiguration[] legendEntryConfigurations = MapModelUtilities.createLegendEntryConfigurations(themeModel);
    ILegendConfiguration legendEntriesConfiguration = new LegendConfiguration(legendEntryConfigurations);
    print(parentComponent, fileName, legendEntriesConfiguration, progressMonitor);
  }
}
