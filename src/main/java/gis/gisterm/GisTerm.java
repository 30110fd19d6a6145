/*
 * A Swing component that hosts the GIS application's menu bar, toolbars, busy animation, status
 * bar and a tabbed pane of map views placed along the bottom. It registers itself and its busy
 * animation with the service manager. The constructor runs in a fixed order: optional platform
 * setup, kernel services, toolbars, layout, first map tab, startup map observer, menu bar,
 * application services, then a 3D check. Static fields hold the last built instance, the
 * environment, the shared model, the session manager and the root component for messages, so all
 * of them are shared by the whole process. Tab changes fire two listeners that push the selected
 * view's tool configuration, scale model and zoom models into the display toolbar, and an own
 * frame is created only on request and filled on the first setVisible.
 */
package gis.gisterm;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.cadenza.core.environment.DefaultEnvironment;
import de.gallanix.cadenza.pro.ProPlatformFactory;
import de.gallanix.cadenza.pro.view.tabbedpane.ITabbedPane;
import de.gallanix.cadenza.pro.view.tabbedpane.JTabbedPaneContextMenuHandler;
import de.gallanix.cadenza.pro.view.tabbedpane.TabbedPaneAdapter;
import de.gallanix.gis.gisterm.GisTermApplicationMode;
import de.gallanix.gis.gisterm.GisTermIconResources;
import de.gallanix.gis.gisterm.initialization.GisTermInitializer;
import de.gallanix.gis.gisterm.map.BasicMapModel;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.pro.gisview.IGisViewContainer;
import de.gallanix.gis.gisterm.pro.launch.GisStartupMapObserver;
import de.gallanix.gis.gisterm.pro.toolbar.IDisplayToolConfiguration;
import de.gallanix.gis.gisterm.service.GisTermServiceManager;
import de.gallanix.gisterm.pro.map.view.GisViewFactory;
import de.gallanix.lib.auth.security.LoginFailedException;
import de.gallanix.lib.gui.MenuUtitilies;
import de.gallanix.lib.image.ImageResolution;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.resources.language.IStringResourceHandler;
import de.gallanix.lib.tools.url.ClassUrlStreamHandlerFactory;

import gis.gisterm.dialog.BusyAnimationImpl;
import gis.gisterm.dialog.WindowEventHandler;
import gis.gisterm.gcore.Display;
import gis.gisterm.map.DisplayToolbar;
import gis.gisterm.map.GisView;
import gis.gisterm.map.IGisView;
import gis.gisterm.map.ModifiableDisplayToolbarConfiguration;
import gis.gisterm.session.GisSystemSessionManager;
import gis.gisterm.view.GisTermView;
import gis.gisterm.xawt.GisTermTabbedPaneContextMenuConfiguration;
import gis.services.MessageUtilities;
import gis.services.ServiceUtilities;
import gis.services.guiconfigurator.GUIConfigurator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.toolbar.ToolBarUtilities;
import net.gallanix.commons.swing.util.GuiUtilities;

/**
 * GIS functionality into a standard Java component.
 */
public class GisTerm extends JComponent implements GisTermService {

  /**
   * Shared string resources; the default view name uses key M297 and the frame title uses key
   * M294.
   */
  private static final IStringResourceHandler resources = GIStermResources.getInstance();
  /**
   * One model shared by all instances; initFrame switches its application mode to STANDALONE, and
   * isResultAvailable reads that mode.
   */
  private static final GisTermModel gisTermModel = new GisTermModel();
  private static final GisSystemSessionManager gisSystemSessionManager = new GisSystemSessionManager();

  private JMenuBar menuBar;

  /**
   * Stays null unless initFrame runs; setVisible, isFrame and setBestFrameSize each branch on
   * whether it is null.
   */
  private JFrame mainFrame; // JFrame which contains this as GisView
  /**
   * Set by the first setVisible call that has a frame, so sizing, adding to the content pane and
   * centering happen only once.
   */
  private boolean mainFrameAlreadyShown = false;
  private JToolBar stdBar;
  private DisplayToolbar displayBar;
  /**
   * Each map view is one tab, but a tab may also hold another component, which is why every lookup
   * below checks for GisView.
   */
  private final JTabbedPane tabs = new JTabbedPane(SwingConstants.BOTTOM);
  /**
   * The first view, built by the constructor; getSelectedGisView falls back to it when the
   * selected tab is not a GisView.
   */
  private final GisView gisView;
  /**
   * Static, so each construction replaces it; setBusyAnimationVisible always acts on the latest
   * one.
   */
  private static BusyAnimationImpl busyAnim;
  /**
   * Given as a preferred size to hide a bar while it stays in the layout; passing null instead
   * restores the size the bar computes itself.
   */
  private final Dimension nullDim = new Dimension(0, 0);
  private boolean menuBarVisible = true;
  private boolean stdBarVisible = true;
  private boolean displayBarVisible = true;
  private boolean busyAnimVisible = true;
  /**
   * While null, getGisComponent returns this component instead.
   */
  private static Component gisComponent; // the root component used for message indication
  /**
   * Suffix for views added without a name; it grows by one per such view, so the first becomes
   * "<M297 text> 2", the next "<M297 text> 3".
   */
  private byte gisViewNr = 2;

  public final static Logger logger = Logging.getLogger(GisTerm.class);

  private static GisTermEnvironment appEnv;
  /**
   * Last constructed component, returned by instance(); building a second one only logs an error
   * and then replaces it.
   */
  private static GisTerm instance = null;

  /**
   * Reference to GUIConfigurator service.
   */
  private GUIConfigurator guiConfig = null;

  private static boolean initLogging = true;

  //################################################################################################
  // Initialization
  // ---------------------------------------------------------------------------------
  // CONSTRUCTOR
  // ---------------------------------------------------------------------------------

  public static GisTerm createGisTermAndPlatform(GisTermEnvironment environment)
      throws RemoteException, LoginFailedException {
    // The platform is set up and logged in here, and the constructor is then called with
    // initPlatform false, so it takes the platform from the module instead of this local variable.
    ICadenzaPlatform platform = initPlatform();
    // If this login throws, no GisTerm is created.
    platform.loginAnonymous();
    return createGisTermOnly(environment);
  }

  public static GisTerm createGisTermOnly(GisTermEnvironment environment) {
    // Expects the module's platform to be initialized already, because the constructor reads it
    // from there.
    return new GisTerm(environment, false);
  }

  /** Creates GisTerm on a platform that is already initialized and logged in. */
  public static GisTerm createInternal(GisTermEnvironment environment, ICadenzaPlatform platform) {
    // The given platform is used only for installing kernel services and for the startup observer;
    // setBestFrameSize and isResultAvailable still ask the module for its platform.
    return new GisTerm(environment, false, platform);
  }

  /**
   *默认的构造函数
   * 
   * @param appEnv 实现GisTermEnvironment接口的对象，用于系统退出等操作
   */
  @Deprecated
  public GisTerm(GisTermEnvironment appEnv) {
    // Deprecated path that also sets up the platform, but unlike createGisTermAndPlatform it does
    // not log in.
    this(appEnv, true);
  }

  @Deprecated
  public GisTerm(GisTermEnvironment appEnv, boolean initPlatform) {
    this(appEnv, initPlatform, null);
  }

  private GisTerm(GisTermEnvironment appEnv, boolean initPlatform, ICadenzaPlatform givenPlatform) {
    // The single-instance rule is only logged; construction goes on and overwrites both instance
    // and appEnv.
    if (instance != null) {
      logger.error("Do not instantiate GisTerm more than once!");
    }
    // Published before setup, so other threads can reach the half-built component through
    // instance().
    instance = this;
    GisTerm.appEnv = appEnv;
    if (initPlatform) {
      initPlatform();
    }
    // Registers this component as a service under getServiceName before any kernel service is
    // installed.
    rebindService(this);
    
    GisTermView gisTermView = GisTermView.getInstance();
    
    // Setup runs under this instance's lock and ends with notifyAll, so a thread waiting on the
    // published instance wakes only after the GUI is built.
    synchronized (this) {
      ICadenzaPlatform platform = givenPlatform != null ? givenPlatform
          : GIStermModule.getInstance().getPlatform();
      // Kernel services must be installed before the GUI configurator is fetched, because every
      // bar and status widget below comes from that configurator.
      GisTermServiceManager.getInstance().installKernelServices(platform);

      guiConfig = ServiceUtilities.getGuiConfigurator(true);

      setBackground(Color.lightGray);

      // The two toolbars must exist before initBusyAnimation and createMainPanel, since layout
      // adds stdBar, displayBar and busyAnim to the panels.
      stdBar = guiConfig.getGIStermApplicationToolBar(gisTermView.getGisViewContainer());
      displayBar = guiConfig.getGIStermDisplayToolBar();
      initBusyAnimation();

      createMainPanel();
      
      logger.info("Loading initial gis data...");
      

      // Must follow createMainPanel: adding the tab selects it and fires both tab listeners, which
      // use displayBar and the scale view.
      gisView = addGisView(resources.getString("M297"));

      // Watches the first view's map model together with the shared model and the platform.
      GisStartupMapObserver.initializeStartupMapLoadingObserver(
          gisView.getMapModel(),
          gisTermModel,
          platform);

      // reset infos fields
      guiConfig.getCoordViewComponent().setCoord(0, 0);
      // Coordinate and scale readouts start at zero, and the status line shows screen size and
      // resolution until other text replaces it.
      guiConfig.getScaleViewComponent().setScale(0);
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      guiConfig.getStatusComponent().setText(
          "screenSize=" + screenSize.width + "x" + screenSize.height + "  screenRes="
              + ImageResolution.SCREEN.getDpi() + " dpi");

      // Initialize menu
      menuBar = guiConfig.getGIStermMenuBar();
      // apply cross-platform menu bar properties
      MenuUtitilies.setMenuBarProperties(menuBar);
      // Puts the bar at NORTH of the BorderLayout installed by layout, whose CENTER holds
      // toolbars, tabs and status bar.
      setMenuBar(menuBar);

      // Application services are installed after the menu bar exists, so the tidy call on the next
      // line can see which services are present.
      GisTermServiceManager.getInstance().installApplicationServices();
      // De-install gui for unsupported service
      guiConfig.getGIStermMenuBar().tidy();

      // disable 3D functionality if the 3D service is missing
      if (lookupService("GIS3DService") == null) {
        // The lightweight popup default is applied only in this branch, when no service named
        // GIS3DService is found.
        guiConfig.getGIStermDisplayToolBar().disable3DView();
        boolean lightWeight = GIStermModule.getInstance().getModuleObject().getGisTermProperties()
            .isLightWeightPopupEnabled();
        JPopupMenu.setDefaultLightWeightPopupEnabled(lightWeight);
      }

      notifyAll();
      
      // The view singleton receives the component only after all setup is done.
      gisTermView.setGisTerm(this);
    }
  }

  private static ICadenzaPlatform initPlatform() {
    ConfigurationSettings settings = new ConfigurationSettings();
    // Under Web Start the default work directory in the settings is cleared before initialization.
    if (new DefaultEnvironment().isWebStart()) {
      settings.setDefaultWorkDir(null);
    }
    ProPlatformFactory factory = new ProPlatformFactory(GIStermModule.getMessageIndicator());
    // The application name comes from the GISTERMAPP system property and is null when that
    // property is not set.
    return new GisTermInitializer(factory)
        .initializeCadenzaPlatform(System.getProperty("GISTERMAPP"), settings);
  }

  private void initBusyAnimation() {
    // A new animation is created and rebound as a service on each construction, replacing the
    // static reference.
    busyAnim = new BusyAnimationImpl();
    busyAnim.setBorder(BorderFactory.createEtchedBorder());
    rebindService(busyAnim);
  }

  private void createMainPanel() {
    // Client property read by the JGoodies look and feels to drop the content border around the
    // tabs.
    tabs.putClientProperty("jgoodies.noContentBorder", Boolean.TRUE);
    tabs.setBorder(null);
    tabs.addChangeListener(new ChangeListener() {

      @Override
      public void stateChanged(ChangeEvent e) {
        // Gives the display toolbar the tool configuration of whichever component is now selected,
        // using the fallbacks of getSelectedButtonConfiguration.
        displayBar.setDisplayObject(getSelectedButtonConfiguration());
      }
    });
    // Created while no tab exists yet; it keeps the previously selected view so it can move the
    // zoom-all listener on later changes.
    tabs.addChangeListener(new TabsAction(this));
    // wrap the pane within the adaptor to attach the context menu
    ITabbedPane<JComponent> tabbedPane = new TabbedPaneAdapter<JComponent>(tabs);
    // The adapter lets the context-menu handler attach to the plain JTabbedPane.
    JTabbedPaneContextMenuHandler.attachTo(tabbedPane, new GisTermTabbedPaneContextMenuConfiguration());

    JPanel mainPanel = new JPanel(new BorderLayout());
    mainPanel.add(tabs, BorderLayout.CENTER);

    layout(mainPanel);
  }

  /**
   * Arranges toolbars, busy animation, main panel and status bar.
   */
  private void layout(final JPanel mainPanel) {
    Container toolBarPanel = ToolBarUtilities.createEmptyToolBar();
    toolBarPanel.add(stdBar);
    toolBarPanel.add(displayBar);
    // The separator and the help action are appended after the configurator's own display buttons.
    displayBar.addSeparator();
    // adding help for the whole program
    displayBar.add(guiConfig.getGIStermController().getHelpContentsAction());

    JPanel topPanel = new JPanel(new GridDialogLayout(2, false, 0, 0));
    topPanel.add(toolBarPanel, GridDialogLayoutData.FILL_HORIZONTAL);
    // The busy animation sits beside the toolbar panel, which takes the horizontal fill.
    topPanel.add(busyAnim);

    JPanel centerPanel = new JPanel(new BorderLayout());
    centerPanel.add(topPanel, BorderLayout.NORTH);
    centerPanel.add(mainPanel, BorderLayout.CENTER);
    centerPanel.add(guiConfig.getGIStermStatusBar(), BorderLayout.SOUTH);

    // Only CENTER is used here; NORTH is left for the menu bar that setMenuBar adds.
    setLayout(new BorderLayout());
    add(centerPanel, BorderLayout.CENTER);
  }

  @Deprecated
  public static void initFramework(String codeBase, ConfigurationSettings settings) {
    // The license requirement is forced off in the caller's settings before initializing.
    settings.setLicenseRequired(false);
    new GisTermInitializer().initFramework(codeBase, settings);
  }

  @Deprecated
  public static void initHeadlessMode(String codeBase) {
    new GisTermInitializer().initHeadlessMode(codeBase);
  }

  @Deprecated
  public static void initHeadlessMode(String codeBase, String cadenzaConfigFile) {
    new GisTermInitializer().initHeadlessMode(codeBase, cadenzaConfigFile);
  }

  /**
   * Registers the class URL stream handler and initializes logging.
   */
  protected static void initSystem() {
    // The class URL handler is registered before logging is set up.
    ClassUrlStreamHandlerFactory.registerClassUrlHandler();

    // initialize logging
    initLogging();
  }

  /**
   * Initializes logging by looking up the log service.
   */
  private static void initLogging() {
    // The returned service is not kept; only the lookup itself is wanted here.
    lookupService("gis.services.log.LogService");
  }

  // name of component (for cadenza module)
  @Override
  public String getServiceName() {
    // Service name under which rebindService registers this component.
    return "gis.gisterm.GisTerm";
  }

  @Override
  public void initService(GisTerm gisTerm) {
    // do nothing...
  }

  @Override
  public void destroyService() {

  }

  public static GisTermEnvironment getGisTermEnvironment() {
    return appEnv;
  }
  
  @Deprecated
  public static boolean isInitLogging() {
    return initLogging;
  }

  @Deprecated
  public static void setInitLogging(boolean initLogging) {
    GisTerm.initLogging = initLogging;
  }

  public static URL getCodeBaseUrl() {
    return GIStermModule.getInstance().getCodeBaseUrl();
  }

  public static String getLanguage() {
    // Derived from the resource locale, so it changes with the resource handler rather than the
    // JVM default locale.
    return getGisLocale().getLanguage();
  }

  public static Locale getGisLocale() {
    return GIStermResources.getInstance().getLocale();
  }

  // 窗口式
  public void setFrame(boolean ownFrame) {
    // Only a call with true builds a frame, and false does nothing.
    if (ownFrame) {
      initFrame();
    }
  }

  /**
   * Builds the own main frame on the first call and switches the shared model to STANDALONE mode.
   */
  public void initFrame() {
    // Guards against a second frame; later calls do nothing.
    if (mainFrame == null) {
      // 此次就是设定全局的应用程序运行模式
      gisTermModel.setApplicationMode(GisTermApplicationMode.STANDALONE);

      mainFrame = new JFrame(resources.getString("M294"));
      // The close button does nothing by itself; closing is left to the WindowEventHandler added
      // below.
      mainFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
      // The frame becomes the static message root and the module's default message indicator.
      setDisplayRootComponent(mainFrame);
      mainFrame.setBackground(Color.lightGray);
      // BorderLayout so that setVisible can add this component at CENTER.
      mainFrame.getContentPane().setLayout(new BorderLayout());
      mainFrame.setIconImage(GisTermIconResources.GISTERM_ICON_32);
      mainFrame.addWindowListener(new WindowEventHandler());
    }
  }

  public JFrame getMainFrame() {
    return mainFrame;
  }

  /**
   * is GisTerm his own Frame
   */
  public boolean isFrame() {
    return mainFrame != null;
  }

  /**
   * Sizes the main frame to fit the screen and maximizes it if configured.
   */
  public void setBestFrameSize() {
    // Does nothing when the component has no own frame.
    if (mainFrame == null) {
      return;
    }
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

    // set default size of the virtual gisterm desktop
    if (screenSize.width > 700 && screenSize.height > 750) {
      mainFrame.setSize(700, 750);
    }
    else if (screenSize.width > 700 && screenSize.height >= 600) {
      mainFrame.setSize(700, 590);
    }
    else {
      mainFrame.setSize(630, 470);
    }

    // Maximized only when the platform environment asks for it, after the size above has been set.
    if (GIStermModule.getInstance().getPlatform().getEnvironment().isStartMaximized()) {
      mainFrame.setExtendedState(Frame.MAXIMIZED_BOTH);
    }

  }

  /**
   * overrides setVisible() in JComponent Adds this component to main frame if there is one
   */
  @Override
  public void setVisible(boolean b) {
    if (mainFrame != null) {
      if (!mainFrameAlreadyShown) {
        setBestFrameSize();
        // The component enters the frame only here, on the first call that has a frame.
        mainFrame.getContentPane().add(this, BorderLayout.CENTER);
        mainFrameAlreadyShown = true;
        Dimension d = mainFrame.getToolkit().getScreenSize();
        // Centers on the full screen; a 700x750 frame on 1920x1080 lands at (610, 165).
        mainFrame.setLocation((d.width - mainFrame.getSize().width) / 2,
            (d.height - mainFrame.getSize().height) / 2);
      }
      // Every call passes b on to the frame; this component's own visibility flag is not changed.
      mainFrame.setVisible(b);
      GuiUtilities.assureIsOnScreen(mainFrame);
    }
    else {
      // Without a frame of its own, visibility goes to the enclosing frame; Swing returns its
      // shared root frame when no Frame ancestor exists.
      Frame f = JOptionPane.getFrameForComponent(this);
      if (f != null) {
        f.setVisible(b);
      }
    }
  }

  @Override
  public Point getLocationOnScreen() {
    Point p = new Point(0, 0);
    try {
      // Swing throws when the component is not showing; the point (0, 0) is returned instead.
      p = super.getLocationOnScreen();
    }
    catch (Exception e) {
      logger.debug("GISterm not showing", e);
    }
    return p;
  }

  /**
   * Bring the appropriate frame to front
   */
  public void toFront() {
    Frame f = JOptionPane.getFrameForComponent(this);
    if (f != null) {
      // Restores an iconified frame before showing it and bringing it forward.
      f.setState(Frame.NORMAL);
      f.setVisible(true);
      f.toFront();
    }
  }

  /**
   * Bring the appropriate frame into background
   */
  public void toBack() {
    Frame f = JOptionPane.getFrameForComponent(this);
    if (f != null) {
      f.toBack();
    }
  }

  // //////////////////////////////////////////////////////////////////////
  // Getters and Setters
  // //////////////////////////////////////////////////////////////////////

  /**
   * get the gis view which the user has currently selected
   */
  public GisView getSelectedGisView() {
    Component c = tabs.getSelectedComponent();
    // A null or non-GisView selection falls back to the first view.
    if (c instanceof GisView) {
      return (GisView) c;
    }
    else {
      return gisView;
    }
  }

  /**
   * @return <code>IDisplayToolConfiguration</code> of the current selected component (GisView)
   */
  private IDisplayToolConfiguration getSelectedButtonConfiguration() {
    Component c = tabs.getSelectedComponent();
    if (c instanceof IGisView) {
      // A map view supplies its own configuration; a component that is itself a configuration is
      // used as it is; anything else gets a new empty configuration on each call.
      return ((IGisView) c).getToolConfiguration();
    }
    if (c instanceof IDisplayToolConfiguration) {
      return (IDisplayToolConfiguration) c;
    }
    else {
      return new ModifiableDisplayToolbarConfiguration();
    }
  }

  public Component getSelectedComponent() {
    return tabs.getSelectedComponent();
  }

  /**
   * set tab as the 'current' one
   */
  public void setSelectedGisView(GisView gisView) {
    tabs.setSelectedComponent(gisView);
  }

  /**
   * creates a new tab with a gis view, where the gis view is filled with a basemap model
   */
  public GisView addGisView(String name) {
    return addGisView(new BasicMapModel(), name);
  }

  /**
   * creates a new tab with a new gis view as specified in the parameter
   */
  public GisView addGisView(IMapModel mapModel, String viewName) {
    // The view is created on the calling thread; only adding the tab is moved onto the Swing event
    // thread.
    final GisView newGisView = GisViewFactory.createGisView(mapModel);
    if (SwingUtilities.isEventDispatchThread()) {

      addGisViewThreadSave(newGisView, viewName);
    }
    else {
      // run in SwingThread!!!
      Runnable runInSwingThread = new Runnable() {

        @Override
        public void run() {
          addGisViewThreadSave(newGisView, viewName);
        }
      };
      try {
        // Blocks until the tab is added; if this fails the error is only logged and the view is
        // still returned, perhaps without a tab.
        SwingUtilities.invokeAndWait(runInSwingThread);
      }
      catch (Exception ex) {
        logger.error(ex);
      }
    }
    return newGisView;
  }

  /**
   * Adds Tab with gis-display thread-save to the SWING-EventThread
   */
  private void addGisViewThreadSave(GisView newGisView, String name) {
    Display display = newGisView.getDisplay();

    if (name == null) {
      // Views passed a null name get the default name plus the running counter.
      newGisView.setName(resources.getString("M297") + " " + gisViewNr++);
    } else {
      newGisView.setName(name);
    }
    tabs.addTab(newGisView.getName(), newGisView);
    // Selecting the new tab fires both tab listeners, so the toolbar and scale view switch to it
    // even when other tabs exist.
    tabs.setSelectedComponent(newGisView);
    // The new view's display is wired to the toolbar and to the coordinate and scale readouts;
    // these registrations are not undone here.
    displayBar.addDisplayModeListener(newGisView.getDisplay());
    display.addDisplayCoordListener(guiConfig.getCoordViewComponent());
    display.addDisplayScaleListener(guiConfig.getScaleViewComponent());
  }

  /**
   * add listener on tabs
   */
  public void addTabChangeListener(ChangeListener changeListener) {
    // Registered on the selection model, so events arrive with the model as their source instead
    // of the pane; removal must use the same model.
    tabs.getModel().addChangeListener(changeListener);
  }

  public void removeTabChangeListener(ChangeListener changeListener) {
    tabs.getModel().removeChangeListener(changeListener);
  }

  public GisView getGisView(int index) {
    // The index counts only GisView tabs: with tabs [view, other, view], index 1 returns the third
    // tab.
    if (index >= 0 && index < getGisViewCount()) {
      return getGisViews()[index];
    }
    else {
      throw new IllegalArgumentException("index for GisView out of range: " + index);
    }
  }

  /**
   * Counts first, then fills in tab order; any other component in the pane is skipped.
   */
  public GisView[] getGisViews() {
    GisView[] gisViews = new GisView[getGisViewCount()];
    int index = 0;
    for (int i = 0; i < tabs.getComponentCount(); i++) {
      if (tabs.getComponent(i) instanceof GisView) {
        gisViews[index++] = (GisView) tabs.getComponent(i);
      }
    }
    return gisViews;
  }

  public int getGisViewCount() {
    int count = 0;
    for (int i = 0; i < tabs.getComponentCount(); i++) {
      if (tabs.getComponent(i) instanceof GisView) {
        count++;
      }
    }
    return count;
  }

  public static String getUserHome() {
    String home = "";
    try {
      // If reading the property throws a runtime exception, an empty string is returned and a
      // status message is shown instead.
      home = System.getProperty("user.home");
    }
    catch (RuntimeException ex) {
      logger.error("Error getting User Home:", ex);
      GIStermModule.getInstance().getStatusComponent()
          .setText("Das Benutzerverzeichnis kann in dieser Umgebung nicht erfragt werden.");
    }
    return home;
  }

  // get local session manager
  public static GisSystemSessionManager getSessionManager() {
    return gisSystemSessionManager;
  }

  // wrapper of openStream() from URL
  // handles special streams and exception handling
  public InputStream openStream(URL url) throws IOException {
    try {
      return url.openStream();
    }
    catch (IOException ex) {
      // IOExceptions pass through unchanged.
      throw ex;
    }
    catch (Exception ex) {
      logger.error(ex);

      String message = "Das Lesen von Dateien ist in dieser Umgebung nicht erlaubt.";
      guiConfig.getStatusComponent().setText(message);
      MessageUtilities.indicateStandardErrorMessage(message);
      // Any other failure is logged, shown in the status bar and as an error message, then
      // rethrown as an IOException that carries only the message, not the cause.
      throw new IOException(ex.getMessage());
    }
  }

  /** 
   * Returns the default tabbed pane displaying the tabs for the various map displays
   * @return the tabbed pane
   */
  @Deprecated
  public JTabbedPane getTabbedPane() {
    return tabs;
  }

  // --------------------

  /**
   * Allows users to toggle visibility of GisTerm menuBar
   */
  public void setMenuBarVisible(boolean state) {
    // Hidden by a zero preferred size rather than setVisible; the flag only records the last call.
    if (state) {
      menuBar.setPreferredSize(null);
      menuBarVisible = true;
    }
    else {
      menuBar.setPreferredSize(nullDim);
      menuBarVisible = false;
    }
  }

  public boolean isMenuBarVisible() {
    return menuBarVisible;
  }

  public void setMenuBar(JMenuBar menuBar) {
    // The previous bar is removed before the new one is added, so NORTH holds only one menu bar.
    remove(this.menuBar);
    this.menuBar = menuBar;
    this.add(menuBar, BorderLayout.NORTH);
  }

  public JMenuBar getMenuBar() {
    return menuBar;
  }

  /**
   * Allows users to toggle visibility of GisTerm application toolbar
   */
  public void setApplicationToolbarVisible(boolean state) {
    if (state) {
      stdBar.setPreferredSize(null);
      stdBarVisible = true;
    }
    else {
      stdBar.setPreferredSize(nullDim);
      stdBarVisible = false;
    }
  }

  public boolean isApplicationToolbarVisible() {
    return stdBarVisible;
  }

  public void setApplicationToolbar(JToolBar appToolbar) {
    Container toolBarPanel = this.stdBar.getParent();
    // The old bar's position is reused, so a replacement for the first toolbar stays ahead of the
    // display toolbar; stdBar must already have a parent, which layout provides.
    int index = toolBarPanel.getComponentZOrder(this.stdBar);
    toolBarPanel.remove(this.stdBar);
    this.stdBar = appToolbar;
    toolBarPanel.add(appToolbar, index);
  }

  /**
   * Allows users to toggle visibility of GisTerm display toolbar
   */
  public void setDisplayToolbarVisible(boolean state) {
    if (state) {
      displayBar.setPreferredSize(null);
      displayBarVisible = true;
    }
    else {
      // Same zero-size hiding as for the menu bar; the toolbar stays attached to the tab
      // listeners.
      displayBar.setPreferredSize(nullDim);
      displayBarVisible = false;
    }
  }

  public boolean isDisplayToolbarVisible() {
    return displayBarVisible;
  }

  public DisplayToolbar getDisplayToolbar() {
    return displayBar;
  }

  /**
   * Allows users to toggle visibility of GisTerm busy animation icon
   */
  public void setBusyAnimationVisible(boolean state) {
    if (state) {
      busyAnim.setPreferredSize(null);
      busyAnimVisible = true;
    }
    else {
      // Acts on the static animation, so this affects the one created by the latest construction.
      busyAnim.setPreferredSize(nullDim);
      busyAnimVisible = false;
    }
  }

  public boolean isBusyAnimationVisible() {
    return busyAnimVisible;
  }

  //################################################################################################
  // name service functions
  // wrapper for Lookup service

  public static void destroyAllServices() {
    // Each name-service method below passes straight through to the service manager singleton.
    GisTermServiceManager.getInstance().destroyAllServices();
  }

  public static GisTermService lookupService(String serviceName) {
    return GisTermServiceManager.getInstance().lookupService(serviceName);
  }

  public static void rebindService(GisTermService service) {
    GisTermServiceManager.getInstance().rebindService(service);
  }

  public static void unbindService(GisTermService service) {
    GisTermServiceManager.getInstance().unbindService(service);
  }

  public static String[] getAllServiceNames() {
    return GisTermServiceManager.getInstance().getAllServiceNames();
  }

  // -----------------
  /**
   * Updates scale view and display toolbar when the selected tab changes.
   */
  class TabsAction implements ChangeListener {

    GisTerm gisTerm;

    GisView oldView;

    public TabsAction(GisTerm gisTerm) {
      this.gisTerm = gisTerm;
      // Taken while no tab exists yet, when the constructor creates this listener.
      oldView = gisTerm.getSelectedGisView();
    }

    @Override
    public void stateChanged(ChangeEvent e) {
      // set Model of the scaleView of the selected GisTerm map view
      guiConfig.getScaleViewComponent().setModel(gisTerm.getSelectedGisView());

      GisView gv = getSelectedGisView();
      // update zoom buttons
      displayBar.setGisViewToolModel(gv.getDisplayToolbarModel());
      // update zoomall button
      displayBar.removeZoomallActionListener(oldView);
      // The zoom-all listener moves from the previously selected view to the new one, so it
      // follows the selection.
      displayBar.addZoomallActionListener(gv);
      oldView = gv;
    }
  }

  public Component getGisComponent() {
    if (gisComponent == null) {
      return this;
    }
    else {
      return gisComponent;
    }
  }

  /**
   * Sets the component used for the MessageIndicator in DisplayModules
   */
  public void setGisComponent(JComponent gisComponent) {
    // Static, so a call on any instance changes the root for all of them; unlike
    // setDisplayRootComponent, the module's message indicator is left as it is.
    GisTerm.gisComponent = gisComponent;
  }

  /**
   * Sets the component used for the MessageIndicator in DisplayModules (special for headless mode)
   */
  public static void setDisplayRootComponent(Component component) {
    gisComponent = component;
    // Also makes the component the module's default message indicator.
    GIStermModule.getInstance().setDefaultMessageIndicator(component);
  }

  public static Component getDisplayRootComponent() {
    return GisTerm.gisComponent;
  }

  // check or get if Module is initialized in headless mode
  public static boolean isHeadlessMode() {
    return GIStermModule.getInstance().getProperties()
        .isHeadlessMode();
  }

  @Deprecated
  public static GisTermModel getModel() {
    return gisTermModel;
  }

  public static GisTerm instance() {
    return instance;
  }

  public GisTermModel getGisTermModel() {
    return getModel();
  }

  public boolean isResultAvailable() {
    // True only when the platform uses results and the shared model's mode runs inside Cadenza.
    return GIStermModule.getInstance().getPlatform().isResultUsed()
        && gisTermModel.getApplicationMode().isRunningInCadenza();
  }
  
  public IGisViewContainer getGisViewContainer() {
    return GisTermView.getInstance().getGisViewContainer();
  }
}
