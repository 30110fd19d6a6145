package gis.services.help;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.GIStermModule;
import gis.gisterm.GisTerm;
import gis.gisterm.GisTermService;
import gis.gisterm.IGIStermProperties;
import gis.services.help.provider.GisTermHelpException;
import gis.services.help.provider.IHelpProvider;
import gis.services.help.provider.JavaHelpProvider;
import gis.services.help.provider.NullHelpProvider;

import java.awt.Component;
import java.awt.MenuItem;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;

import net.gallanix.commons.core.util.Ensure;

/**
 * Gives access to the application's help. When JavaHelp cannot be set up, it falls back to a
 * do-nothing provider, so callers need no checks.
 */
public class HelpService implements GisTermService {

  private static final Logger logger = Logging.getLogger(HelpService.class);

  /**
   * This field is static: every construction replaces the provider used by all instances.
   */
  private static IHelpProvider helpProvider;

  private URL helpRoot;

  public HelpService() throws MalformedHelpRootException {
    this(GIStermModule.getInstance().getProperties());
  }

  public HelpService(final IGIStermProperties properties) throws MalformedHelpRootException {
    // Help windows need a display, so a headless run fails here before any provider is built.
    Ensure.ensureFalse("HelpService must not be used in headless mode.",
        properties.isHeadlessMode());

    try {
      // helpRoot is set before init runs, so getHelpRoot returns the URL even when help falls
      // back.
      helpRoot = new URL(properties.getHelpRoot());
      helpProvider = new JavaHelpProvider();
      helpProvider.init(helpRoot);
    } catch (GisTermHelpException exception) {
      logger.warn(exception.getMessage());
      logger.debug(exception);
      helpProvider = new NullHelpProvider();
    } catch (final MalformedURLException e) {
      final String message = "Malformatted HelpRoot '" + properties.getHelpRoot() + "'";
      throw new MalformedHelpRootException(message);
    }
  }

  public URL getHelpRoot() {
    return helpRoot;
  }

  @Override
  public void destroyService() {
  }

  @Override
  public String getServiceName() {
    return "gis.services.help.HelpService";
  }

  @Override
  public void initService(final GisTerm gisTerm) {
  }

  public void setHelpIDString(final Component comp, final String name) {
    helpProvider.setHelpIDString(comp, name);
  }

  public void setHelpIDString(final MenuItem comp, final String name) {
    helpProvider.setHelpIDString(comp, name);
  }

  /**
   * This method brings up the referenced topic. TOC view will be activated by default.
   * 
   * @param helpIndex
   *          the index to activate
   * @param parentComponent
   *          the parent component
   * @throws javax.help.BadIDException
   *           when the help index is unknown
   */
  public void showHelp(final String helpIndex, final Component parentComponent)
      throws IllegalStateException {
    helpProvider.showHelp(parentComponent, helpIndex);
  }

  public void displayView(final String viewId) {
    helpProvider.displayView(viewId);
  }

  /**
   * Use to create a tracking listener. See
   * {@link JavaHelpProvider#createHelpAfterTrackingListener()}
   * @return returns null if no java help provider is available
   */
  public ActionListener createHelpAfterTrackingListener() {
    // Returns null while the fallback provider is active, so callers must check before adding it.
    return helpProvider.createHelpAfterTrackingListener();
  }

  /** Returns whether the JavaHelp provider has been initialized successfully. */
  public boolean isJavahelpAvailable() {
    // True only when the library and help files were found and init finished without error.
    return helpProvider instanceof JavaHelpProvider;
  }

  /** Sets the URL to be displayed by the help provider. */
  public void setCurrentUrl(final URL url) {
    helpProvider.setCurrentUrl(url);
  }
}
