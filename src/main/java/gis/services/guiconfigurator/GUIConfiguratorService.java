/*
 * Lazily builds and caches the main window's Swing parts (controller, menu bar, display toolbar,
 * application toolbar, status bar and about dialog) and lets extensions add menu items by path.
 * setExtensionPoints and setGisTermProperties must run before the builders, since the menu bar and
 * toolbars read extensionPoints, gisTermProperties and gisTermModuleObject. Building the menu bar
 * also builds the controller and display toolbar, and the application toolbar reuses both, so each
 * part exists once per service. Status-bar parts all come from one GisTermStatusBar owned here.
 * String menu paths are parsed in addExtension and then passed to addMenuItem, which adds to the
 * lazily built menu bar.
 */
package gis.services.guiconfigurator;

import de.gallanix.cadenza.core.extensions.IExtensionProvider;
import de.gallanix.gis.gisterm.customization.GisTermCustomizations;
import de.gallanix.gis.gisterm.file.open.DefaultMapModelThemeAddContext;
import de.gallanix.gis.gisterm.file.open.IMapModelThemeAddContext;
import de.gallanix.gis.gisterm.module.GisTermRegistries;
import de.gallanix.gis.gisterm.pro.map.IGisViewProvider;
import de.gallanix.gisterm.pro.GisTermProModuleObject;
import de.gallanix.gisterm.pro.persistence.GisPersistenceActionFactory;
import de.gallanix.gisterm.pro.toolbar.GisTermToolbar;
import de.gallanix.lib.gui.IMenuConstants;

import gis.gisterm.GisTerm;
import gis.gisterm.IGIStermProperties;
import gis.gisterm.dialog.AboutDialog;
import gis.gisterm.dialog.MessageView;
import gis.gisterm.dialog.TimeSlider;
import gis.gisterm.dialog.splash.GisTermSplashImageProvider;
import gis.gisterm.map.CoordView;
import gis.gisterm.map.DisplayToolbar;
import gis.gisterm.map.scale.ScaleView;
import gis.gisterm.moduleobject.GisTermModuleObject;
import gis.gisterm.moduleobject.IDisplayToolbarActionFactoryProvider;
import gis.gisterm.xawt.GUITools;
import gis.services.ServiceUtilities;
import gis.services.guiconfigurator.menu.GIStermMenu;
import gis.services.guiconfigurator.menu.GIStermMenuBar;
import gis.services.guiconfigurator.menu.MenuBarPathUtilities;
import gis.services.guiconfigurator.menu.structure.FullMenuPath;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

import net.gallanix.commons.swing.action.SmartAction;

public class GUIConfiguratorService implements GUIConfigurator, IMenuConstants {

  /**
   * GisTermStatusBar measures this font to set the height of its side panels.
   */
  @Deprecated
  public static final Font stdFont = new Font("SansSerif", Font.PLAIN, 12);
  private AboutDialog aboutDialog = null;
  private GIStermMenuBar menuBar = null;
  private DisplayToolbar displayBar;
  private GisTermToolbar gisTermToolbar;
  private GIStermController controller;
  /**
   * Created eagerly; the coord, scale, status and time getters below delegate to it, so they
   * return the same components the status bar later lays out.
   */
  private final GisTermStatusBar gisTermStatusBar = new GisTermStatusBar();
  private IExtensionProvider extensionPoints;
  private IGIStermProperties gisTermProperties;
  private GisTermModuleObject gisTermModuleObject;

  @Override
  public void setExtensionPoints(IExtensionProvider extensionProvider) {
    this.extensionPoints = extensionProvider;
  }

  @Override
  public void setGisTermProperties(
      IGIStermProperties gisTermProperties,
      GisTermModuleObject gisTermModuleObject) {
    this.gisTermProperties = gisTermProperties;
    this.gisTermModuleObject = gisTermModuleObject;
  }

  /** @see GUITools#adaptControl(JButton) */
  public static JButton adaptControl(JButton button) {
    return GUITools.adaptControl(button);
  }

  /** @see GUITools#adaptControl(JMenuItem, Action) */
  public static JMenuItem adaptControl(JMenuItem menuItem, Action action) {
    return GUITools.adaptControl(menuItem, action);
  }

  @Override
  public void addExtensionMenu(JMenu menu) {
    // With five menus idx is 4, so the new menu goes in front of the fifth, which shifts to index
    // 5; on an empty bar idx is -1, which Swing's Container.add treats as append.
    int idx = getGIStermMenuBar().getComponentCount() - 1;
    // Extension-Menu added before 'help' in MenuBar
    if (menu != null) {
      getGIStermMenuBar().add(menu, idx);
    }
  }

  @Override
  public void addExtrasMenuItem(JMenuItem menuItem) {
    // The plain menu item is wrapped as a SmartAction so it can go through the same string-path
    // route as other extensions.
    addExtension("Extras/Start", convertToGisAction(menuItem));
  }

  @Override
  public void destroyService() {
    // No code here
  }

  /**
   * initializes an AboutDialog - if necessary
   * 
   * @return the generic AboutDialog
   */
  public AboutDialog getAboutDialog(Component parentComponent) {
    // parentComponent is used only on the first call; later calls return the first dialog whatever
    // parent is passed.
    if (aboutDialog == null) {
      this.aboutDialog =
          new AboutDialog(parentComponent, GisTermSplashImageProvider.getInstance());
    }
    return aboutDialog;
  }

  @Override
  public CoordView getCoordViewComponent() {
    return this.gisTermStatusBar.getCoordViewComponent();
  }

  @Override
  public JToolBar getGIStermApplicationToolBar(IGisViewProvider gisViewProvider) {
    // gisViewProvider is used only when the toolbar is first built; the toolbar shares the
    // controller and display toolbar with the menu bar.
    if (gisTermToolbar == null) {
      GisTermRegistries registries = gisTermModuleObject.getRegistries();
      IMapModelThemeAddContext mapModelThemeAddContext =
          new DefaultMapModelThemeAddContext(
              registries.getLayerInitializationHandlerRegistry(),
              registries.getThemeAddExecutionCheckerRegistry());
      this.gisTermToolbar =
          new GisTermToolbar(
              extensionPoints,
              getGIStermController(),
              getGIStermDisplayToolBar(),
              gisViewProvider,
              mapModelThemeAddContext);
    }
    return gisTermToolbar;
  }

  @Override
  public synchronized GIStermController getGIStermController() {
    if (controller == null) {
      GisTermProModuleObject gisTermProModuleObject = GisTermProModuleObject.getInstance();
      // The controller receives this service and the properties as they stand at the time of the
      // first call.
      controller =
          new DefaultGIStermController(
              ServiceUtilities.getGisTerm(),
              this,
              gisTermProModuleObject,
              gisTermProperties);
    }
    return controller;
  }

  @Override
  public DisplayToolbar getGIStermDisplayToolBar() {
    // Built once from the module object's customizations and action-factory registry, then shared
    // by the menu bar and the application toolbar.
    if (displayBar == null) {
      final GisTermCustomizations customizations = gisTermModuleObject.getCustomizations();
      IDisplayToolbarActionFactoryProvider actionFactoryProvider =
          gisTermModuleObject.getDisplayToolbarActionFactoryRegistry();
      this.displayBar = new DisplayToolbar(customizations, actionFactoryProvider);
    }
    return displayBar;
  }

  @Override
  public GIStermMenuBar getGIStermMenuBar() {
    if (this.menuBar == null) {
      boolean lightWeight = gisTermProperties.isLightWeightPopupEnabled();
      // This is a global Swing default that affects popups created afterwards, so it is set before
      // any menu is built.
      JPopupMenu.setDefaultLightWeightPopupEnabled(lightWeight);
      GisTermRegistries registries = gisTermModuleObject.getRegistries();
      BasicMenuStructureBuilder menuStructureBuilder =
          new BasicMenuStructureBuilder(
              registries.getFeatureSchemaRegistry(),
              getGIStermController(),
              getGIStermDisplayToolBar());
      // menuBar is assigned before addActions, so if the factory calls back into this getter it
      // gets this bar instead of building a second one.
      menuBar = menuStructureBuilder.createBasicMenuStructure();
      IMapModelThemeAddContext mapModelThemeAddContext =
          new DefaultMapModelThemeAddContext(
              registries.getLayerInitializationHandlerRegistry(),
              registries.getThemeAddExecutionCheckerRegistry());
      GisPersistenceActionFactory actionFactory =
          new GisPersistenceActionFactory(this, extensionPoints, mapModelThemeAddContext);
      actionFactory.addActions();
    }
    return menuBar;
  }

  public GIStermMenu getHelpMenu() {
    // Goes through the getter, so asking for the help menu builds the whole menu bar if needed.
    return getGIStermMenuBar().getGIStermHelpMenu();
  }

  @Override
  public JComponent getGIStermStatusBar() {
    // The controller supplies the messages action for the status bar's button; it is only used
    // when the bar is first built.
    return this.gisTermStatusBar.getGIStermStatusBar(getGIStermController());
  }

  @Override
  public ScaleView getScaleViewComponent() {
    return this.gisTermStatusBar.getScaleViewComponent();
  }

  @Override
  public MessageView getStatusComponent() {
    return this.gisTermStatusBar.getStatusComponent();
  }

  @Override
  public TimeSlider getTimeComponent() {
    return this.gisTermStatusBar.getTimeComponent();
  }

  @Override
  public void initService(GisTerm gisTermInstance) {
    // No code here
  }

  @Override
  public final String getServiceName() {
    return "GUIConfigurator";
  }

  @Override
  public void addExtension(String menuPath, SmartAction action) {
    // For example, addExtrasMenuItem passes "Extras/Start", which is parsed into a position
    // description and then into a full path.
    FullMenuPath path =
        MenuBarPathUtilities.createMenuPositionDescription(menuPath).toFullMenuPath();
    addMenuItem(path, action);
  }

  @Override
  public void addMenuItem(FullMenuPath fullMenuPath, SmartAction action) {
    getGIStermMenuBar().add(fullMenuPath, action);
  }

  /**
   * Text, icon and tooltip are read from the menu item once here, when the item is converted.
   */
  private SmartAction convertToGisAction(final JMenuItem menuItem) {
    SmartAction action =
        new SmartAction(menuItem.getText(), menuItem.getIcon()) {
          @Override
          protected void execute(Component parentComponent) {
            // Listeners are fetched on each run, so listeners added to the item after conversion
            // still fire, each with a new event whose source is the GisTerm instance.
            ActionListener[] listener = menuItem.getActionListeners();
            ActionEvent actionEvent =
                new ActionEvent(ServiceUtilities.getGisTerm(), 0, menuItem.getActionCommand());
            for (int i = 0; i < listener.length; i++) {
              listener[i].actionPerformed(actionEvent);
            }
          }
        };
    action.setToolTipText(menuItem.getToolTipText());
    return action;
  }

  public void setController(GIStermController controller) {
    // Replaces the cached controller; parts already built keep the controller they were given.
    this.controller = controller;
  }
}
