/*
 * Renders the report in three steps: build a design document, compile it, export it through the
 * output format's stream, then start browsing. The design holds the page size and left and top
 * margins in points, plus one instruction per visible block from its type's encoder. Encoders can
 * use a temporary file builder rooted at the context's temporary directory, which is disposed once
 * the run ends, whatever the outcome. Cancellation is checked before each block and after
 * compiling and shows up as InterruptedException. IO and precondition failures are wrapped in
 * ExecutionFailedException.
 */
package de.gallanix.cadenza.report.pro;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.cadenza.core.template.precondition.PreconditionFailedException;
import de.gallanix.cadenza.report.Report;
import de.gallanix.cadenza.report.ReportPart;
import de.gallanix.cadenza.report.block.IElementBlock;
import de.gallanix.cadenza.report.element.IReportDesignerElementType;
import de.gallanix.cadenza.report.generic.IReportExecutionContext;
import de.gallanix.cadenza.report.jasper.CompiledReport;
import de.gallanix.cadenza.report.jasper.IJasperCompiler;
import de.gallanix.cadenza.report.jasper.LocalJasperCompiler;
import de.gallanix.cadenza.report.page.PageConfiguration;
import de.gallanix.cadenza.report.rendering.IReportBrowsingOutputFormat;
import de.gallanix.cadenza.report.rendering.ReportDesignConstants;
import de.gallanix.cadenza.report.rendering.temporary.TemporaryFileBuilder;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * Runs a designed report: encodes each visible block with the encoder of its type, compiles the
 * design and writes it to the output format, which then shows it.
 */
public class DesignedReportExecutor
{
  private final Report report;
  private final IJasperCompiler compiler;

  public DesignedReportExecutor(Report report)
  {
    // Defaults to the local compiler.
    this(report, new LocalJasperCompiler());
  }

  public DesignedReportExecutor(Report report, IJasperCompiler compiler)
  {
    this.report = report;
    this.compiler = compiler;
  }

  public Report getReport()
  {
    return report;
  }

  /**
   * @param parameters values for the report; the designed elements take none
   * @throws InterruptedException when the run is cancelled
   */
  public void execute(IReportBrowsingOutputFormat outputFormat, Map<?, ?> parameters, IReportExecutionContext context)
      throws ExecutionFailedException, InterruptedException
  {
    // Created before the try, so the finally can dispose it on every path.
    TemporaryFileBuilder fileBuilder = new TemporaryFileBuilder(context.getTemporaryDirectory());
    try
    {
      Document design;
      try
      {
        design = encode(context, fileBuilder);
      }
      catch (PreconditionFailedException e)
      {
        // Precondition failures from the encoders reach callers only as execution failures.
        throw new ExecutionFailedException(e);
      }
      CompiledReport compiled = compiler.compile(design);
      // Checked after the compile, so a cancel arriving during it stops the run before any output
      // is written.
      checkCanceled(context);
      OutputStream out = outputFormat.createOutputStream();
      try
      {
        compiled.exportTo(outputFormat.getRenderFormat(), out);
      }
      finally
      {
        // The output stream is closed even when the export fails, and that happens before the
        // temporary files are disposed.
        out.close();
      }
    }
    catch (IOException e)
    {
      throw new ExecutionFailedException(e);
    }
    finally
    {
      fileBuilder.dispose();
    }
    // Lies outside the try, so any exception or cancel skips browsing; it starts only after a
    // complete export.
    outputFormat.startBrowsing();
  }

  private Document encode(IReportExecutionContext context, TemporaryFileBuilder fileBuilder)
      throws PreconditionFailedException, ExecutionFailedException, InterruptedException
  {
    PageConfiguration pageConfiguration = report.getPageConfiguration();
    Element root = DocumentHelper.createElement(ReportDesignConstants.TAG_DESIGN);
    ReportDesignConstants.setPoints(root, ReportDesignConstants.ATTRIB_PAGE_WIDTH, pageConfiguration.getFormat()
        .getWidth());
    ReportDesignConstants.setPoints(root, ReportDesignConstants.ATTRIB_PAGE_HEIGHT, pageConfiguration.getFormat()
        .getHeight());
    ReportDesignConstants.setPoints(root, ReportDesignConstants.ATTRIB_LEFT_MARGIN, pageConfiguration.getMargins()
        .getLeft());
    ReportDesignConstants.setPoints(root, ReportDesignConstants.ATTRIB_TOP_MARGIN, pageConfiguration.getMargins()
        .getTop());
    ReportPart part = report.getBodyPart();
    List<IElementBlock<IReportDesignerElementType>> blocks = part.getElementBlocks();
    // The monitor is optional; its total is the count of all blocks, hidden ones included, because
    // every block ticks once, so 5 blocks with 2 hidden begin at 5 and tick 5 times.
    if (context.getProgressMonitor() != null)
    {
      context.getProgressMonitor().beginTask("Bericht erzeugen", blocks.size()); //$NON-NLS-1$
    }
    for (IElementBlock<IReportDesignerElementType> block : blocks)
    {
      // Checked before each block, so a cancel stops encoding between blocks and never inside an
      // encoder.
      checkCanceled(context);
      if (block.isVisible())
      {
        Element instruction = block.getReportElement().getType().getEncoder().encode(part, block, fileBuilder);
        // A null instruction leaves the design unchanged for this block.
        if (instruction != null)
        {
          root.add(instruction);
        }
      }
      if (context.getProgressMonitor() != null)
      {
        context.getProgressMonitor().worked(1);
      }
    }
    return DocumentHelper.createDocument(root);
  }

  private static void checkCanceled(IReportExecutionContext context) throws InterruptedException
  {
    // Either part being null means the run cannot be cancelled.
    if (context.getCancelable() != null && context.getCancelable().isCanceled())
    {
      throw new InterruptedException();
    }
  }
}
