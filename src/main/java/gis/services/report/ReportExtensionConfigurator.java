/*
 * Sets up an embedded report designer view for the GIS application. The constructor finds the
 * designer extension, loads the bundled default template and, given a map model, prepares map data
 * processing at screen resolution. getComponent builds the view once and passes it the report, a
 * persister, 50 percent zoom, PDF as the only format and the optional processing and output format
 * provider. getReport reads from that view once it exists, and disposeReport releases the report
 * and map processing and leaves empty placeholders in the view.
 */
package gis.services.report;

import de.gallanix.lib.image.ImageResolution;
import de.gallanix.cadenza.core.extensions.IExtensionProvider;
import de.gallanix.cadenza.core.extensions.ReportDesignerExtensionAttribute;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.repository.RepositoryReference;
import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.cadenza.pro.extensions.IViewExtension;
import de.gallanix.cadenza.report.Report;
import de.gallanix.cadenza.report.persistence.IReportPersister;
import de.gallanix.cadenza.report.persistence.load.ReportReader;
import de.gallanix.cadenza.report.persistence.load.ReportLoadContext;
import de.gallanix.cadenza.report.persistence.registry.ReportElementPersisterRegistry;
import de.gallanix.cadenza.report.pro.IReportOutputFormatProvider;
import de.gallanix.cadenza.report.rendering.output.RenderFormat;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.lib.gui.IConfigurableView;
import de.gallanix.lib.io.IOUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.GisTerm;
import gis.services.report.map.StaticMapDataProcessing;

import java.io.InputStream;
import java.net.URL;

import javax.swing.JComponent;

public class ReportExtensionConfigurator {

    private final static Logger logger = Logging.getLogger(ReportExtensionConfigurator.class);
    /**
     * Read through URL.openStream; if no handler is registered for this scheme, the URL
     * constructor throws and loadDefaultTemplate falls back to an empty Report.
     */
    private static final String TEMPLATE_URL_STRING =
            "class://gis.services.report.ReportExtensionConfigurator/templates/DefaultReport.rml";

    private IViewExtension extension;
    private Report report;
    private StaticMapDataProcessing mapDataProcessing;
    private IConfigurableView designerView;
    private IReportOutputFormatProvider outputFormatProvider;

    /**
     * The same registry both reads the default template and backs every persister handed to the
     * view.
     */
    private final ReportElementPersisterRegistry<ReportLoadContext> localRegistry;

    public ReportExtensionConfigurator(ReportElementPersisterRegistry localRegistry, IMapModel mapModel) {
        this.localRegistry = localRegistry;
        // getExtension returns null when there is no model or the id is not available, and the
        // constructor then fails at once.
        extension = getExtension("ResultProcessing.Report");
        if (extension == null)
            throw new IllegalStateException("No Report designer found. " + "Make sure that the reportdesigner "
                    + "module is configured in your cadenza configuration.");

        // Loaded before any view exists; getReport returns this object until getComponent is first
        // called.
        report = loadDefaultTemplate(localRegistry);

        // With no map model, mapDataProcessing stays null and getComponent never sets the
        // PROCESSING option.
        if (mapModel != null) {
            mapDataProcessing = new StaticMapDataProcessing(mapModel, ImageResolution.SCREEN);
        }
    }

    /**
     * Any failure, whether a bad URL, a missing resource or a parse error, is logged and answered
     * with a new empty Report instead of an exception.
     */
    public static Report loadDefaultTemplate(ReportElementPersisterRegistry localRegistry) {
        InputStream in = null;
        Report result = null;
        try {
            URL templateUrl = new URL(TEMPLATE_URL_STRING);
            in = templateUrl.openStream();
            result = new ReportReader(localRegistry).readFrom(in, null, null,
                                                              RepositoryReference.CENTRAL_ROOT_REPOSITORY,
                                                              DataSourceCategory.NONE);
        } catch (Exception exception) {
            logger.error("Could not load default template.", exception);
            result = new Report();
        } finally {
            // Runs after success and failure alike, so the stream is not left open when reading
            // throws.
            IOUtilities.close(in);
        }
        return result;
    }

    private IViewExtension getExtension(String id) {
        // No model means no extensions, so the lookup ends with null.
        final ICadenzaModel cadenzaModel = GisTerm.getModel().getCadenzaModel();
        if (cadenzaModel == null)
            return null;

        IExtensionProvider extensionPoints = cadenzaModel.getExtensionProvider();
        // Availability is checked first; the cast then assumes the extension with this id is a
        // view extension.
        if (extensionPoints.isExtensionAvailable(id))
            return (IViewExtension) extensionPoints.getExtension(id);
        return null;
    }

    private IReportPersister createPersister() {
        return new GisTermReportPersister(localRegistry);
    }

    public JComponent getComponent() {
        // Only the first call configures the view, so providers or reports set after it are not
        // passed on.
        if (designerView == null) {
            designerView = extension.createView();
            designerView.setOption(ReportDesignerExtensionAttribute.REPORT, report);
            designerView.setOption(ReportDesignerExtensionAttribute.REPORT_PERSISTER, createPersister());
            designerView.setOption(ReportDesignerExtensionAttribute.ZOOM_PERCENT, new Integer(50));
            designerView.setOption(ReportDesignerExtensionAttribute.ALLOWED_FORMATS,
                                   new RenderFormat[] { RenderFormat.PDF });
            if (mapDataProcessing != null) {
                designerView.setOption(ReportDesignerExtensionAttribute.PROCESSING, mapDataProcessing);
            }
            if (outputFormatProvider != null) {
                designerView.setOption(ReportDesignerExtensionAttribute.OUTPUT_FORMAT_PROVIDER, outputFormatProvider);
            }
        }
        // Later calls return the content of the same view.
        return designerView.getContent();
    }

    public Report getReport() {
        // Before the view exists this is the loaded template; afterwards it is whatever report the
        // view currently holds.
        return designerView == null
               ?
               report
               :
               (Report) designerView.getValue(ReportDesignerExtensionAttribute.REPORT);
    }

    /**
     * Order matters: the stored report is disposed first, then the view is given fresh
     * placeholders so it drops the disposed objects, then map processing is released.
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

    /**
     * Takes effect only if called before the first getComponent, because the option is applied
     * only while the view is being created.
     */
    public void setOutputFormatProvider(IReportOutputFormatProvider outputFormatProvider) {
        this.outputFormatProvider = outputFormatProvider;
    }

}
