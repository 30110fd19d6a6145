package gis.services.help.provider;

import de.gallanix.lib.io.FileUtilities;
import de.gallanix.lib.io.IOUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.resources.IResources;

import gis.gisterm.GIStermResources;
import gis.services.help.IHelpConstants;
import gis.services.help.TreeIconToggler;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.MenuItem;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

import javax.help.BadIDException;
import javax.help.CSH;
import javax.help.DefaultHelpBroker;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.HelpSetException;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.util.GuiUtilities;

/** Implements <code>IHelpProvider</code> for use with the JavaHelp package. */
public class JavaHelpProvider implements IHelpProvider {

  private static final IResources resources = GIStermResources.getInstance();

  private static final String GISTERM_HS_FILENAME = "GISterm.hs";
  private static final String GISTERM_TOC_FILENAME = "gisterm_toc.xml";

  private static final Logger logger = Logging.getLogger(JavaHelpProvider.class);

  private HelpSet helpSet;
  private HelpBroker helpBroker;

  private Dimension displaySize;

  /**
   * Fails early when the JavaHelp library is not on the classpath, so HelpService can fall back to
   * NullHelpProvider.
   */
  public JavaHelpProvider() throws GisTermHelpException {
    super();
    try {
      // make sure javax.help package is available, throws ClassNotFoundEx if not so
      Class.forName("javax.help.search.SearchEngine");
    } catch (ClassNotFoundException e) {
      throw new GisTermHelpException("No java help available");
    }
  }

  /**
   * Throws if the file below the help root cannot be opened. The stream is opened only to test
   * access and is closed in every case.
   */
  private static void checkHelpFileExists(final URL helpRoot, final String relativeFileName)
      throws GisTermHelpException {
    URL helpURL = null;
    InputStream is = null;
    try {
      helpURL = FileUtilities.createUrl(helpRoot, relativeFileName);
      is = helpURL.openStream();
    } catch (MalformedURLException e) {
      throw new GisTermHelpException("The file '" + relativeFileName + "' is not available!");
    } catch (IOException e) {
      throw new GisTermHelpException("Could not open Stream for " + helpURL + " ("
          + System.getProperty("user.dir") + ")");
    } finally {
      IOUtilities.close(is);
    }
  }

  private Locale getLocale() {
    return resources.getLocale();
  }

  private String getHelpSetFileName() {
    // For example, an English locale gives helpset_en.hs, looked up below the help root.
    return "helpset_" + getLocale().getLanguage().toLowerCase() + ".hs";
  }

  /**
   * Initializes the help system with the given URL for the help set.
   * 
   * @param helpRoot
   *          the help root URL
   * @throws GisTermHelpException
   *           when the help system could not be initialized
   */
  @Override
  public void init(final URL helpRoot) throws GisTermHelpException {
    // Both files are checked on every call, even after init has already run once.
    checkHelpFileExists(helpRoot, GISTERM_HS_FILENAME);
    checkHelpFileExists(helpRoot, GISTERM_TOC_FILENAME);

    // Initialization (every subsequent call is ignored)
    if (helpSet != null) {
      return;
    }
    final String helpsetfilename = getHelpSetFileName();

    // Create a URL for the help set below the help root
    final URL helpSetURL = FileUtilities.createUrl(helpRoot, helpsetfilename);

    // Create a HelpSet and fail if it could not be created
    try {
      // No class loader is given, so the URL alone locates the help set.
      helpSet = new HelpSet(null, helpSetURL);
    } catch (HelpSetException e) {
      throw new GisTermHelpException("Error creating HelpSet", e);
    }
    // Tree icons are read when the broker builds its presentation. They are swapped only around
    // that step and then restored.
    final TreeIconToggler iconToggler = new TreeIconToggler();
    iconToggler.setGisTermIcons();

    // Create a HelpBroker to display the help resources
    helpBroker = helpSet.createHelpBroker();
    helpBroker.setLocale(getLocale());
    helpBroker.initPresentation();

    // Records the size only if a help window is already shown, and setSize reapplies it.
    saveSize();
    logger.debug("Hilfefenstergröße beim Start: " + helpBroker.getSize());
    setSize();
    iconToggler.resetIcons();
  }

  /**
   * Stores the visible window's size for later restoring. When the window is hidden, the previous
   * value is kept.
   */
  public void saveSize() {
    if (helpBroker.isDisplayed()) {
      displaySize = helpBroker.getSize();
    }
  }

  /**
   * Does nothing until a size was saved while the window was shown.
   */
  public void setSize() {
    if ((helpBroker.isDisplayed()) && (displaySize != null)) {
      helpBroker.setSize(displaySize);
    }
  }

  /**
   * This method brings up the referenced topic. TOC view will be activated by default.
   * 
   * @param parentComponent
   *          the parent component
   * @param helpIndex
   *          the index to activate
   * @throws javax.help.BadIDException
   *           when the help index is unknown
   */
  @Override
  public void showHelp(final Component parentComponent, final String helpIndex) {
    Ensure.ensureNotNull("Help index must not be null", helpIndex);

    // The size is taken before the view and topic change and reapplied afterwards, so the user's
    // window size is kept.
    saveSize();
    setActivationWindow(parentComponent);
    setDisplayView(IHelpConstants.TOC_VIEW_ID);
    try {
      helpBroker.setCurrentID(helpIndex);
    } catch (final BadIDException e) {
      logger.error("Error opening help id '" + helpIndex + "'", e);
      // The id is logged for diagnosis, then the exception goes on to the caller.
      throw e;
    }
    setSize();
  }

  @Override
  public void displayView(final String viewId) {
    saveSize();
    setDisplayView(viewId);
    setSize();
  }

  private void setDisplayView(final String viewId) {
    // Opens the help window, then selects the requested view.
    helpBroker.setDisplayed(true);
    helpBroker.setCurrentView(viewId);
  }

  private void setActivationWindow(final Component parentComponent) {
    // The cast requires the broker created by the help set to be a DefaultHelpBroker. Any other
    // type throws ClassCastException here.
    final Window window = GuiUtilities.getWindowForComponent(parentComponent);
    ((DefaultHelpBroker) helpBroker).setActivationWindow(window);
  }

  @Override
  public ActionListener createHelpAfterTrackingListener() {
    // The listener lets the user pick a component and then shows help for that component's help
    // id.
    return new CSH.DisplayHelpAfterTracking(helpBroker);
  }

  @Override
  public void setHelpIDString(final Component comp, final String name) {
    // Any exception is only logged, so problems setting an id do not reach the caller.
    try {
      CSH.setHelpIDString(comp, name);
    } catch (Exception e) {
      logger.warn("Problems setting Help ID: " + name);
    }
  }

  @Override
  public void setHelpIDString(final MenuItem comp, final String name) {
    try {
      CSH.setHelpIDString(comp, name);
    } catch (Exception e) {
      logger.warn("Problems setting Help ID: " + name);
    }
  }

  @Override
  public void setCurrentUrl(final URL url) {
    // Requires a successful init, because helpBroker is null before that.
    helpBroker.setCurrentURL(url);
  }
}
