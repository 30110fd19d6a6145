/*
 * Prepares a report template for the report designer and builds the designer view around it. The
 * constructor looks up the designer extension, then loads a template: the preference file first,
 * then the classpath template, and finally an empty report. It then gives map and legend elements
 * the default image resolution. The view is created lazily on the first getComponent call and
 * receives the report, a persister, the map data processing and an optional output format
 * provider. getReport prefers the view's current report once the view exists. disposeReport
 * releases the template and processing and detaches them from the view.
 */
package de.gallanix.gisterm.pro.print;

import de.gallanix.cadenza.core.extensions.IExtensionProvider;
import de.gallanix.cadenza.core.extensions.ReportDesignerExtensionAttribute;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.repository.RepositoryReference;
import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.cadenza.pro.extensions.IViewExtension;
import de.gallanix.cadenza.report.Report;
import de.gallanix.cadenza.report.block.IElementBlock;
import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.cadenza.report.persistence.load.ReportReader;
import de.gallanix.cadenza.report.persistence.registry.ReportElementPersisterRegistry;
import de.gallanix.cadenza.report.pro.IReportOutputFormatProvider;
import de.gallanix.cadenza.report.pro.IReportPersister;
import de.gallanix.cadenza.report.rendering.output.RenderFormat;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.pro.preferences.IGisTermPrintPreferences;
import de.gallanix.lib.gui.IConfigurableView;
import de.gallanix.lib.image.ImageResolution;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.io.IOUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.GisTerm;
import gis.services.report.element.PrintableMapReportElement;
import gis.services.report.legend.LegendReportElement;
import gis.services.report.map.StaticMapDataProcessing;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import javax.swing.JComponent;

public class ReportExtensionConfigurator {

  private static final Logger logger = Logging.getLogger(ReportExtensionConfigurator.class);
  /**
   * Classpath template location built from the GisTerm class name; used when no template file is
   * configured or that file cannot be read.
   */
  private static final String TEMPLATE_URL_STRING = "class://" + GisTerm.class.getName()
                                                    + "/templates/DefaultReport.rml"; //$NON-NLS-1$

  /**
   * Looked up once in the constructor and never null afterwards, because a missing extension
   * aborts construction.
   */
  private IViewExtension extension;
  private Report report;
  private StaticMapDataProcessing mapDataProcessing;
  /**
   * Stays null until getComponent first runs; getReport and disposeReport branch on this.
   */
  private IConfigurableView designerView;
  /**
   * Only read while getComponent builds the view, so it must be set before the first getComponent
   * call to have any effect.
   */
  private IReportOutputFormatProvider outputFormatProvider;
  private final IGisTermPrintPreferences preferences;
  private final ReportElementPersisterRegistry localRegistry;

  /**
   * Throws IllegalStateException when no Cadenza model is available or the report designer
   * extension is not registered. mapModel may be null, in which case no map data processing is
   * created or passed to the view.
   */
  public ReportExtensionConfigurator(ReportElementPersisterRegistry localRegistry, IMapModel mapModel, ImageResolution defaultResolution, final IGisTermPrintPreferences preferences) {
    this.preferences = preferences;
    this.localRegistry = localRegistry;
    extension = getExtension("ResultProcessing.Report"); //$NON-NLS-1$
    if (extension == null) {
      throw new IllegalStateException(
          "No Report designer found. Make sure that the reportdesigner module is configured in your cadenza configuration."); //$NON-NLS-1$
    }
    report = loadDefaultTemplate(localRegistry);
    // Every body block is visited. Map elements receive the resolution through their resolution
    // model, legend elements through a setter, and other elements are left unchanged.
    final List elementBlockList = report.getBodyPart().getElementBlocks();
    final IElementBlock[] elementBlocks = (IElementBlock[])elementBlockList
        .toArray(new IElementBlock[elementBlockList.size()]);
    for(int i = 0; i < elementBlocks.length; i++) {
      final IReportElement reportElement = elementBlocks[i]
          .getReportElement();
      if(reportElement instanceof PrintableMapReportElement) {
        final PrintableMapReportElement mapReportElement = (PrintableMapReportElement) reportElement;
        mapReportElement.getImageResolutionModel().setValue(defaultResolution);
      } else if(reportElement instanceof LegendReportElement) {
        final LegendReportElement mapReportElement = (LegendReportElement) reportElement;
        mapReportElement.setImageResolution(defaultResolution);
      }
    }
    if (mapModel != null) {
      mapDataProcessing = new StaticMapDataProcessing(mapModel, defaultResolution);
    }
  }

  /**
   * A configured file is tried first. IOException or DisyIOException while opening or reading it
   * falls back to the classpath template without logging.
   */
  private Report loadDefaultTemplate(final ReportElementPersisterRegistry localRegistry) {
    final File defaultTemplateFile = preferences.getDefaultTemplateFile();
    if (defaultTemplateFile == null) {
      return this.loadDefaultTemplateFromClassPath(localRegistry);
    }
    try {
      final URL templateUrl = defaultTemplateFile.toURL();
      return loadTemplate(localRegistry, templateUrl);
    } catch (IOException e1) {
      //fallthrough
    } catch (DisyIOException e1) {
      //fallthrough
    }
    return loadDefaultTemplateFromClassPath(localRegistry);
  }

  /**
   * Any failure is logged and replaced by an empty Report, so the constructor always ends up with
   * a non-null report.
   */
  private Report loadDefaultTemplateFromClassPath(final ReportElementPersisterRegistry localRegistry) {
    try {
      final URL templateUrl = new URL(TEMPLATE_URL_STRING);
      return loadTemplate(localRegistry, templateUrl);
    } catch (Exception exception) {
      logger.error("Could not load default template.", exception); //$NON-NLS-1$
      return new Report();
    }
  }

  /**
   * The stream is closed in the finally block whether reading succeeds or throws.
   */
  private Report loadTemplate(ReportElementPersisterRegistry localRegistry, URL templateUrl) throws IOException, DisyIOException {
    InputStream in = null;
    try {
      in = templateUrl.openStream();
      // The registry holds the element persisters used while reading, such as the one registered
      // by the caller for the current map.
      return new ReportReader(localRegistry).readFrom(in, null, null, RepositoryReference.CENTRAL_ROOT_REPOSITORY, DataSourceCategory.NONE);
    } finally {
      IOUtilities.close(in);
    }
  }

  /**
   * Returns null both when there is no Cadenza model and when the id is not registered; the
   * constructor turns null into an exception.
   */
  private IViewExtension getExtension(String id) {
    final ICadenzaModel cadenzaModel = GisTerm.getModel().getCadenzaModel();
    if(cadenzaModel == null) {
      return null;
    }
    final IExtensionProvider extensionPoints = cadenzaModel.getExtensionProvider();
    if(extensionPoints.isExtensionAvailable(id)) {
      return (IViewExtension) extensionPoints.getExtension(id);
    }
    return null;
  }

  private IReportPersister createPersister() {
    return new GisTermReportPersister(preferences, localRegistry);
  }

  /**
   * The view is created and configured only once: it opens at 50 percent zoom and offers PDF as
   * the only output format. Later calls return the same view's content, so changes to the
   * configurator afterwards are not pushed into the view.
   */
  public JComponent getComponent() {
    if(designerView == null) {
      designerView = extension.createView();
      designerView.setOption(ReportDesignerExtensionAttribute.REPORT,
          report);
      designerView.setOption(
          ReportDesignerExtensionAttribute.REPORT_PERSISTER,
          createPersister());
      designerView.setOption(ReportDesignerExtensionAttribute.ZOOM_PERCENT, new Integer(50));
      designerView.setOption(
          ReportDesignerExtensionAttribute.ALLOWED_FORMATS,
          new RenderFormat[] { RenderFormat.PDF });
      if (mapDataProcessing != null) {
        designerView.setOption(ReportDesignerExtensionAttribute.PROCESSING, mapDataProcessing);
      }
      if (outputFormatProvider != null) {
        designerView.setOption(ReportDesignerExtensionAttribute.OUTPUT_FORMAT_PROVIDER, outputFormatProvider);
      }
    }
    return designerView.getContent();
  }

  public Report getReport() {
    // Before the view exists this is the loaded template. Afterwards it is the designer's current
    // report, which reflects edits made there. After disposeReport without a view, this returns
    // null.
    return designerView == null ? report : (Report) designerView.getValue(ReportDesignerExtensionAttribute.REPORT);
  }

  /**
   * The view is given fresh empty objects so it no longer refers to the disposed report and
   * processing. Fields are nulled so a second call skips those disposals.
   */
  public void disposeReport() {
    if (report != null) {
      report.dispose();
      report = null;
    }
    if (designerView != null) {
      designerView.setOption(ReportDesignerExtensionAttribute.REPORT, new Report());
      designerView.setOption(ReportDesignerExtensionAttribute.PROCESSING, new StaticMapDataProcessing());
    }
    if (mapDataProcessing != null) {
      mapDataProcessing.dispose();
      mapDataProcessing = null;
    }
  }

  public void setOutputFormatProvider(IReportOutputFormatProvider outputFormatProvider) {
    this.outputFormatProvider = outputFormatProvider;
  }

}
