/*
 * Adds a debug menu that prints the current map to a PDF, with one entry for the default template
 * and one per map print template from the GisTerm module object. The entries are rebuilt whenever
 * the template provider reports a change. Choosing an entry runs performPrint inside a progress
 * dialog. performPrint gathers the repositories, environment, report persister provider and URL
 * open strategy from the session and passes them to MapTemplatePrintUtilities. The output is
 * written to a temporary PDF file, which is opened when browsing starts.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.development;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.cadenza.core.environment.IEnvironment;
import de.gallanix.cadenza.core.model.ISession;
import de.gallanix.cadenza.core.model.repository.ICadenzaRepositoryModel;
import de.gallanix.cadenza.core.module.IModuleDescription;
import de.gallanix.cadenza.core.repository.repositories.ICadenzaRepositories;
import de.gallanix.cadenza.pro.IProInitializationContext;
import de.gallanix.cadenza.pro.module.CadenzaProModule;
import de.gallanix.cadenza.pro.module.CadenzaProModuleObject;
import de.gallanix.cadenza.report.ReportContext;
import de.gallanix.cadenza.report.ReportModule;
import de.gallanix.cadenza.report.ReportModuleObject;
import de.gallanix.cadenza.report.jasper.LocalJasperCompiler;
import de.gallanix.cadenza.report.persistence.load.ReportLoadContext;
import de.gallanix.cadenza.report.persistence.registry.IReportElementPersisterProvider;
import de.gallanix.cadenza.report.rendering.IReportBrowsingOutputFormat;
import de.gallanix.cadenza.report.rendering.output.RenderFormat;
import de.gallanix.gis.gisterm.IGisTerm;
import de.gallanix.gis.gisterm.print.template.MapPrintTemplate;
import de.gallanix.gis.gisterm.print.template.IMapPrintTemplatesProvider;
import de.gallanix.gis.gisterm.print.template.IPrintableReportTemplate;
import de.gallanix.gis.gisterm.print.template.MapTemplatePrintUtilities;
import de.gallanix.gis.gisterm.print.template.PrintableReportTemplate;
import de.gallanix.gisterm.pro.GIStermProModule;
import de.gallanix.gisterm.pro.GisTermProModuleObject;
import de.gallanix.gisterm.pro.development.AbstractGisTermProDevelopmentModule;
import de.gallanix.gisterm.pro.development.DefaultDevelopmentModuleDescription;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.io.FileUtilities;
import de.gallanix.lib.io.IFileOpenStrategy;
import de.gallanix.lib.io.IOpenStrategy;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.GIStermModule;
import gis.gisterm.moduleobject.GisTermModuleObject;
import gis.services.MessageUtilities;

import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JMenu;

import net.gallanix.commons.core.logging.ILogger;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.progress.IInterruptableRunnableWithProgress;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;

public class MapPrintDevelopmentModule extends AbstractGisTermProDevelopmentModule {

  private final static ILogger logger = Logging.getLogger(MapPrintDevelopmentModule.class);
  /**
   * Set in createDebugMenu; setPrintMenuItems uses it, so that method must not run before the menu
   * exists.
   */
  private JMenu menu;
  /**
   * The GIStermPro module object, which supplies the map report template factory used in
   * performPrint.
   */
  private GisTermProModuleObject proModuleObject;

  /**
   * Output format that writes each output stream to a new temporary PDF file and opens the latest
   * such file when browsing starts.
   */
  private final static class DebugReportBrowsingOutputFormat implements IReportBrowsingOutputFormat {

    /**
     * Assigned only in createOutputStream, so that call must come before startBrowsing, or no file
     * is set when the open strategy runs.
     */
    private File file;
    private final IFileOpenStrategy fileOpenStrategy;

    public DebugReportBrowsingOutputFormat(IFileOpenStrategy fileOpenStrategy) {
      this.fileOpenStrategy = fileOpenStrategy;
    }

    @Override
    public void startBrowsing() {
      try {
        fileOpenStrategy.open(file);
      }
      catch (IOException e) {
        // A failure to open the file is only logged and does not stop the print.
        logger.error(e);
      }
    }

    @Override
    public OutputStream createOutputStream() throws IOException {
      // Each call replaces the file reference, so only the newest file is opened.
      file = FileUtilities.createTemporaryFile("mapPrint", ".pdf");
      return new FileOutputStream(file);
    }

    @Override
    public RenderFormat getRenderFormat() {
      return RenderFormat.PDF;
    }
  }

  @Override
  protected JMenu createDebugMenu(IGisTerm gisTerm, IProInitializationContext<Object> context) {
    proModuleObject = context.getModuleObject(
        GIStermProModule.class);
    menu = new JMenu("Kartendruck");
    // The print templates are held by the GisTerm module object.
    GisTermModuleObject moduleObject = context.getModuleObject(GIStermModule.class);
    final IMapPrintTemplatesProvider printTemplatesProvider = moduleObject.getMapPrintTemplatesProvider();
    // Rebuilding on each change keeps the menu in step with templates added or removed later.
    printTemplatesProvider.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        setPrintMenuItems(printTemplatesProvider);
      }
    });
    // Fills the menu once now; the listener takes care of later changes.
    setPrintMenuItems(printTemplatesProvider);
    return menu;
  }

  private void setPrintMenuItems(IMapPrintTemplatesProvider printTemplatesProvider) {
    // Removing all entries first keeps repeated rebuilds from adding duplicates.
    menu.removeAll();
    // A null template stands for the default template; performPrint then passes a null printable
    // template on.
    menu.add(createPrintAction(null));
    for (final MapPrintTemplate template : printTemplatesProvider.getTemplates()) {
      menu.add(createPrintAction(template));
    }
  }

  private SmartAction createPrintAction(final MapPrintTemplate template) {
    // The default entry has a fixed label, and template entries show the template's print name.
    return new SmartAction(template == null
        ? "Standardtemplate"
        : template.getPrintName()) {

      @Override
      protected void execute(final Component parentComponent) {
        ProgressMonitorDialog progressMonitorDialog = new ProgressMonitorDialog(parentComponent, "Kartendruck");
        try {
          // The dialog supplies a progress monitor and a cancel handle, and reports checked
          // failures from the run wrapped in InvocationTargetException.
          progressMonitorDialog.run(new IInterruptableRunnableWithProgress() {

            @Override
            public void run(IProgressMonitor monitor, ICancelable cancelable) throws InterruptedException,
            InvocationTargetException {
              performPrint(monitor, cancelable, getCadenzaModel(), template);
            }
          });
        }
        catch (InvocationTargetException e) {
          // Shows the cause, which is the exception performPrint wrapped, rather than the wrapper
          // itself.
          MessageUtilities.indicateStandardErrorMessage(parentComponent, e.getCause());
        }
        catch (InterruptedException e) {}
      }
    };
  }

  @Override
  public IModuleDescription getModuleDescription() {
    return new DefaultDevelopmentModuleDescription(
        "Debug Map Print",
        "GisTerm Debugging Module für das Drucken von Karten.");
  }

  /**
   * Collects everything the print utility needs from the session and the module objects. It turns
   * ExecutionFailedException, IOException and DisyIOException into InvocationTargetException so
   * that the calling action can show them.
   */
  private void performPrint(
      IProgressMonitor monitor,
      ICancelable cancelable,
      ISession cadenzaModel,
      MapPrintTemplate template) throws InvocationTargetException, InterruptedException {
    try {
      ICadenzaRepositoryModel repositoryModel = cadenzaModel.getRepositoryModel();
      ICadenzaRepositories repositories = repositoryModel.getRepository();
      IEnvironment environment = cadenzaModel.getPlatform().getEnvironment();
      ReportModuleObject moduleObject = cadenzaModel
          .getPlatform()
          .getRequiredModule(ReportModule.class)
          .getRequiredModuleObject();
      IReportElementPersisterProvider<ReportLoadContext> localPersisterRegistry = moduleObject
          .getReportElementPersisterProvider(new ReportContext(cadenzaModel));
      // This local variable hides the field of the same name; the field is still reached below
      // through this for the template factory.
      CadenzaProModuleObject proModuleObject = cadenzaModel
          .getPlatform()
          .getModuleObject(CadenzaProModule.class);
      IOpenStrategy urlOpenStrategy = proModuleObject.getUrlOpenStrategy();
      IReportBrowsingOutputFormat outputFormat = new DebugReportBrowsingOutputFormat(urlOpenStrategy);
      // Without a template, null is passed as the printable template.
      IPrintableReportTemplate printableTemplate = template == null
          ? null
          : new PrintableReportTemplate(repositories, environment, template);
      // Each run gets a new output format and a new LocalJasperCompiler, so runs do not share a
      // temporary file or compiler.
      MapTemplatePrintUtilities.performPrint(
          monitor,
          cancelable,
          localPersisterRegistry,
          printableTemplate,
          this.proModuleObject.getMapReportTemplateFactory(),
          outputFormat,
          new LocalJasperCompiler());
    }
    catch (ExecutionFailedException e) {
      // Each of the three catch clauses wraps its exception the same way, so the progress dialog
      // receives a single exception type.
      throw new InvocationTargetException(e);
    }
    catch (IOException e) {
      throw new InvocationTargetException(e);
    }
    catch (DisyIOException e) {
      throw new InvocationTargetException(e);
    }
  }
}
