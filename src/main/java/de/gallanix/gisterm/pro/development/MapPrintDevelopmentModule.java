/*
 * Development module that adds a "Kartendruck" menu, prints the map to a temporary PDF and opens
 * the result in a browser. createDebugMenu stores the pro module object and builds one action for
 * the default template plus one for each template from the provider, rebuilding these entries
 * whenever the provider reports a change. Each action runs performPrint inside a progress dialog.
 * performPrint combines the Cadenza model recorded by the base class, the report module's
 * persister registry and the pro module's map report template factory, then writes through
 * DebugReportBrowsingOutputFormat. Checked failures are wrapped in InvocationTargetException and
 * shown to the user by the action.
 */
package de.gallanix.gisterm.pro.development;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.cadenza.core.environment.IEnvironment;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.model.repository.ICadenzaRepositoryModel;
import de.gallanix.cadenza.core.module.IModuleDescription;
import de.gallanix.cadenza.core.repository.repositories.ICadenzaRepositories;
import de.gallanix.cadenza.pro.IProInitializationContext;
import de.gallanix.cadenza.report.ReportModule;
import de.gallanix.cadenza.report.jasper.LocalJasperCompiler;
import de.gallanix.cadenza.report.persistence.load.ReportLoadContext;
import de.gallanix.cadenza.report.persistence.registry.IReportElementPersisterProvider;
import de.gallanix.cadenza.report.rendering.IReportBrowsingOutputFormat;
import de.gallanix.cadenza.report.rendering.output.RenderFormat;
import de.gallanix.gis.gisterm.IGisTerm;
import de.gallanix.gis.gisterm.print.template.IMapPrintTemplatesProvider;
import de.gallanix.gis.gisterm.print.template.IPrintableReportTemplate;
import de.gallanix.gis.gisterm.print.template.MapPrintTemplate;
import de.gallanix.gis.gisterm.print.template.MapTemplatePrintUtilities;
import de.gallanix.gis.gisterm.print.template.PrintableReportTemplate;
import de.gallanix.gisterm.pro.GIStermProModule;
import de.gallanix.gisterm.pro.GisTermProModuleObject;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.io.FileUtilities;
import de.gallanix.lib.tools.BrowserControl;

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

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.progress.INonInterruptableRunnableWithProgress;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;

public class MapPrintDevelopmentModule extends AbstractGisTermProDevelopmentModule {

  /**
   * Set in createDebugMenu, where each newly created menu overwrites it; performPrint reads
   * whichever value is current.
   */
  private GisTermProModuleObject proModuleObject;

  /**
   * Writes the report into a temporary PDF and, when browsing starts, opens that file's URL in the
   * browser; createOutputStream must run before startBrowsing, because the file field is set only
   * there.
   */
  private static final class DebugReportBrowsingOutputFormat implements IReportBrowsingOutputFormat {
    private File file;

    @Override
    public void startBrowsing() {
      BrowserControl.displayUrl(FileUtilities.toUrl(file));
    }

    @Override
    public OutputStream createOutputStream() throws IOException {
      // Each call creates a new temporary file with prefix mapPrint and suffix .pdf and replaces
      // the remembered file.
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
    proModuleObject = context.getModuleObject(GIStermProModule.class);
    final JMenu menu = new JMenu("Kartendruck");
    GisTermModuleObject moduleObject = context.getModuleObject(GIStermModule.class);
    final IMapPrintTemplatesProvider printTemplatesProvider = moduleObject.getMapPrintTemplatesProvider();
    // The menu is filled once here and is rebuilt on every template change.
    printTemplatesProvider.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        setPrintMenuItems(menu, printTemplatesProvider);
      }
    });
    setPrintMenuItems(menu, printTemplatesProvider);
    return menu;
  }

  private void setPrintMenuItems(JMenu menu, IMapPrintTemplatesProvider printTemplatesProvider) {
    // Clearing first keeps repeated rebuilds from duplicating entries; the default entry comes
    // first, followed by the templates in provider order.
    menu.removeAll();
    // A null template stands for the default template and is labelled Standardtemplate.
    menu.add(createPrintAction(null));
    for (final MapPrintTemplate template : printTemplatesProvider.getTemplates()) {
      menu.add(createPrintAction(template));
    }
  }

  private SmartAction createPrintAction(final MapPrintTemplate template) {
    return new SmartAction(template == null ? "Standardtemplate" : template.getPrintName()) {
      @Override
      protected void execute(Component parentComponent) {
        ProgressMonitorDialog progressMonitorDialog = new ProgressMonitorDialog(parentComponent, "Kartendruck");
        try {
          progressMonitorDialog.run(new INonInterruptableRunnableWithProgress() {
            @Override
            public void run(IProgressMonitor monitor) throws InvocationTargetException {
              // getCadenzaModel is read when the action runs, not when the menu was built, so a
              // model created after menu creation is still used.
              performPrint(monitor, getCadenzaModel(), template);
            }
          });
        }
        catch (InvocationTargetException e) {
          // Shows the original failure from performPrint rather than the InvocationTargetException
          // that wraps it.
          MessageUtilities.indicateStandardErrorMessage(parentComponent, e.getCause());
        }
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
   * Collects repositories, environment and the report module's persister registry from the Cadenza
   * model, then passes them to MapTemplatePrintUtilities together with a fresh output format and a
   * LocalJasperCompiler.
   */
  private void performPrint(IProgressMonitor monitor, ICadenzaModel cadenzaModel, MapPrintTemplate template) throws InvocationTargetException {
    try {
      ICadenzaRepositoryModel repositoryModel = cadenzaModel.getRepositoryModel();
      ICadenzaRepositories repositories = repositoryModel.getRepository();
      IEnvironment environment = cadenzaModel.getPlatform().getEnvironment();
      IReportElementPersisterProvider<ReportLoadContext> localPersisterRegistry = cadenzaModel.getPlatform()
          .getModule(ReportModule.class)
          .getModuleObject()
          .getReportElementPersisterRegistry();

      // A new instance for each print, so each run writes and opens its own temporary file.
      IReportBrowsingOutputFormat outputFormat = new DebugReportBrowsingOutputFormat();

      // Without a template the printable template stays null; this is how the default-template
      // entry reaches MapTemplatePrintUtilities.
      IPrintableReportTemplate printableTemplate = template == null ? null : new PrintableReportTemplate(repositories, environment, template);
      MapTemplatePrintUtilities.performPrint(
          monitor,
          localPersisterRegistry,
          printableTemplate,
          proModuleObject.getMapReportTemplateFactory(),
          outputFormat,
          new LocalJasperCompiler());
    }
    catch (ExecutionFailedException e) {
      // Wrapping lets the progress dialog hand the failure back to the action, which unwraps its
      // cause for display.
      throw new InvocationTargetException(e);
    }
    catch (IOException e) {
      throw new InvocationTargetException(e);
    }
    catch (DisyIOException e) {
      throw new InvocationTargetException(e);
    }
    catch (InterruptedException e) {
      // Interruption is not wrapped like the other failures; it is turned into an
      // UnreachableCodeReachedException instead.
      throw new UnreachableCodeReachedException();
    }
  }
}
