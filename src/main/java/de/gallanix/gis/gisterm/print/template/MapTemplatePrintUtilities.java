/*
 * Runs a map print as a report execution. It first gets a report definition, either the factory's
 * default or one parsed from the chosen template's stream, and then runs it through a
 * designed-report executor into the given output format. The progress monitor gets reports
 * throughout. It is also passed, with the cancelable, the format's render format and the temp
 * directory, into the execution context. All methods are static and share no state.
 */
package de.gallanix.gis.gisterm.print.template;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.cadenza.report.DefaultReportExecutionContext;
import de.gallanix.cadenza.report.Report;
import de.gallanix.cadenza.report.generic.IReportExecutionContext;
import de.gallanix.cadenza.report.jasper.IJasperCompiler;
import de.gallanix.cadenza.report.persistence.load.ReportLoadContext;
import de.gallanix.cadenza.report.persistence.load.ReportReader;
import de.gallanix.cadenza.report.persistence.registry.IReportElementPersisterProvider;
import de.gallanix.cadenza.report.pro.DesignedReportExecutor;
import de.gallanix.cadenza.report.rendering.IReportBrowsingOutputFormat;
import de.gallanix.cadenza.report.rendering.output.RenderFormat;
import de.gallanix.gis.gisterm.print.IReportTemplateFactory;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.io.IOUtilities;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import net.gallanix.commons.core.io.FileUtilities;
import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.progress.IProgressMonitor;

public class MapTemplatePrintUtilities {

  /**
   * Like the method below; the monitor is also asked whether the print was cancelled.
   */
  public static void performPrint(
      IProgressMonitor monitor,
      IReportElementPersisterProvider<ReportLoadContext> reportPersisterProvider,
      IPrintableReportTemplate chosenTemplate,
      IReportTemplateFactory templateFactory,
      IReportBrowsingOutputFormat reportBrowsingOutputFormat,
      IJasperCompiler jasperCompiler) throws IOException, DisyIOException, ExecutionFailedException, InterruptedException {
    performPrint(monitor, monitor, reportPersisterProvider, chosenTemplate, templateFactory, reportBrowsingOutputFormat, jasperCompiler);
  }

  public static void performPrint(
      IProgressMonitor monitor,
      ICancelable cancelable,
      IReportElementPersisterProvider<ReportLoadContext> reportPersisterProvider,
      IPrintableReportTemplate chosenTemplate,
      IReportTemplateFactory templateFactory,
      IReportBrowsingOutputFormat reportBrowsingOutputFormat,
      IJasperCompiler jasperCompiler) throws IOException, DisyIOException, ExecutionFailedException, InterruptedException {
    monitor.beginTask("Drucke Karte", -1);

    // The report is built before the render format is read, so a template that fails to load
    // aborts before any execution context exists.
    Report report = createReport(monitor, chosenTemplate, templateFactory, reportPersisterProvider);

    RenderFormat renderFormat = reportBrowsingOutputFormat.getRenderFormat();
    IReportExecutionContext context = createExecutionContext(monitor, cancelable, renderFormat);

    DesignedReportExecutor reportExecutor = new DesignedReportExecutor(report, jasperCompiler);
    // Runs with an empty parameter map, so the report gets no caller-supplied parameters.
    reportExecutor.execute(reportBrowsingOutputFormat, new HashMap<>(), context);
  }

  private static Report createReport(IProgressMonitor monitor, IPrintableReportTemplate chosenTemplate, IReportTemplateFactory templateFactory,
      IReportElementPersisterProvider<ReportLoadContext> reportPersisterProvider) throws IOException, DisyIOException {
    // Without a chosen template the factory supplies the report, and the monitor gets no sub-task.
    if (chosenTemplate == null) {
      return templateFactory.loadTemplate(reportPersisterProvider);
    }
    else {
      monitor.subTask("Prüfe Druckvorlage " + chosenTemplate.getPrintName());
      InputStream stream = null;
      try {
        stream = chosenTemplate.openStream();
        ReportReader reportReader = new ReportReader(reportPersisterProvider);
        return reportReader.readFrom(stream, null, null, null, null);
      }
      finally {
        // Runs whether reading succeeded or threw. The stream is still null here if openStream
        // itself failed.
        IOUtilities.close(stream);
      }
    }
  }

  private static DefaultReportExecutionContext createExecutionContext(IProgressMonitor monitor, ICancelable cancelable, RenderFormat renderFormat) {
    // The three middle context arguments are left null, and the last one is the temp directory
    // from FileUtilities.
    return new DefaultReportExecutionContext(
      monitor,
      cancelable,
      null,
      null,
      null,
      renderFormat,
      FileUtilities.getTempDir());
  }
}
