/*
 * Central holder of the GISterm Pro module's shared state. It keeps the platform, the base GISterm
 * module object and the Cadenza preferences passed in. It owns the registries through which
 * extensions add layer property panels, context menu items, attribute table actions, data-access
 * wizard entries, join managers, special layer menus, view printers and application initializers.
 * The constructor also builds the map report template factory from the print preferences and
 * publishes itself as the static instance. getMenuFactoryRegistry turns main menu factories into
 * deferred GUI initializers, while map and legend context menu factories go straight into their
 * registries.
 */
package de.gallanix.gisterm.pro;

import de.gallanix.cadenza.core.module.IModuleObject;
import de.gallanix.cadenza.core.util.IRegistry;
import de.gallanix.cadenza.core.util.Registry;
import de.gallanix.cadenza.pro.IProPlatform;
import de.gallanix.cadenza.pro.module.preferences.ICadenzaPreferences;
import de.gallanix.gis.gisterm.initialization.GisTermApplicationInitializerRegistry;
import de.gallanix.gis.gisterm.print.IReportTemplateFactory;
import de.gallanix.gis.gisterm.print.MapReportTemplateFactory;
import de.gallanix.gis.gisterm.pro.IGisGuiInitializableList;
import de.gallanix.gis.gisterm.pro.customization.GisTermProCustomizations;
import de.gallanix.gis.gisterm.pro.facade.map.layer.properties.LayerPropertiesPanelFactoryRegistry;
import de.gallanix.gis.gisterm.pro.gisview.IGisViewContainer;
import de.gallanix.gis.gisterm.pro.preferences.GisTermPreferences;
import de.gallanix.gis.gisterm.pro.preferences.IGisTermPreferences;
import de.gallanix.gis.gisterm.pro.services.IGisGuiInitializable;
import de.gallanix.gisterm.pro.dataaccess.DataAccessWizardRegistry;
import de.gallanix.gisterm.pro.dataaccess.IDataAccessWizardEntryProvider;
import de.gallanix.gisterm.pro.dataaccess.IDataAccessWizardEntryRegistry;
import de.gallanix.gisterm.pro.featurelayer.attributes.AttributeTableActionFactoryRegistry;
import de.gallanix.gisterm.pro.featurelayer.attributes.IAttributeTableActionFactoryRegistry;
import de.gallanix.gisterm.pro.featurelayer.userjoin.FeatureLayerJoinManagerProRegistry;
import de.gallanix.gisterm.pro.featurelayer.userjoin.IFeatureLayerJoinManagerProRegistry;
import de.gallanix.gisterm.pro.featurelayer.userjoin.panel.IFeatureLayerJoinManagerProProvider;
import de.gallanix.gisterm.pro.layer.popup.factory.ISpecializedMenuFactory;
import de.gallanix.gisterm.pro.map.popupmenu.IMapMenuItemFactory;
import de.gallanix.gisterm.pro.map.popupmenu.IMenuItemFactoryRegistry;
import de.gallanix.gisterm.pro.map.popupmenu.MenuItemFactoryRegistry;
import de.gallanix.gisterm.pro.menu.GisTermMenuItem;
import de.gallanix.gisterm.pro.menu.IGisTermMainMenuFactory;
import de.gallanix.gisterm.pro.menu.IGisTermMenuFactoryRegistry;
import de.gallanix.gisterm.pro.menu.IGisTermMenuItemFactory;
import de.gallanix.gisterm.pro.navigator.featureschema.GisFeatureNodeFactoryRegistry;
import de.gallanix.gisterm.pro.print.IGisTermViewPrinter;

import gis.gisterm.GisTerm;
import gis.gisterm.moduleobject.DisplayToolbarActionFactoryRegistry;
import gis.gisterm.moduleobject.GisTermModuleObject;
import gis.gisterm.view.GisTermView;
import gis.services.guiconfigurator.GUIConfigurator;
import gis.services.guiconfigurator.menu.GIStermMenu;

import java.net.URL;

import net.gallanix.commons.core.util.Ensure;

/**
 * Deprecation warnings are suppressed because the class calls its own deprecated members, such as
 * getGuiInitializableList.
 */
@SuppressWarnings("deprecation")
public class GisTermProModuleObject implements IModuleObject {

  private static final String PREFERENCES_GISTERM = "gisterm"; //$NON-NLS-1$

  /**
   * Holds the most recently constructed module object; it is assigned at the end of the
   * constructor, so a second construction replaces the first.
   */
  private static GisTermProModuleObject instance;

  private final LayerPropertiesPanelFactoryRegistry layerPropertiesPanelFactoryRegistry = new LayerPropertiesPanelFactoryRegistry();
  /**
   * Shared with every other caller of GisFeatureNodeFactoryRegistry.getInstance(), unlike the
   * registries this object creates for itself.
   */
  private final GisFeatureNodeFactoryRegistry featureNodeFactoryRegistry = GisFeatureNodeFactoryRegistry.getInstance();
  private final GisTermProCustomizations customizations = new GisTermProCustomizations();
  /**
   * Map and legend context menu factories live in two separate registries, so a factory added to
   * one does not appear in the other.
   */
  private final IMenuItemFactoryRegistry mapContextMenuItemFactoryRegistry = new MenuItemFactoryRegistry();
  private final IMenuItemFactoryRegistry legendPanelContextMenuItemFactoryRegistry = new MenuItemFactoryRegistry();

  private final IAttributeTableActionFactoryRegistry attributeTableActionFactoryRegistry = new AttributeTableActionFactoryRegistry();
  private final IProPlatform platform;
  private final GisTermModuleObject gisTermModuleObject;
  private final ICadenzaPreferences preferences;
  /**
   * One object serves as both the writable registry and the read-only provider, returned by
   * getDataAccessWizardRegistry and getDataAccessWizardProvider.
   */
  private final DataAccessWizardRegistry dataAccessRegistry = new DataAccessWizardRegistry();
  private final MapReportTemplateFactory reportTemplateFactory;
  /**
   * Also exposed twice, as provider and as registry, by getJoinManagerProProvider and
   * getJoinManagerProRegistry.
   */
  private final FeatureLayerJoinManagerProRegistry proJoinManager = new FeatureLayerJoinManagerProRegistry();
  private final IRegistry<ISpecializedMenuFactory> layerSpecialMenuFactoryRegistry = new Registry<ISpecializedMenuFactory>();
  private final IRegistry<IGisTermViewPrinter> viewPrinterRegistry = new Registry<IGisTermViewPrinter>();
  private final GisTermApplicationInitializerRegistry gisTermApplicationInitializerRegistry =
          new GisTermApplicationInitializerRegistry();

  public GisTermProModuleObject(IProPlatform platform,
          GisTermModuleObject gisTermModuleObject, ICadenzaPreferences preferences) {
    this.platform = platform;
    this.gisTermModuleObject = gisTermModuleObject;
    this.preferences = preferences;
    // Runs after preferences is assigned, because getGisTermPreferences reads that field; the
    // print preferences are taken once, at construction.
    this.reportTemplateFactory =
        new MapReportTemplateFactory(getGisTermPreferences().getPrintPreferences());
    instance = this;
  }

  @Deprecated
  public static GisTermProModuleObject getInstance() {
    // Ensure rejects a null instance, which is the case when no module object has been constructed
    // yet.
    Ensure.ensureNotNull(instance);
    return instance;
  }

  public GisFeatureNodeFactoryRegistry getFeatureNodeFactoryRegistry() {
    return featureNodeFactoryRegistry;
  }

  public GisTermProCustomizations getCustomizations() {
    return customizations;
  }

  public IProPlatform getPlatform() {
    return platform;
  }

  /**
   * @deprecated use {@link #getMenuFactoryRegistry()} instead
   */
  @Deprecated
  public IMenuItemFactoryRegistry getContextMenuItemFactoryRegistry() {
    return mapContextMenuItemFactoryRegistry;
  }

  public GisTermModuleObject getGisTermModuleObject() {
    return gisTermModuleObject;
  }

  public IGisTermPreferences getGisTermPreferences() {
    // Builds a new wrapper on each call over the "gisterm" child node of the Cadenza preferences;
    // nothing is cached here.
    return new GisTermPreferences(preferences.node(PREFERENCES_GISTERM));
  }

  public LayerPropertiesPanelFactoryRegistry getLayerPropertiesPanelFactoryRegistry() {
    return layerPropertiesPanelFactoryRegistry;
  }

  @SuppressWarnings("unused")
  public IGisTermMenuFactoryRegistry getMenuFactoryRegistry() {
    // Each call returns a new adapter, but every adapter reads and writes the same fields of this
    // object, so they behave alike.
    return new IGisTermMenuFactoryRegistry() {
      @Override
      public void addMainMenuFactory(IGisTermMainMenuFactory factory) {
        // The menu is built now, so the GisTermView singleton must already exist; it only reaches
        // the menu bar when the GUI initializables are run with a GUIConfigurator.
        IGisViewContainer gisViewContainer = GisTermView.getInstance().getGisViewContainer();
        final GIStermMenu menu = factory.createMenu(gisViewContainer);
        getGuiInitializableList().add(new IGisGuiInitializable() {
          @Override
          public void initializeGui(GUIConfigurator view) {
            view.getGIStermMenuBar().addUnknownExtensionMenu(menu);
          }
        });
      }

      @Override
      public void addMainMenuItemFactory(IGisTermMenuItemFactory factory) {
        IGisViewContainer gisViewContainer = GisTermView.getInstance().getGisViewContainer();
        // Same deferral as above: the item is created now, and its action is registered under its
        // path when the GUI is initialised.
        final GisTermMenuItem menuItem = factory.createMenuItem(gisViewContainer);
        getGuiInitializableList().add(new IGisGuiInitializable() {
          @Override
          public void initializeGui(GUIConfigurator view) {
            view.addExtension(menuItem.getPath(), menuItem.getAction());
          }
        });
      }

      @Override
      public void addMapContextMenuItemFactory(IMapMenuItemFactory menuItemFactory) {
        // This is the same registry that the deprecated getContextMenuItemFactoryRegistry returns.
        mapContextMenuItemFactoryRegistry.registerMenuItemFactory(menuItemFactory);
      }

      @Override
      public void removeMapContextMenuItemFactory(IMapMenuItemFactory menuItemFactory) {
        mapContextMenuItemFactoryRegistry.removeMenuItemFactory(menuItemFactory);
      }

      @Override
      public IMapMenuItemFactory[] getMapContextMenuItemFactories() {
        return mapContextMenuItemFactoryRegistry.getMenuItemFactories();
      }

      @Override
      public void addLegendContextMenuItemFactory(IMapMenuItemFactory menuItemFactory) {
        legendPanelContextMenuItemFactoryRegistry.registerMenuItemFactory(menuItemFactory);
      }

      @Override
      public void removeLegendContextMenuItemFactory(IMapMenuItemFactory menuItemFactory) {
        legendPanelContextMenuItemFactoryRegistry.removeMenuItemFactory(menuItemFactory);
      }

      @Override
      public IMapMenuItemFactory[] getLegendContextMenuItemFactories() {
        return legendPanelContextMenuItemFactoryRegistry.getMenuItemFactories();
      }
    };
  }

  /**
   * @deprecated use {@link #getMenuFactoryRegistry()} instead
   */
  @Deprecated
  public IGisGuiInitializableList getGuiInitializableList() {
    // The list belongs to the GisTerm model, not to this object, so every module adding to it
    // shares it.
    return GisTerm.getModel().getGuiInitializableList();
  }

  public IAttributeTableActionFactoryRegistry getAttributeTableActionFactoryRegistry() {
    return attributeTableActionFactoryRegistry;
  }

  public IDataAccessWizardEntryRegistry getDataAccessWizardRegistry() {
    return dataAccessRegistry;
  }

  public IDataAccessWizardEntryProvider getDataAccessWizardProvider() {
    return dataAccessRegistry;
  }

  public IReportTemplateFactory getMapReportTemplateFactory() {
    return reportTemplateFactory;
  }

  public void setDefaultMapReportTemplateUrl(URL templateUrl) {
    // Changes the factory built in the constructor, which getMapReportTemplateFactory also
    // returns.
    reportTemplateFactory.setDefaultUrl(templateUrl);
  }

  public DisplayToolbarActionFactoryRegistry getDisplayToolbarActionFactoryRegistry() {
    // Delegates to the base GISterm module object; this class keeps no toolbar registry of its
    // own.
    return gisTermModuleObject.getDisplayToolbarActionFactoryRegistry();
  }

  public IFeatureLayerJoinManagerProProvider getJoinManagerProProvider() {
    return proJoinManager;
  }

  public IFeatureLayerJoinManagerProRegistry getJoinManagerProRegistry() {
    return proJoinManager;
  }

  public IRegistry<ISpecializedMenuFactory> getLayerSpecialMenuFactoryRegistry() {
    return layerSpecialMenuFactoryRegistry;
  }

  public IRegistry<IGisTermViewPrinter> getViewPrinterRegistry() {
    return viewPrinterRegistry;
  }
  
  public GisTermApplicationInitializerRegistry getApplicationInitializerRegistry(){
    return gisTermApplicationInitializerRegistry;
  }
}
