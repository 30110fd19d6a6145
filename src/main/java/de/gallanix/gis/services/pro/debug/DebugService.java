/*
 * Builds a Development menu of debugging entries and carries out most of them itself: plain menu
 * items send action commands back to actionPerformed, which dispatches on the command string. The
 * handlers create test layers, edit a shared random key table, build iso surfaces, print or render
 * maps to image files, and inspect selected geometries. init must run before any of these, because
 * the handlers read the gisTerm and develop fields it sets. The tm field links the table-editing
 * commands: Random TableModel fills it, and the delete, add and move commands then change that
 * same table, which the point layer built from it displays. Most layers produced by the tests are
 * added as new themes to the selected GisView's theme model.
 */
package de.gallanix.gis.services.pro.debug;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.cadenza.core.extensions.IExtensionProvider;
import de.gallanix.cadenza.core.extensions.IPlatformExtension;
import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.IGisTerm;
import de.gallanix.gis.gisterm.facade.GisTermFacade;
import de.gallanix.gis.gisterm.file.open.NullMapModelThemeAddContext;
import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.layer.ILayerBlock;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.PointSignatureType;
import de.gallanix.gis.gisterm.map.layer.feature.point.PointFeatureLayerFactory;
import de.gallanix.gis.gisterm.map.layer.sketch.SketchLayer;
import de.gallanix.gis.gisterm.map.layer.sketch.geometry.PolygonSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.object.PolygonSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.SurfaceSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;
import de.gallanix.gis.gisterm.rendering.IMapRenderingProperties;
import de.gallanix.gis.gisterm.service.iso.IsoSurfaceLayerFactory;
import de.gallanix.gis.gisterm.shapefile.ShapeType;
import de.gallanix.gis.pro.services.AbstractProService;
import de.gallanix.gisterm.pro.development.IGisTermProDevelopmentMenuFactory;
import de.gallanix.lib.image.ImageBuilder;
import de.gallanix.lib.image.ImageFileFormat;
import de.gallanix.lib.image.ImageOutputFormatOptions;
import de.gallanix.lib.image.ImageResolution;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.GisTerm;
import gis.gisterm.KeyTableModel;
import gis.gisterm.KeyTableModelProvider;
import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.gcore.GraphicsContext;
import gis.gisterm.gcore.WorldBox;
import gis.gisterm.management.KeyTableModelQuery;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.FeatureProxySet;
import gis.gisterm.map.IGisView;
import gis.gisterm.map.MapRenderer;
import gis.gisterm.map.NotesLayer;
import gis.gisterm.map.ShapeFeatureProxy;
import gis.gisterm.map.layer.IMapLayer;
import gis.gisterm.map.legend.StandardLegendFactory;
import gis.gisterm.map.model.MapModelSelectionUtilities;
import gis.gisterm.map.model.MapModelUtilities;
import gis.gisterm.view.GisTermView;
import gis.gisterm.xawt.GUITools;
import gis.gistermserver.abstraction.legend.ClassificationType;
import gis.gistermserver.abstraction.legend.Legend;
import gis.gistermserver.abstraction.legend.LegendClass;
import gis.gistermserver.abstraction.legend.LegendClassInterval;
import gis.gistermserver.abstraction.legend.LegendClassSingleSymbol;
import gis.gistermserver.abstraction.legend.SimpleMarker;
import gis.services.debug.Development;
import gis.services.debug.DummyKeyTableModelQueryHandler;
import gis.services.debug.FeatureLayerDebugUtilities;
import gis.services.debug.IdKeyTableModelTest;
import gis.services.debug.IdTableModelTest;
import gis.services.debug.modules.AbstractDebuggingModule;
import gis.services.debug.modules.FrameworkDebuggingModule;
import gis.services.debug.modules.GenericLayerDebuggingModule;
import gis.services.debug.modules.GraphicsDebuggingModule;
import gis.services.debug.modules.LocatorViewDebuggingModule;
import gis.services.debug.modules.MapRendererDebuggingModule;
import gis.services.debug.modules.PointLayerDebuggingModule;
import gis.services.debug.modules.ServiceDebuggingModule;
import gis.services.debug.modules.SurfaceLayerDebuggingModule;
import gis.services.debug.modules.SystemDebuggingModule;
import gis.services.debug.modules.ThemeManagementDebuggingModule;
import gis.services.debug.modules.jdbc.JdbcDebuggingModule;
import gis.services.guiconfigurator.GUIConfigurator;
import gis.services.iso.surfaces.ISOPropertyContainer;
import gis.services.mml.MMLService;
import gis.services.printer.PrinterService;
import gis.shared.shapefile.DBEntity;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.math.BigDecimal;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.table.TableModel;

import net.gallanix.commons.swing.action.SmartAction;

/**
 * Serves as its own ActionListener for the plain menu items, and as a KeyTableModelProvider that
 * hands out a small fixed table.
 */
public class DebugService extends AbstractProService implements ActionListener, KeyTableModelProvider {

  private static final Logger logger = Logging.getLogger(DebugService.class);

  /**
   * Set in init from the service's GisTerm; most handlers reach the selected GisView through it.
   */
  protected GisTerm gisTerm = null;
  /**
   * Created in init; only the randomSpatialObjectSet command uses it, to build the spatial object
   * set handed to the selected view.
   */
  Development develop;

  /**
   * Builds a new four-row table on each call, with the same content whatever id is passed. Each
   * row is first added holding only its key value. Its second column is then filled through
   * setValueAt, passing the same row array as the key.
   */
  public KeyTableModel getKeyTableModel(String id) {
    IDKeyTableModel2 ktm = new IDKeyTableModel2(new int[] {
      0
    }, new String[] {
        "A", "B"
    }, 0);
    // The first key is a BigDecimal while the later ones are Integers, so the table holds mixed
    // numeric key types.
    Object[] row = new Object[] {
      new BigDecimal(81)
    };
    ktm.addRow(row);
    ktm.setValueAt("Zero", row, 1);
    row = new Object[] {
      new Integer(2)
    };
    ktm.addRow(row);
    ktm.setValueAt("One", row, 1);

    row = new Object[] {
      new Integer(3)
    };
    ktm.addRow(row);
    ktm.setValueAt("Two", row, 1);

    row = new Object[] {
      new Integer(4)
    };
    ktm.addRow(row);
    ktm.setValueAt("Four", row, 1);

    return ktm;
  }

  /**
   * Dispatches on the menu item's action command; a command with no matching branch does nothing.
   * The delete, add and move branches only log a warning while tm is still null.
   */
  public void actionPerformed(ActionEvent e) {
    if (e.getActionCommand().equals("externDataSource")) {
      createAndAddKeyTableModelQueryLayer();
    }

    else if (e.getActionCommand().equals("randomSpatialObjectSet")) {
      // Hands the selected view a spatial object set built by the Development helper created in
      // init.
      gisTerm.getSelectedGisView().putSpatialObjectSet(
          develop.schnittstelleTestSpatialObjectSet());

    }
    else if (e.getActionCommand().equals("randomTableModel")) {
      // Builds a 100-row random key table, stores it in tm and shows it as a point layer; the huge
      // variant below does the same with 6000 rows.
      testTable(100);
    }

    else if (e.getActionCommand().equals("hugeRandomTableModel")) {
      testTable(6000);
    }

    else if (e.getActionCommand().equals("featureProxy")) {
      // Adds a layer of 10000 attribute-less point proxies, filled on a background thread.
      testFeatureLayer(10000);

    }
    else if (e.getActionCommand().equals("deletePoint")) {
      if (tm != null) {

        // The two-part key combines the column-0 value of the last row with 0; removeRow then
        // removes the row stored under that key.
        Integer[] keyData = new Integer[2];
        keyData[0] = (Integer) tm.getValueAt(tm.getRowCount() - 1, 0);
        keyData[1] = new Integer(0);
        tm.removeRow(keyData);

      }
      else {
        logger.warn("No random table model given. Use \"Random TableModel\" first.");
      }
    }
    else if (e.getActionCommand().equals("addPoint")) {
      if (tm != null) {
        // New rows are addressed by the key (current row count, 1) rather than by a row index, so
        // with 100 rows the key is (100, 1).
        Integer[] keyData = new Integer[2];
        keyData[0] = new Integer(tm.getRowCount());
        keyData[1] = new Integer(1);

        // Column 2 gets an easting in [3400000, 3600000) as a Double, and column 3 a northing in
        // [5300000, 5500000) as a Float. These are the coordinate columns testTable hands to the
        // point layer factory.
        tm.setValueAt(new Double(3400000 + Math.random() * 200000), keyData, 2);
        tm.setValueAt(new Float(5300000 + Math.random() * 200000), keyData, 3);
        // The label is computed after the two coordinate calls. With 100 rows beforehand it reads
        // Label100 if setting a value for the unknown key appended a row, and Label99 otherwise.
        tm.setValueAt(new String("Label" + (tm.getRowCount() - 1)), keyData, 4);

      }
      else {
        logger.warn("No random table model given. Use \"Random TableModel\" first.");
      }

    }
    else if (e.getActionCommand().equals("movePoint")) {
      if (tm != null) {
        // Key (0, 0) addresses the same row on every call, so repeated moves keep relocating that
        // one point to new random coordinates in the ranges addPoint uses.
        Integer[] keyData = new Integer[2];
        keyData[0] = new Integer(0);
        keyData[1] = new Integer(0);

        tm.setValueAt(new Double(3400000 + Math.random() * 200000), keyData, 2);
        tm.setValueAt(new Float(5300000 + Math.random() * 200000), keyData, 3);

      }
      else {
        logger.warn("No random table model given. Use \"Random TableModel\" first.");
      }

    }
    else if (e.getActionCommand().equals("removeSelected")) {
      removeSelected();
    }
    else if (e.getActionCommand().equals("printMap")) {
      logger.info("print current GisView");
      // Writes the selected view's map and its legend as two PNG files.
      runPrintTest();
    }

    else if (e.getActionCommand().equals("printServerSide")) {

      logger.info("print server side");
      // Loads a fixed map file into an off-screen renderer and saves a 400 by 400 GIF of it.
      printServerSide();
    }
    else if (e.getActionCommand().equals("dummy")) {
      // Builds an iso surface from a generated 100-row table, then overlays a 100-row key-table
      // point layer classified by the same legend.
      ISOPropertyContainer properties = new ISOPropertyContainer();
      properties.setUseHeuristicForUndefinedInterpolationRadius(false);

      properties.setSelectedAttribute("values");
      // Six intervals cover 0 to 100. The same array is given to the iso properties and, below, to
      // the point layer's classification on the values attribute, so both layers share one class
      // scheme.
      LegendClassInterval[] legend = new LegendClassInterval[] {
        new LegendClassInterval(0., 10., true, false),
        new LegendClassInterval(10., 25., true, false),
        new LegendClassInterval(25., 50., true, false),
        new LegendClassInterval(50., 75., true, false),
        new LegendClassInterval(75., 90., true, false),
        new LegendClassInterval(90., 100., true, false)
      };

      properties.setLegend(legend);

      TableModel tableModel = IdTableModelTest.createTableModel(100);
      // Columns 0 and 1 of the generated table are passed in the positions where the iso branch
      // passes the east and north column indices.
      GenericLayer layer = new IsoSurfaceLayerFactory().createIsoSurfaceLayer(tableModel, 0, 1, properties);
      gisTerm.getSelectedGisView().getMapModel().getThemeModel().addTheme(
          new LayerTheme(layer));

      FeatureLayer fl = createKeyTableModelFeatureLayer();
      fl.getLegendManager().setClassification(legend, "values");
      gisTerm.getSelectedGisView().getMapModel().getThemeModel().addTheme(
          new LayerTheme(fl));
    }
    else if (e.getActionCommand().equals("iso")) {
      // Builds an iso surface from the point table of the one selected feature layer, classed by
      // MITTELWERT into eleven intervals from 0 to 30000.
      ISOPropertyContainer properties = new ISOPropertyContainer();
      properties.setUseHeuristicForUndefinedInterpolationRadius(true);
      properties.setSelectedAttribute("MITTELWERT");//$NON-NLS-1$
      LegendClassInterval[] legend = new LegendClassInterval[] { new LegendClassInterval(0.000, 0.080, true, true),
                                                                new LegendClassInterval(0.080, 0.110, false, true),
                                                                new LegendClassInterval(0.110, 0.150, false, true),
                                                                new LegendClassInterval(0.150, 0.200, false, true),
                                                                new LegendClassInterval(0.200, 0.300, false, true),
                                                                new LegendClassInterval(0.30, 1.00, false, true),
                                                                new LegendClassInterval(1.00, 5.00, false, true),
                                                                new LegendClassInterval(5.00, 30.00, false, true),
                                                                new LegendClassInterval(30.00, 600.00, false, true),
                                                                new LegendClassInterval(600.00, 3000.00, false, true),
                                                                new LegendClassInterval(3000., 30000., false, false) };

      properties.setLegend(legend);
      IMapModel mapModel = gisTerm.getSelectedGisView().getMapModel();
      GenericLayer layer = MapModelSelectionUtilities.getSingleSelectedLayer(mapModel);
      // Any result that is not a FeatureLayer, including null (which fails instanceof), ends the
      // branch with a console message; nothing is added.
      if (!(layer instanceof FeatureLayer)) {
        System.out.println("Select a feature layer first");
        return;
      }
      FeatureLayer featureLayer = ((FeatureLayer) layer);
      TableModel tableModel = featureLayer.getPointTableModel();

      // The east and north column indices come from the layer's feature proxy set, so the iso
      // layer reads coordinates from the same columns the point layer draws.
      IMapLayer theLayer = new IsoSurfaceLayerFactory().createIsoSurfaceLayer(tableModel,
          ((FeatureLayer) layer).getFeatureProxySet().getEastColumnIndex(),
          ((FeatureLayer) layer).getFeatureProxySet().getNorthColumnIndex(), properties);

      gisTerm.getSelectedGisView().getMapModel().getThemeModel().addTheme(
          new LayerTheme(theLayer));

    }
  }

  /**
   * Static shortcut for a 100-row key-table feature layer, used by the dummy branch.
   */
  public static FeatureLayer createKeyTableModelFeatureLayer() {
    return FeatureLayerDebugUtilities.createKeyTableModelFeatureLayer(100);
  }

  @Override
  protected void init() {
    // Must run before any menu action, since actionPerformed and the test methods dereference
    // develop and gisTerm.
    develop = new Development();
    gisTerm = getGisTerm();
  }

  @Override
  protected final void addActions(GUIConfigurator guiConfigurator) {
    // Wraps the platform and GisTerm in a facade because the extension menu factories take the
    // IGisTerm interface.
    guiConfigurator.addExtensionMenu(createDevelopMenu(new GisTermFacade(getPlatform(), getGisTerm())));

  }

  public void destroyService() {
  }

  /**
   * Extension-supplied menus come first, then an Old submenu holding the debugging modules and the
   * command items. Items created through the three-argument addMenuItem route their commands to
   * actionPerformed.
   */
  private JMenu createDevelopMenu(IGisTerm gisTerm) {

    JMenu mainMenu = new JMenu("Development", true);
    addDevelopmentMenus(mainMenu, gisTerm);
    mainMenu.addSeparator();

    JMenu displayMenu = new JMenu("Old");
    mainMenu.add(displayMenu);

    addDebuggingModuleMenuItems(displayMenu);
    displayMenu.addSeparator();

    addMenuItem(displayMenu, "Random spatial object set", "randomSpatialObjectSet");
    displayMenu.addSeparator();
    addMenuItem(displayMenu, "Random TableModel", "randomTableModel");
    addMenuItem(displayMenu, "Huge Random TableModel", "hugeRandomTableModel");
    addMenuItem(displayMenu, "Delete Point from Random TableModel", "deletePoint");
    addMenuItem(displayMenu, "Add Point to Random TableModel", "addPoint");
    addMenuItem(displayMenu, "Move Point in Random TableModel", "movePoint");
    displayMenu.addSeparator();

    addMenuItem(displayMenu, "Remove Selected Points", "removeSelected");
    displayMenu.addSeparator();

    addMenuItem(displayMenu, "Add empty FeatureLayer", "featureProxy");
    // Uses its own action object rather than an action command, so this entry bypasses
    // actionPerformed.
    displayMenu.add(new SmartAction("Selected Geometries test") {
      @Override
      protected void execute(Component parentComponent) {
        testFeatureLayerGeometries();
      }
    });
    addMenuItem(displayMenu, createMapRendererTestAction());
    addMenuItem(displayMenu, "Print GisView ", "printMap");
    addMenuItem(displayMenu, "Print Server Side d:/Karte.mml", "printServerSide");
    displayMenu.addSeparator();
    addMenuItem(displayMenu, "Join KTM an RIPS.RegBez", "join");
    addMenuItem(displayMenu, "Add KeyTableModelQuery Layer", "externDataSource");

    addMenuItem(displayMenu, "Dummy", "dummy");
    addMenuItem(displayMenu, "ISO", "iso");

    return mainMenu;
  }

  /**
   * Asks the platform's extension provider for every development menu factory and adds one submenu
   * per factory, in the returned order. With no factories nothing is added.
   */
  private static void addDevelopmentMenus(JMenu mainMenu, IGisTerm gisTerm) {
    IExtensionProvider<IPlatformExtension> provider = gisTerm.getPlatform().getExtensionProvider();
    IGisTermProDevelopmentMenuFactory factories[] = provider.getExtensions(IGisTermProDevelopmentMenuFactory.class);

    for (int i = 0; i < factories.length; i++) {
      JMenu menu = factories[i].createMenu(gisTerm);
      mainMenu.add(menu);
    }
  }

  /**
   * Loads a user-chosen map file into a fresh renderer, then renders 400 by 400 images of random
   * extents. The loop has no exit condition and logs free memory and thread counts after each
   * pass.
   */
  private SmartAction createMapRendererTestAction() {
    return new SmartAction("Start Rendering Test") {
      @Override
      protected void execute(Component parentComponent) {
        logger.info("start render");
        File file = GUITools.getMMLInputFile(parentComponent);
        MapRenderer mapRend = new MapRenderer();
        // A load failure is only printed; the loop still runs against whatever the model holds.
        try {
          MMLService.performLoadToMap(parentComponent, file, mapRend.getMapModel(), new NullMapModelThemeAddContext());
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
        logger.debug("MAPMODEL: " + mapRend);
        int i = 0;
        while (true) {
          i++;
          // Math.round over Math.random() * 200000 yields 0 to 200000, so xMin lies in [3400000,
          // 3600000] and yMin in [5300000, 5500000]. Width and height are 0 to 10000; for xMin
          // 3450000 and w 2000, xMax is 3452000.
          Integer xMin = new Integer(3400000 + (int) Math.round(Math.random() * 200000));
          Integer yMin = new Integer(5300000 + (int) Math.round(Math.random() * 200000));
          int w = (int) Math.round(Math.random() * 10000);
          int h = (int) Math.round(Math.random() * 10000);
          Integer xMax = new Integer(xMin.intValue() + w);
          Integer yMax = new Integer(yMin.intValue() + h);
          // The box constructor receives the y values maximum first, with the minimum after xMax.
          WorldBox wBox = new WorldBox(xMin.floatValue(), yMax.floatValue(), xMax.floatValue(), yMin.floatValue());
          mapRend.getMapModel().getViewProperties().setSuggestedWorldBox(wBox);
          logger.debug("-------" + i + ".tes Rendern -------");
          BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
          Graphics g1 = image.getGraphics();
          g1.setClip(0, 0, 400, 400);
          // The rendering properties enable the print scale value and report screen resolution.
          mapRend.render((Graphics2D) g1, new Dimension(400, 400), new IMapRenderingProperties() {
            @Override
            public boolean isPrintScaleValueEnabled() {
              return true;
            }

            @Override
            public int getResolution() {

              return ImageResolution.SCREEN.getDpi();
            }

          });
          Runtime runtime = Runtime.getRuntime();
          // Collecting garbage first makes the free-memory figure reflect the objects still
          // referenced after each render.
          runtime.gc();
          logger.debug("FREE MEMORY: " + runtime.freeMemory());
          ThreadGroup tg = (Thread.currentThread()).getThreadGroup();
          logger.debug("THREADS + GROUPS: " + tg.activeCount() + ", " + tg.activeGroupCount());
        }
      }
    };
  }

  /**
   * Some modules are referenced only by class name and added through reflection, so the menu can
   * still be built when those classes are not on the class path.
   */
  private void addDebuggingModuleMenuItems(JMenu menu) {
    menu.add(new SystemDebuggingModule().getDebugMenuItem());
    menu.add(new FrameworkDebuggingModule().getDebugMenuItem());
    menu.add(new ThemeManagementDebuggingModule().getDebugMenuItem());
    menu.add(new ServiceDebuggingModule().getDebugMenuItem());

    menu.addSeparator();
    menu.add(new GraphicsDebuggingModule().getDebugMenuItem());
    menu.add(new LegendDebuggingModule().getDebugMenuItem());
    menu.add(new PointLayerDebuggingModule().getDebugMenuItem());
    addDebuggingModuleMenuItem(menu, "app.uis.rips.debug.RipsFeatureLayerDebuggingModule");
    menu.add(new SurfaceLayerDebuggingModule().getDebugMenuItem());
    menu.add(new GenericLayerDebuggingModule().getDebugMenuItem());
    menu.add(new SelectedLayerDebuggingModule().getDebugMenuItem());
    menu.add(new SelectedGisViewDebuggingModule().getDebugMenuItem());

    menu.addSeparator();

    menu.add(new LocatorViewDebuggingModule().getDebugMenuItem());
    menu.add(new MapRendererDebuggingModule().getDebugMenuItem());

    menu.addSeparator();

    menu.add(new JdbcDebuggingModule().getDebugMenuItem());
    addDebuggingModuleMenuItem(menu, "de.gallanix.gis.gisterm.pro.edit.debugging.AcquisitionDebuggingModule");
    addDebuggingModuleMenuItem(menu, "de.gallanix.cadenza.visualizer.spatial.generation.debug.SpatialContentDebuggingModule");
    addDebuggingModuleMenuItem(menu, "de.gallanix.gis.imis.debugging.ImisDebuggingModule");

    menu.addSeparator();
    menu.add(new SketchLayerDebuggingModule().getDebugMenuItem());
  }

  /**
   * Loads the named class, requires a public no-argument constructor and an
   * AbstractDebuggingModule subtype, then adds a separator and the module's item. A missing class
   * is logged briefly. Any other failure, such as a missing or throwing constructor, is logged
   * with its exception. A class of another type is skipped without logging.
   */
  private void addDebuggingModuleMenuItem(JMenu menu, String className) {
    try {
      Class<?> debugModuleClass = Class.forName(className);
      // The constructor is looked up before the type check, so a non-module class without a public
      // no-argument constructor reaches the general catch rather than the silent return.
      Constructor<?> constructor = debugModuleClass.getConstructor();
      if (!AbstractDebuggingModule.class.isAssignableFrom(debugModuleClass)) {
        return;
      }
      AbstractDebuggingModule debugModule = (AbstractDebuggingModule) constructor.newInstance();
      menu.addSeparator();
      menu.add(debugModule.getDebugMenuItem());
    }
    catch (ClassNotFoundException e) {
      logger.debug("Unable to register debug menu item for <" + className + "> - class not found");
    }
    catch (Exception e) {
      logger.debug("Unable to register debug menu item for <" + className + ">", e);
    }
  }

  /**
   * Sets the listener and the command on a plain item; actionPerformed later matches on this
   * command string.
   */
  private void addMenuItem(JMenu displayMenu, String itemLabel, String actionCommand, ActionListener actionListener) {
    JMenuItem item = new JMenuItem(itemLabel);
    item.addActionListener(actionListener);
    item.setActionCommand(actionCommand);
    displayMenu.add(item);
  }

  /**
   * Adds a Swing Action directly; the menu builds the item from the action, and it never reaches
   * actionPerformed.
   */
  private void addMenuItem(JMenu displayMenu, Action action) {
    displayMenu.add(action);
  }

  private void addMenuItem(JMenu displayMenu, String itemLabel, String actionCommand) {
    addMenuItem(displayMenu, itemLabel, actionCommand, this);
  }

  /**
   * Works on the GisView of the GisTermView singleton rather than the service's selected view, and
   * visits every layer of its theme model.
   */
  public void removeSelected() {
    IMapModel mapModel = GisTermView.getInstance().getGisViewContainer().getGisView().getMapModel();
    MapModelUtilities.forEachLayer(mapModel.getThemeModel(), new ILayerBlock() {
      public void perform(GenericLayer layer) {
        if (layer instanceof FeatureLayer) {
          FeatureLayer featureLayer = (FeatureLayer) layer;
          IFeatureProxy[] selectedFeatureProxies = featureLayer.getSelectionModel().getSelectedFeatureProxies();
          for (int index = 0; index < selectedFeatureProxies.length; index++) {
            featureLayer.getFeatureProxySet().removeFeatureProxy(selectedFeatureProxies[index]);
          }
          // The extent is validated once per layer, after all its selected proxies are removed
          // rather than after each removal.
          featureLayer.validateExtent();
        }
      }
    });
  }

  /**
   * Holds the table from the most recent testTable call. Each call replaces it, and the delete,
   * add and move commands act on that table only.
   */
  private KeyTableModel tm = null;

  /**
   * Creates a random key table of the given size, remembers it in tm, wraps it in a point feature
   * layer and adds it as a theme. Because the layer is built on tm, later edits by the add, move
   * and delete commands act on the data this layer draws.
   */
  public void testTable(int size) {
    PointFeatureLayerFactory factory = new PointFeatureLayerFactory();

    tm = IdKeyTableModelTest.createKeyModel(size);
    // Columns 2 and 3 are the ones addPoint and movePoint fill with coordinates; the remaining
    // indices are passed as given.
    FeatureLayer fl = factory.createPointFeatureLayer(tm, 2, 3, 1, 5, 6).getFeatureLayer();

    fl.setName("PointTableModel");
    fl.setPointSignature(PointSignatureType.SQUARE);
    fl.setGeometryType(GeometryType.POINT);

    // A single-symbol legend with one class, a size-10 circle marker and no classification is set
    // on the layer after its square signature.
    SimpleMarker marker = new SimpleMarker();
    marker.setPointSignatureType(PointSignatureType.CIRCLE);
    LegendClassSingleSymbol ss = new LegendClassSingleSymbol();
    ss.setMarkerSymbol(marker);
    ss.setMarkerSize(10);
    Legend l = new Legend();
    LegendClass[] lc = new LegendClass[1];
    lc[0] = ss;

    l.getClassifiedLegend().setClassificationLegendClasses(ClassificationType.NONE, lc);
    fl.setLegend(l);
    gisTerm.getSelectedGisView().getMapModel().getThemeModel().addTheme(new LayerTheme(fl));
  }

  /**
   * Fills a new layer with size point proxies on a separate thread and adds it as a theme only
   * once every proxy is in. The theme is therefore added from that background thread, not the
   * caller's.
   */
  public void testFeatureLayer(final int size) {

    FeatureLayer fl = new FeatureLayer();
    fl.setName("FeatureLayer");
    // The final alias lets the anonymous Runnable capture the layer.
    final FeatureLayer nl = fl;
    Runnable sp = new Runnable() {
      public void run() {

        FeatureProxySet set = nl.getFeatureProxySet();
        for (int r = 0; r < size; r++) {
          // Each proxy is a point shape without geometry and with no attributes, which is the layer
          // the menu labels as empty.
          ShapeFeatureProxy proxy = new ShapeFeatureProxy(ShapeType.POINT, 0, null, new DBEntity(null, new Object[0], false));
          set.addFeatureProxy(proxy);
        }

        gisTerm.getSelectedGisView().getMapModel().getThemeModel().addTheme(
            new LayerTheme(nl));
      }

    };
    new Thread(sp).start();

  }

  /**
   * For a selected FeatureLayer only its selected proxies are printed. For a NotesLayer every
   * geometry is printed, selected or not.
   */
  public void testFeatureLayerGeometries() {
    IGisView gisView = gisTerm.getSelectedGisView();
    GenericLayer l = MapModelSelectionUtilities.getSingleSelectedLayer(gisView.getMapModel());
    if (l instanceof FeatureLayer) {
      FeatureLayer fl = (FeatureLayer) l;
      IFeatureProxy featureProxies[] = fl.getSelectionModel().getSelectedFeatureProxies();
      for (int i = 0; i < featureProxies.length; i++) {
        Geometry geom = featureProxies[i].getGeometry();
        displayGeometry(geom);
      }
    }
    else if (l instanceof NotesLayer) {
      NotesLayer nl = (NotesLayer) l;
      Geometry geoms[] = nl.getGeometries();
      for (int i = 0; i < geoms.length; i++) {
        displayGeometry(geoms[i]);
      }
    }
    else {
      System.out.println("Selected layer should be FeatureLayer or NotesLayer ");
    }
  }

  /**
   * Prints the geometry's class and walks it recursively. Polygons are also drawn as a sketch
   * layer, then their exterior ring recurses into the line branch, which prints only the first
   * coordinate. Other collections recurse into each member, so a multipolygon with 3 parts adds 3
   * sketch themes.
   */
  private void displayGeometry(Geometry geom) {
    System.out.println(geom.getClass().getName());
    if (geom instanceof Polygon) {
      System.out.println("Found Polygon");
      Polygon p = (Polygon) geom;

      LineString ls = p.getExteriorRing();
      redisplayPolygon(p);
      displayGeometry(ls);
    }
    else if (geom instanceof LineString) {
      System.out.println("Found LineString");
      LineString ls = (LineString) geom;
      double x[] = JtsGeometryUtilities.getXs(ls);
      double y[] = JtsGeometryUtilities.getYs(ls);
      System.out.println("First X coordinate: " + x[0]);
      System.out.println("First Y coordinate: " + y[0]);
    }
    else if (geom instanceof Point) {
      System.out.println("Found Point");
      Point p = (Point) geom;
      System.out.println("X coordinate: " + p.getX());
      System.out.println("Y coordinate: " + p.getY());
    }
    else if (geom instanceof GeometryCollection) {
      GeometryCollection collection = (GeometryCollection) geom;
      for (int i = 0; i < collection.getNumGeometries(); i++) {
        Geometry geometry = collection.getGeometryN(i);
        displayGeometry(geometry);
      }
    }
    else {
      System.out.println("Unknown Geometry");
    }
  }

  /**
   * Each call creates a separate sketch layer holding one polygon object with default surface
   * graphics properties, and adds it as its own theme.
   */
  private void redisplayPolygon(Polygon p) {
    SketchLayer sketchLayer = new SketchLayer();

    PolygonSketchObject sketchObject = new PolygonSketchObject(new PolygonSketchGeometry(p),
        new SurfaceSketchGraphicsProperties());
    sketchLayer.getGraphicsObjectList().add(sketchObject);
    gisTerm.getSelectedGisView().getMapModel().getThemeModel().addTheme(
        new LayerTheme(sketchLayer));
  }

  /**
   * Adds the query-backed layer to the GisTermView singleton's view, not the service's selected
   * view.
   */
  public void createAndAddKeyTableModelQueryLayer() {
    FeatureLayer fl = createKeyTableModelQueryLayer();
    IGisView gisView = GisTermView.getInstance().getGisViewContainer().getGisView();
    gisView.getMapModel().getThemeModel().addTheme(new LayerTheme(fl));
  }

  /**
   * Builds a point layer with a marker legend, no rows of its own and active query mode. Its data
   * is requested through a KeyTableModelQuery backed by the dummy handler.
   */
  public static FeatureLayer createKeyTableModelQueryLayer() {
    FeatureLayer featureLayer = new FeatureLayer();
    featureLayer.setName("ExternData");
    featureLayer.setGeometryType(GeometryType.POINT);
    featureLayer.setLegendLayer(StandardLegendFactory.createMarkerLegendLayer(new GraphicsContext()));
    featureLayer.getDataProvider().setActiveQueryMode(true);

    DummyKeyTableModelQueryHandler dummyKeyTableModelQueryHandler = new DummyKeyTableModelQueryHandler();

    KeyTableModelQuery keyTableModelQuery = new KeyTableModelQuery(dummyKeyTableModelQueryHandler);

    featureLayer.setQuery(keyTableModelQuery);
    return featureLayer;
  }

  /**
   * Prints the map and the legend in separate try blocks, so a failure on the map file still lets
   * the legend be attempted. Each finally closes its stream even if printing throws, and both
   * files use PNG at normal resolution.
   */
  private void runPrintTest() {
    IGisView gisView = gisTerm.getSelectedGisView();
    try {
      String filename = "d:\\PrinterServiceTest.png";
      FileOutputStream fileOut = new FileOutputStream("d:\\PrinterServiceTest.png");
      try {
        PrinterService.printMap(gisView, new ImageOutputFormatOptions(ImageResolution.NORMAL, ImageFileFormat.PNG),
            fileOut);
      }
      finally {
        fileOut.close();
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    try {
      String filename = "d:\\PrinterServiceTest_Legende.png";
      FileOutputStream fileOut = new FileOutputStream("d:\\PrinterServiceTest_Legende.png");
      try {
        PrinterService.printLegend(gisView, new ImageOutputFormatOptions(ImageResolution.NORMAL, ImageFileFormat.PNG),
            fileOut);
      }
      finally {
        fileOut.close();
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Renders a fixed map file off-screen into a 400 by 400 RGB image and encodes it as a GIF file.
   * A load failure is printed, and rendering still proceeds on the renderer's model as it stands.
   */
  public void printServerSide() {
    MapRenderer mapRenderer = new MapRenderer();

    try {

      MMLService.loadToMap(new File("D:\\Karte.mml"), mapRenderer.getMapModel(), true);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    // Bild erzeugen
    int newWidth = 400;
    int newHeight = 400;

    BufferedImage image = new BufferedImage(newWidth, newHeight, BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    // The clip matches the image bounds, so drawing outside the 400 by 400 area is discarded.
    g.setClip(0, 0, newWidth, newHeight);

    mapRenderer.render((Graphics2D) g, newWidth, newHeight);

    // Dem Stream direkt das Bild in gewuenschtem Typ uebergeben

    try {
      FileOutputStream graphFileExportStream = new FileOutputStream("D:\\Karte.gif");

      try {
        ImageBuilder.encodeImage(image, ImageFileFormat.GIF, graphFileExportStream);
      }
      finally {
        graphFileExportStream.close();
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

}
