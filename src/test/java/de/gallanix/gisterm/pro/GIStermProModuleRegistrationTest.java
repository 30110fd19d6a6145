/*
 * Starts the framework once for the whole class on the sample districts map of the config
 * directory. It then checks that the pro module's registrations are found where the running
 * program looks for them: the legend popup of a feature layer, the map context menu factories, the
 * platform's extension provider, the navigator node factories and node actions, the sketch edit
 * strategy, border tooltips and dialog building. The static fields are filled by
 * startAndLoadSampleMap before any test runs and are shared by all tests. The context ties the map
 * model to displayContext, whose toolbar is the one created at startup.
 */
package de.gallanix.gisterm.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.gallanix.cadenza.api.result.IColumnAttribute;
import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.cadenza.core.template.util.TableAttributeDescriptionUtilities;
import de.gallanix.cadenza.navigator.module.NavigationNodeContextMenuActionFactoryRegistry;
import de.gallanix.cadenza.pro.IProPlatform;
import de.gallanix.gis.gisterm.GisTermStarter;
import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContext;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.layer.edit.LayerGraphicsEditStrategyFactoryRegistry;
import de.gallanix.gis.gisterm.map.layer.feature.util.FeatureLayerUtilities;
import de.gallanix.gis.gisterm.map.layer.sketch.SketchLayer;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.navigator.toolbar.IThemeNavigatorToolbarFactoryExtension;
import de.gallanix.gis.gisterm.pro.map.layer.ILayerPopupFactoryExtension;
import de.gallanix.gis.gisterm.pro.map.layer.feature.action.statistics.ShowFeatureLayerStatisticsAction;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.gisterm.pro.featurelayer.attributes.FeatureLayerAttributeViewExtension;
import de.gallanix.gisterm.pro.featurelayer.attributes.IFeatureLayerAttributeViewExtension;
import de.gallanix.gisterm.pro.featurelayer.attributes.ShowAttributeTableContextMenuAction;
import de.gallanix.gisterm.pro.featurelayer.contextmenu.FeatureSelectionContextMenuItemFactory;
import de.gallanix.gisterm.pro.map.popupmenu.IMapMenuItemFactory;
import de.gallanix.gisterm.pro.map.popupmenu.IMapSelectionContext;
import de.gallanix.gisterm.pro.navigator.action.AddToCurrentGisViewNodeActionProvider;
import de.gallanix.gisterm.pro.navigator.action.AddToNewGisViewNodeActionProvider;
import de.gallanix.gisterm.pro.navigator.action.ApplyLegendActionProvider;
import de.gallanix.gisterm.pro.navigator.action.ShowInGisTermActionProvider;
import de.gallanix.gisterm.pro.navigator.featureschema.FeatureSchemaNodeFactory;
import de.gallanix.gisterm.pro.navigator.featureschema.GisAdapterFeatureNode;
import de.gallanix.gisterm.pro.navigator.gisfile.MmlNodeFactory;
import de.gallanix.gisterm.pro.navigator.toolbar.ThemeNavigatorToolbarExtension;
import de.gallanix.gisterm.pro.sketchlayer.edit.SketchLayerGraphicsEditStrategy;
import de.gallanix.gisterm.pro.sketchlayer.palette.SketchPaletteContextMenuItemFactory;

import gis.gisterm.GIStermModule;
import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;
import gis.gisterm.map.DisplayToolbar;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.IDisplayToolbar;
import gis.gisterm.map.model.MapModelUtilities;
import gis.gistermserver.abstraction.FeatureSchema;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.FeatureTypeId;
import gis.services.mml.MMLService;

import java.awt.Component;
import java.awt.HeadlessException;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.action.GroupedMenuItem;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;
import net.gallanix.commons.swing.navigate.AbstractBorderNavigationComponent;
import net.gallanix.commons.swing.navigate.NavigationDirection;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The menus, extensions and navigator parts that GIStermProModule registers, reached as the
 * program reaches them, on the sample map of the shipped configuration.
 */
public class GIStermProModuleRegistrationTest
{
  /**
   * Filled once by startAndLoadSampleMap and shared by every test, so a test that changes the map
   * or its selection leaves that change for the tests that follow.
   */
  private static ICadenzaPlatform platform;
  private static GisTermProModuleObject moduleObject;
  private static IMapModel mapModel;
  private static ITheme theme;
  /**
   * The first feature layer of the first theme of the sample map.
   */
  private static FeatureLayer layer;
  private static IMapSelectionContext context;
  private static IDisplayToolbar toolbar;
  /** No display is shown headless: its content is a plain panel; the menu items read the mode of the toolbar. */
  private static final IMapDisplayContext displayContext = new IMapDisplayContext()
  {
    // Returns a new dynamic proxy on each call. Its getContent answers a fresh empty panel and
    // every other method returns null; a method with a primitive return type would throw when
    // called, because null cannot be unboxed.
    public IMapRasterDisplay getDisplay()
    {
      return (IMapRasterDisplay) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
          new Class<?>[] {IMapRasterDisplay.class},
          (proxy, method, args) -> method.getName().equals("getContent") ? new javax.swing.JPanel() : null); //$NON-NLS-1$
    }

    // Reads the static field at call time, so it returns the toolbar made in startAndLoadSampleMap
    // even though this anonymous object is built earlier, in the static initializer, when the
    // field is still null.
    public IDisplayToolbar getDisplayToolbar()
    {
      return toolbar;
    }
  };

  @BeforeClass
  public static void startAndLoadSampleMap() throws Exception
  {
    // Must come before anything asks AWT whether it runs headless, because that answer is cached
    // once it has been computed.
    System.setProperty("java.awt.headless", "true"); //$NON-NLS-1$ //$NON-NLS-2$
    // A file URI of the config directory under the working directory, so the tests must run from
    // the directory that holds config.
    String codeBase = new File("config").getAbsoluteFile().toURI().toString(); //$NON-NLS-1$
    System.setProperty("GISTERMAPP", codeBase); //$NON-NLS-1$
    // Must run before GIStermModule.getInstance can hand out the platform used by every test.
    GisTermStarter.initFramework(codeBase, new ConfigurationSettings());
    platform = GIStermModule.getInstance().getPlatform();
    moduleObject = platform.getModuleObject(GIStermProModule.class);
    toolbar = new DisplayToolbar();
    mapModel = MMLService.loadMap(new File("config/samples/districts.mml")); //$NON-NLS-1$
    // Index 0 needs at least one theme in the sample map, and the next line needs a feature layer
    // in that theme; otherwise either line throws ArrayIndexOutOfBoundsException.
    theme = MapModelUtilities.getAllThemes(mapModel.getThemeModel())[0];
    layer = FeatureLayerUtilities.getAllFeatureLayers(new ITheme[] { theme })[0];
    // Reads the attribute columns of the shapefile; the features are loaded by a display.
    layer.getDataProvider().loadInitialData();
    // The legend selects the theme it opens its menu on.
    mapModel.getSelectionModel().setSelectedTheme(theme);
    // An anonymous class that returns the current static fields on every call instead of copies
    // taken at this point.
    context = new IMapSelectionContext()
    {
      public IMapModel getMapModel()
      {
        return mapModel;
      }

      public IMapDisplayContext getDisplayContext()
      {
        return displayContext;
      }
    };
  }

  @Test
  public void legendPopupOfFeatureLayerHoldsItsLayerCommands()
  {
    // Builds the popup as the extension would for a right click on the theme in the legend.
    ILayerPopupFactoryExtension extension = platform.getExtensionProvider().getExtension(ILayerPopupFactoryExtension.class);
    JPopupMenu menu = extension.createPopupMenu(theme, context);
    Set<String> actions = new HashSet<String>();
    // items also descends into submenus. Items without an action are skipped, and only the simple
    // class names of the actions are kept.
    for (JMenuItem item : items(menu, new ArrayList<JMenuItem>()))
    {
      if (item.getAction() != null)
      {
        // Only simple names are stored, so actions of different packages that share a simple name
        // count as one entry.
        actions.add(item.getAction().getClass().getSimpleName());
      }
    }
    // The set itself is the failure message, so a failing run lists every action that was found.
    assertTrue(actions.toString(), actions.contains(ShowFeatureLayerStatisticsAction.class.getSimpleName()));
    assertTrue(actions.toString(), actions.contains(ShowAttributeTableContextMenuAction.class.getSimpleName()));
    assertTrue(actions.toString(), actions.contains("FeatureLayerShapefileExportAction")); //$NON-NLS-1$
    assertTrue(actions.toString(), actions.contains("SelectFromOtherLayerAction")); //$NON-NLS-1$
    assertTrue(actions.toString(), actions.contains("FeatureLayerGeometryBufferAction")); //$NON-NLS-1$
  }

  @Test
  public void mapContextMenuOffersTheSelectionActions()
  {
    // Only the first FeatureSelectionContextMenuItemFactory is checked, and return ends the test
    // there; the fail after the loop runs only when no such factory is registered.
    for (IMapMenuItemFactory factory : moduleObject.getMenuFactoryRegistry().getMapContextMenuItemFactories())
    {
      if (factory instanceof FeatureSelectionContextMenuItemFactory)
      {
        GroupedMenuItem[] items = factory.createMenuItems(context);
        assertEquals(1, items.length);
        // select all, clear and invert the selection
        assertEquals(3, ((JMenu) items[0].getMenuItem()).getItemCount());
        return;
      }
    }
    fail("no selection items in the map context menu"); //$NON-NLS-1$
  }

  @Test
  public void attributeTableIsRegisteredAndStatisticsReadNumericColumns()
  {
    assertTrue(platform.getExtensionProvider().getExtension(IFeatureLayerAttributeViewExtension.class)
        instanceof FeatureLayerAttributeViewExtension);
    // The assertions expect exactly two numeric visible attributes with AREA_KM2 at index 1, so
    // they depend on both the filter and the column order of the sample shapefile.
    IColumnAttribute[] numeric = TableAttributeDescriptionUtilities.getNumericAttributes(
        layer.getAttributeConfiguration().getVisibleAttributes());
    assertEquals(2, numeric.length);
    assertEquals("AREA_KM2", numeric[1].getName()); //$NON-NLS-1$
  }

  @Test
  public void themeNavigatorFindsToolbarNodeFactoriesAndNodeActions()
  {
    assertTrue(platform.getExtensionProvider().getExtension(IThemeNavigatorToolbarFactoryExtension.class)
        instanceof ThemeNavigatorToolbarExtension);
    // The cast requires the started platform to be an IProPlatform; otherwise this line throws a
    // ClassCastException.
    assertTrue(((IProPlatform) platform).getNavigatorNodeFactoryRegistry().getItemNodeFactory("MML") instanceof MmlNodeFactory); //$NON-NLS-1$
    // the schema of a connected map server or database, and the feature types of the GIS adapters in it
    assertTrue(((IProPlatform) platform).getNavigatorNodeFactoryRegistry().getItemNodeFactory(FeatureSchemaRegistry.FEATURE_SCHEMA_TYPE)
        instanceof FeatureSchemaNodeFactory);
    // A schema and feature type built in memory, without any server connection, are enough for the
    // registry to choose the node class from the type.
    FeatureSchema server = new FeatureSchema("server"); //$NON-NLS-1$
    FeatureType layers = new FeatureType(server, FeatureTypeId.createNewId(), "layers", "Layers", true); //$NON-NLS-1$ //$NON-NLS-2$
    server.addFeatureType(layers);
    assertTrue(moduleObject.getFeatureNodeFactoryRegistry().createNode(layers) instanceof GisAdapterFeatureNode);
    // The registry is looked up in the model's additional data container under its own class, and
    // the cast holds for the object stored under that key.
    NavigationNodeContextMenuActionFactoryRegistry nodeActions = (NavigationNodeContextMenuActionFactoryRegistry) platform
        .getCadenzaModel().getAdditionalDataContainer().getAdditionalData(NavigationNodeContextMenuActionFactoryRegistry.class);
    Set<Class<?>> providers = new HashSet<Class<?>>();
    // Exact classes are collected, so a subclass of a provider would not satisfy the contains
    // checks below.
    for (Object provider : nodeActions.getActionFactories())
    {
      providers.add(provider.getClass());
    }
    assertTrue(providers.contains(ShowInGisTermActionProvider.class));
    assertTrue(providers.contains(AddToCurrentGisViewNodeActionProvider.class));
    assertTrue(providers.contains(AddToNewGisViewNodeActionProvider.class));
    assertTrue(providers.contains(ApplyLegendActionProvider.class));
  }

  @Test
  public void sketchObjectsArePickedForTheSketchPaletteItem()
  {
    Set<Class<?>> factories = new HashSet<Class<?>>();
    for (IMapMenuItemFactory factory : moduleObject.getMenuFactoryRegistry().getMapContextMenuItemFactories())
    {
      factories.add(factory.getClass());
    }
    assertTrue(factories.contains(SketchPaletteContextMenuItemFactory.class));
    // An empty new SketchLayer is enough, because the registry picks the strategy from the layer
    // it is given.
    assertTrue(LayerGraphicsEditStrategyFactoryRegistry.getInstance().createLayerGraphicsEditStrategyFor(new SketchLayer())
        instanceof SketchLayerGraphicsEditStrategy);
  }

  @Test
  public void mapTipIsAskedAwayFromTheBorderZones()
  {
    // A component with only a north navigation border. navigateTo does nothing because only
    // tooltips are checked, and the normal tooltip text contains the mouse x so the test can tell
    // which event produced it.
    JComponent display = new AbstractBorderNavigationComponent(new NavigationDirection[] { NavigationDirection.NORTH })
    {
      @Override
      protected void navigateTo(NavigationDirection direction)
      {
        // not moved here
      }

      @Override
      protected String getNormalToolTipText(MouseEvent event)
      {
        return "tip at " + event.getX(); //$NON-NLS-1$
      }
    };
    // Gives the component bounds, so that a point can lie either inside or outside the north
    // border zone.
    display.setSize(100, 100);
    // The point (50, 50) is the middle of the 100 by 100 area, outside the north zone, so the
    // normal text built from x = 50 is returned.
    assertEquals("tip at 50", display.getToolTipText(new MouseEvent(display, MouseEvent.MOUSE_MOVED, 0, 0, 50, 50, 0, false))); //$NON-NLS-1$
    // At y = 2 the point lies in the north border zone, so no tooltip is given there.
    assertNull(display.getToolTipText(new MouseEvent(display, MouseEvent.MOUSE_MOVED, 0, 0, 50, 2, 0, false)));
  }

  @Test
  public void userDialogMadeVisibleBuildsItsWindow()
  {
    // A minimal page with no owner: it has a null current message, a fixed title and an empty
    // panel as content.
    UserDialog dialog = new UserDialog(null, new AbstractDialogPage(new BasicMessage("Edit", MessageType.INFORMATION)) //$NON-NLS-1$
    {
      public IBasicMessage createCurrentMessage()
      {
        return null;
      }

      public String getTitle()
      {
        return "Edit"; //$NON-NLS-1$
      }

      public JComponent createContent()
      {
        return new javax.swing.JPanel();
      }
    });
    try
    {
      // In a headless run, building the window throws HeadlessException. Reaching the fail line
      // means setVisible returned without trying to build a window.
      dialog.setVisible(true);
      fail("no window was built"); //$NON-NLS-1$
    }
    catch (HeadlessException e)
    {
      // building the window is all that a headless run can do
    }
  }

  /**
   * Collects every JMenuItem depth-first into the given list and returns that list. A JMenu is
   * itself a JMenuItem, so it is added first and then its popup menu is descended.
   */
  private static List<JMenuItem> items(MenuElement menu, List<JMenuItem> into)
  {
    for (MenuElement element : menu.getSubElements())
    {
      Component component = element.getComponent();
      if (component instanceof JMenuItem)
      {
        into.add((JMenuItem) component);
      }
      if (component instanceof JMenu)
      {
        items(((JMenu) component).getPopupMenu(), into);
      }
    }
    return into;
  }
}
