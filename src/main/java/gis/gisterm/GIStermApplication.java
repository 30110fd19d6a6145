/*
 * Starts the GIS terminal as a standalone program: main requires the GISTERMAPP system property,
 * builds the application, then opens each command-line argument ending in .mml as a new map view.
 * The constructor shows a splash screen and passes three things to GisTermStarter: an environment,
 * a central exception handler and a listener that copies the license splash text onto the splash.
 * It keeps the resulting GisTerm and disposes of the splash once the terminal window is visible.
 * The nested environment sends close and shutdown-listener calls to the platform's exit-program
 * extension, which it looks up again on every call.
 */
package gis.gisterm;

import de.gallanix.cadenza.core.CadenzaSystem;
import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.extensions.IExitProgramExtension;
import de.gallanix.cadenza.core.extensions.IExtensionProvider;
import de.gallanix.cadenza.core.extensions.IPlatformExtension;
import de.gallanix.cadenza.core.license.ICadenzaProLicense;
import de.gallanix.cadenza.pro.view.splash.ISplashIconConfiguration;
import de.gallanix.gis.gisterm.GisTermStarter;
import de.gallanix.gis.gisterm.IGisTerm;
import de.gallanix.gis.gisterm.initialization.IGisTermInitializationListener;
import de.gallanix.lib.io.FileUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.resources.language.IStringResourceHandler;
import de.gallanix.lib.shutdown.IShutdownListener;
import de.gallanix.lib.tools.exception.init.InitializationException;

import gis.gisterm.application.GIStermApplicationCentralExceptionHandler;
import gis.gisterm.dialog.SplashScreen;
import gis.gisterm.dialog.splash.GisTermSplashImageProvider;
import gis.gisterm.map.GisView;
import gis.services.MessageUtilities;
import gis.services.ServiceUtilities;
import gis.services.mml.MMLService;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import net.gallanix.commons.core.exception.IExceptionHandler;

public class GIStermApplication {

    private static final Logger logger = Logging.getLogger(GIStermApplication.class);
    private static final IStringResourceHandler resources = GIStermResources.getInstance();

    private static class GIStermApplicationEnvironment implements GisTermEnvironment {

        public void closeApplication() {
            getExitProgrammExtension().exit();
        }

        public void addShutdownListener(IShutdownListener shutdownListener) {
            getExitProgrammExtension().addShutdownListener(shutdownListener);
        }

        public void removeShutdownListener(IShutdownListener shutdownListener) {
            getExitProgrammExtension().removeShutdownListener(shutdownListener);
        }

        /**
         * Fetches the extension by its interface type from the extension registry of the platform
         * held by the GIStermModule singleton.
         */
        private IExitProgramExtension getExitProgrammExtension() {
            IExtensionProvider<IPlatformExtension> registry = getPlatform().getExtensionProvider();
            return registry.getExtension(IExitProgramExtension.class);
        }

        private ICadenzaPlatform getPlatform() {
            return GIStermModule.getInstance().getPlatform();
        }
    }

    private final GisTerm gisterm;
    /**
     * Holds the GISTERMAPP value; main exits with status -1 when the property is absent.
     */
    private static String codeBase;

    public static void main(final String[] args) {
        // Set before anything is built, so closing the system exits the JVM.
        CadenzaSystem.getInstance().setCloseOperation(CadenzaSystem.CLOSE_OPERATION_EXIT);
        try {
            codeBase = System.getProperty("GISTERMAPP");
            if (codeBase == null) {
                System.err.println("Property GISTERMAPP not defined.");
                System.err.println("Usage: java -mx256m -DGISTERMAPP=file:$HOME/GISterm/config/ [-DGISTERMCONFIGFILE=alternateconfig.xml] gis.gisterm.GIStermApplication");
                System.exit(-1);
            }
            GIStermApplication application = new GIStermApplication();
            // Arguments are opened only after construction, because loadMapFile uses the gisterm
            // field that the constructor assigns.
            if (args.length > 0) {
                application.loadMapFiles(args);
            }
        } catch (final InitializationException e) {
            logger.error(e);
            e.printStackTrace(System.err);
            System.exit(1);
        } catch (final Throwable e) {
            logger.error(e);
            e.printStackTrace(System.err);
            System.exit(1);
        }
    }

    private void loadMapFiles(String[] args) {
        for (int i = 0; i < args.length; i++) {
            loadMapFile(args[i]);
        }
    }

    private void loadMapFile(String fileName) {
        MMLService mmlService = ServiceUtilities.getMMLService();
        // The suffix test ignores case, so MAP.MML qualifies; any other file name is skipped
        // without a message.
        if (fileName.toLowerCase().endsWith(".mml")) {
            if (mmlService != null) {
                try {
                    // Example: "maps/city.mml" gives "city.mml" and then "city". With no slash,
                    // lastIndexOf returns -1, so the whole name is kept; only '/' counts as a
                    // separator.
                    String viewName = fileName.substring(fileName.lastIndexOf('/') + 1, fileName.length());
                    int index = viewName.lastIndexOf('.');
                    if (index >= 0) {
                        viewName = viewName.substring(0, index);
                    }
                    // A view is added only for a map file and is named after the file.
                    GisView view = gisterm.addGisView(viewName);
                    // A load error is shown as a standard error message, and the view added just
                    // before remains.
                    MMLService.loadToMap(getUrl(fileName), view.getMapModel(), true);
                } catch (Exception ex) {
                    MessageUtilities.indicateStandardErrorMessage(ex);
                }
            } else {
                // M519 is the resource key of the message shown when no MML service is available.
                MessageUtilities.indicateStandardErrorMessage(resources.getString("M519"));
            }
        }
    }

    /**
     * A string that parses as a URL, such as file:/a.mml, is used as it is; anything else, such as
     * a relative path, is turned into a URL for a local file.
     */
    private URL getUrl(String fileName) {
        try {
            return new URL(fileName);
        } catch (MalformedURLException e) {
            return FileUtilities.toUrl(new File(fileName));
        }
    }

    public GIStermApplication()
            throws InitializationException {
        final ISplashIconConfiguration splashIconConfiguration = GisTermSplashImageProvider.getInstance();
        SplashScreen splash = new SplashScreen(splashIconConfiguration);
        splash.setVisible(true); // show splash immediately
        

        // create central exception handler
        IExceptionHandler exceptionHandler = new GIStermApplicationCentralExceptionHandler(this);

        // create initialization listener that shows the license text on the
        // splash screen once the platform is created
        IGisTermInitializationListener initializationListener = new IGisTermInitializationListener() {
            public void platformCreated(ICadenzaPlatform platform) {
                // The cast expects a pro license; a null license leaves the splash text unchanged.
                ICadenzaProLicense license = (ICadenzaProLicense) platform.getLicense();
                if (license != null) {
                    String licenseText = license.getSplashText();
                    splashIconConfiguration.getLicenseTextModel().setValue(licenseText);
                }
            }
         };

        // create environment that closes the application and manages
        // shutdown listeners
        GIStermApplicationEnvironment applicationEnvironment = new GIStermApplicationEnvironment();
        IGisTerm gistermInstance = GisTermStarter.initGisTermWithFrame(applicationEnvironment, exceptionHandler,
                initializationListener);
        gisterm = gistermInstance.getGisTerm();
        gisterm.setVisible(true);
        // Disposed only after the terminal is shown, so the splash stays up through the whole
        // start-up.
        splash.dispose();
    }
    
    public GisTerm getGisterm() {
        return gisterm;
    }
}
