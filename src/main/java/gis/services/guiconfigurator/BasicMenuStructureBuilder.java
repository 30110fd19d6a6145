/*
 * Builds the application's main menu bar in two steps. First every menu, submenu and group comes
 * from the fixed MENU_STRUCTURE_PATHS table. Then each menu is configured with a help ID, a
 * mnemonic and actions placed into its groups. The configure methods look menus up by id on the
 * bar just created, so they only work after createBasicMenuStructure has added the paths. Actions
 * come mostly from the controller, and null actions are skipped silently. Some entries depend on
 * runtime conditions: whether the GISterm server is disabled, the UI language, and whether web
 * login is hidden.
 */
package gis.services.guiconfigurator;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.extensions.IExtensionProvider;
import de.gallanix.gis.gisterm.pro.gisview.IGisViewContainer;
import de.gallanix.gisterm.pro.featurelayer.attributes.ShowAttributeTableAction;
import de.gallanix.gisterm.pro.navigator.toolbar.action.ReloadAllDbFeatureSchemasAction;
import de.gallanix.gisterm.pro.print.action.CopyMapToClipboardAction;

import gis.gisterm.GIStermModule;
import gis.gisterm.GisTerm;
import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;
import gis.gisterm.map.IDisplayToolbar;
import gis.gisterm.view.GisTermView;
import gis.services.ServiceUtilities;
import gis.services.guiconfigurator.menu.GIStermMenu;
import gis.services.guiconfigurator.menu.GIStermMenuBar;
import gis.services.guiconfigurator.menu.MenuBarPathUtilities;
import gis.services.guiconfigurator.menu.structure.FullMenuPath;
import gis.services.guiconfigurator.menu.structure.MenuPathEntry;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;

public class BasicMenuStructureBuilder {
  /**
   * Submenu entries, each holding an id and a display label. They are used as the middle segment
   * of paths in the structure table.
   */
  private static final MenuPathEntry SELECTION_ENTRY = new MenuPathEntry("Selection", "Selektion");
  private static final MenuPathEntry LOCATOR_ENTRY = new MenuPathEntry("Locator", "Übersichtskarte öffnen");
  private static final MenuPathEntry TABLE_IMPORT_ENTRY = new MenuPathEntry("Import", "Tabelle importieren");
  private static final MenuPathEntry TABLE_EXPORT_ENTRY = new MenuPathEntry("Export", "Tabelle exportieren");

  /**
   * Public id of the Map menu's SaveRepository group; in this file it receives the
   * copy-to-clipboard action.
   */
  public static final String GROUP_ID_MAP_SAVE_REPOSITORY = "Map/SaveRepository";
  private static final String GISTERM_NEW = "GISterm/New";
  private static final String GISTERM_NAVIGATOR = "GISterm/Navigator";
  private static final MenuPathEntry GISTERM_MAIN_MENU = new MenuPathEntry("GISterm", "GISterm");
  private static final MenuPathEntry GISTERM_MAP_MENU = new MenuPathEntry("Map", "Karte");
  private static final MenuPathEntry GISTERM_THEME_MENU = new MenuPathEntry("Theme", "Thema");
  private static final MenuPathEntry GISTERM_CHART_MENU = new MenuPathEntry("Diagram", "Diagramm");
  private static final MenuPathEntry GISTERM_EXTRAS_MENU = new MenuPathEntry("Extras", "Extras");
  private static final MenuPathEntry GISTERM_HELP_MENU = new MenuPathEntry("Help", "Hilfe");

  /**
   * Each path names a top menu, optional submenu entries and a group, and is added to the bar in
   * array order. Path strings passed to addAction, such as "Map/Locator/Start" or "Theme/Info",
   * name these same menu, submenu and group combinations.
   */
  private static final FullMenuPath[] MENU_STRUCTURE_PATHS = new FullMenuPath[] {
      new FullMenuPath(GISTERM_MAIN_MENU, "Start"),
      new FullMenuPath(GISTERM_MAIN_MENU, "Connection"),
      new FullMenuPath(GISTERM_MAIN_MENU, "Navigator"),
      new FullMenuPath(GISTERM_MAIN_MENU, "New"),
      new FullMenuPath(GISTERM_MAIN_MENU, "Open"),
      new FullMenuPath(GISTERM_MAIN_MENU, "Save"),
      new FullMenuPath(GISTERM_MAIN_MENU, "Print"),
      new FullMenuPath(GISTERM_MAIN_MENU, "Properties"),
      new FullMenuPath(GISTERM_MAIN_MENU, "End"),

      new FullMenuPath(GISTERM_MAP_MENU, "OpenFile"),
      new FullMenuPath(GISTERM_MAP_MENU, "OpenRepository"),
      new FullMenuPath(GISTERM_MAP_MENU, "SaveFile"),
      new FullMenuPath(GISTERM_MAP_MENU, "SaveRepository"),
      new FullMenuPath(GISTERM_MAP_MENU, new MenuPathEntry[] { LOCATOR_ENTRY }, "Start"),
      new FullMenuPath(GISTERM_MAP_MENU, "Configuration"),
      new FullMenuPath(GISTERM_MAP_MENU, "Properties"),

      new FullMenuPath(GISTERM_THEME_MENU, "OpenFile"),
      new FullMenuPath(GISTERM_THEME_MENU, "OpenRepository"),
      new FullMenuPath(GISTERM_THEME_MENU, "SaveFile"),
      new FullMenuPath(GISTERM_THEME_MENU, "SaveRepository"),
      new FullMenuPath(GISTERM_THEME_MENU, new MenuPathEntry[] { TABLE_IMPORT_ENTRY }, "File"),
      new FullMenuPath(GISTERM_THEME_MENU, new MenuPathEntry[] { TABLE_IMPORT_ENTRY }, "Office"),
      new FullMenuPath(GISTERM_THEME_MENU, new MenuPathEntry[] { TABLE_EXPORT_ENTRY }, "File"),
      new FullMenuPath(GISTERM_THEME_MENU, new MenuPathEntry[] { TABLE_EXPORT_ENTRY }, "Office"),
      new FullMenuPath(GISTERM_THEME_MENU, "Edit"),
      new FullMenuPath(GISTERM_THEME_MENU, "Info"),
      new FullMenuPath(GISTERM_THEME_MENU, new MenuPathEntry[] { SELECTION_ENTRY }, "Interactive"),
      new FullMenuPath(GISTERM_THEME_MENU, new MenuPathEntry[] { SELECTION_ENTRY }, "Global"),
      new FullMenuPath(GISTERM_THEME_MENU, new MenuPathEntry[] { SELECTION_ENTRY }, "Info"),
      new FullMenuPath(GISTERM_THEME_MENU, "Properties"),

      new FullMenuPath(GISTERM_CHART_MENU, "Start"),
      new FullMenuPath(GISTERM_CHART_MENU, "Properties"),
      new FullMenuPath(GISTERM_EXTRAS_MENU, "Graphics"),
      new FullMenuPath(GISTERM_EXTRAS_MENU, "Start"),
      new FullMenuPath(GISTERM_EXTRAS_MENU, "Visualisation"),
      new FullMenuPath(GISTERM_EXTRAS_MENU, "Search"),
      new FullMenuPath(GISTERM_HELP_MENU, "Start"),
      new FullMenuPath(GISTERM_HELP_MENU, "Web"),
      new FullMenuPath(GISTERM_HELP_MENU, "End"), };

  /**
   * Not final: it is replaced on each createBasicMenuStructure call, and every configure and
   * addAction method writes into it.
   */
  private GIStermMenuBar gisTermMenuBar;
  private final GIStermController controller;
  /**
   * Unlike the other two dependencies it is not null-checked. It is only passed on to
   * ShowAttributeTableAction.
   */
  private final IDisplayToolbar displayToolbar;
  private final FeatureSchemaRegistry featureSchemaRegistry;

  public BasicMenuStructureBuilder(
      FeatureSchemaRegistry featureSchemaRegistry,
      GIStermController controller,
      IDisplayToolbar displayToolbar) {

    Ensure.ensureArgumentNotNull(featureSchemaRegistry);
    Ensure.ensureArgumentNotNull(controller);

    this.featureSchemaRegistry = featureSchemaRegistry;
    this.controller = controller;
    this.displayToolbar = displayToolbar;
  }

  /**
   * Each call creates a fresh menu bar, adds every structure path and then fills the menus,
   * returning the new bar.
   */
  public GIStermMenuBar createBasicMenuStructure() {
    gisTermMenuBar = new GIStermMenuBar();
    for (FullMenuPath path : MENU_STRUCTURE_PATHS) {
      gisTermMenuBar.add(path);
    }
    configureStandardMenus();
    return gisTermMenuBar;
  }

  /**
   * Configures the GISterm, Map, Theme, Extras and Help menus in turn; menus with no configure
   * call keep only their empty groups.
   */
  private void configureStandardMenus() {
    configureGisTermMenu();
    configureMapMenu();
    configureThemeMenu();
    configureGraphicsMenu();
    configureHelpMenu();
  }

  /**
   * Ensure fails when the GISterm menu is missing, stopping configuration before any action is
   * added.
   */
  private void configureGisTermMenu() {
    final GIStermMenu gisTermMenu = gisTermMenuBar.getMenu("GISterm");
    Ensure.ensureNotNull("GISterm Menu does not exist", gisTermMenu);
    {
      ServiceUtilities.setHelpIDString(gisTermMenu, "MPGISterm");
      gisTermMenu.setMnemonic(KeyEvent.VK_G);

      // Ctrl+N opens a new map view; the close-view action goes into the same New group without an
      // accelerator.
      addAction(GISTERM_NEW, controller.getNewMapViewAction(), KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK));
      {
        addAction(GISTERM_NEW, controller.getCloseViewAction());
      }
      addAction(GISTERM_NAVIGATOR, controller.getThemeBrowserAction());
      {
        // The reload-schemas entry is added only when the server property is not disabled.
        if (isGisTermServerEnabled()) {
          addAction(GISTERM_NAVIGATOR, ReloadAllDbFeatureSchemasAction.createMenuAction(featureSchemaRegistry));
        }
      }
      addAction("GISterm/Print", controller.getPrintViewAction(), KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK));
      addAction("GISterm/End", controller.getCloseAction(), KeyStroke.getKeyStroke(KeyEvent.VK_Q, InputEvent.CTRL_MASK));
    }
  }

  private void configureMapMenu() {
    GIStermMenu mapMenu = gisTermMenuBar.getMenu("Map");
    Ensure.ensureNotNull("Map Menu does not exist", mapMenu);
    {
      ServiceUtilities.setHelpIDString(mapMenu, "MPMap");

      // The mnemonic depends on the language: K when it equals "de", M for any other language.
      if (GisTerm.getLanguage().equals("de")) {
        mapMenu.setMnemonic(KeyEvent.VK_K);
      } else {
        mapMenu.setMnemonic(KeyEvent.VK_M);
      }

      IGisViewContainer gisViewContainer = GisTermView.getInstance().getGisViewContainer();
      // The clipboard action is built here from the view container, not taken from the controller,
      // and is bound to Ctrl+C.
      addAction(GROUP_ID_MAP_SAVE_REPOSITORY, new CopyMapToClipboardAction(gisViewContainer), KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK));
      {
        // Both locator loaders go into the Start group of the Locator submenu under Map.
        addAction("Map/Locator/Start", controller.getLoadShapefileToLocator());
        addAction("Map/Locator/Start", controller.getLoadMmlToLocator());
      }
      addAction("Map/Configuration", controller.getChangeExtentAction());
      addAction("Map/Configuration", controller.getRedrawAction(), KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK));
      addAction("Map/Configuration", controller.getZoomLastAction());
      addAction("Map/Configuration", controller.getZoomAllAction(), KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK));
      addAction("Map/Configuration", controller.getRemoveLayerAction());
      addAction("Map/Properties", controller.getEditCurrentMapProperties());
    }
  }

  private void configureThemeMenu() {
    final GIStermMenu themeMenu = gisTermMenuBar.getMenu("Theme");
    Ensure.ensureNotNull("Theme Menu does not exist", themeMenu);
    {
      ServiceUtilities.setHelpIDString(themeMenu, "MPTheme");
      themeMenu.setMnemonic(KeyEvent.VK_T);

      addAction("Theme/Info", controller.getZoomToExtentAction());
      addAction("Theme/Info", new ShowAttributeTableAction(GisTermView.getInstance().getGisViewContainer(), displayToolbar));
      addAction("Theme/Properties", controller.getEditCurrentLayerPropertiesAction());
    }
  }

  /**
   * Fills the Extras menu, whose only action is the notes layer action in the Graphics group. The
   * other Extras groups get no actions here.
   */
  private void configureGraphicsMenu() {
    final GIStermMenu extrasMenu = gisTermMenuBar.getMenu("Extras");
    Ensure.ensureNotNull(extrasMenu);
    {
      addAction("Extras/Graphics", controller.getNotesLayerAction());
    }
  }

  private void configureHelpMenu() {
    final GIStermMenu helpMenu = gisTermMenuBar.getMenu("Help");
    // Registers this menu as the bar's help menu before its items are added.
    gisTermMenuBar.setGIStermHelpMenu(helpMenu);
    {
      ServiceUtilities.setHelpIDString(helpMenu, "MPHelp");
      helpMenu.setMnemonic(KeyEvent.VK_H);

      addAction("Help/Start", controller.getHelpContentsAction(), KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
      {
        ICadenzaPlatform platform = GIStermModule.getInstance().getPlatform();
        // The web login and highlights actions are added together, only when the platform
        // environment does not hide web login.
        if (!platform.getEnvironment().isHideWebLogin()) {
          IExtensionProvider extensionProvider = platform.getExtensionProvider();
          addAction("Help/Web", controller.getWebLoginAction());
          addAction("Help/Web", new GoToGisTermHighlightsAction(extensionProvider));
        }
      }
      addAction("Help/End", controller.getAboutGIStermAction());
    }
  }

  /**
   * Sets the accelerator and then delegates to the two-argument overload. A null action returns
   * first, so setAcceleratorKey is never called on null. F1 is given with modifier 0, meaning no
   * modifier keys.
   */
  private void addAction(String path, SmartAction action, KeyStroke acceleratorKey) {
    if (action == null) {
      return;
    }
    action.setAcceleratorKey(acceleratorKey);
    addAction(path, action);
  }

  /**
   * Turns a slash-separated path into a full menu path; for example, "Map/Configuration" places
   * the action in the Map menu's Configuration group. Null actions are ignored.
   */
  private void addAction(String path, SmartAction action) {
    if (action != null) {
      gisTermMenuBar.add(MenuBarPathUtilities.createMenuPositionDescription(path).toFullMenuPath(), action);
    }
  }

  /**
   * Inverts the module's server-disabled property.
   */
  private boolean isGisTermServerEnabled() {
    return !GIStermModule.getInstance().getProperties().isGIStermServerDisabled();
  }
}
