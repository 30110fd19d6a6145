/*
 * Builds GisView instances from the platform passed in at construction. Each view gets several
 * parts. It receives a map model and a configuration assembled from the context menu and GIS file
 * type extensions, the module's pan visualization property and the module object's animated
 * navigation flag. It also gets a locator data manager reading the module's locator layer URL, the
 * platform's extension provider, and a theme add context built from the module object's
 * registries. Every call looks these up afresh from the platform, so nothing is kept between
 * views.
 */
package de.gallanix.gisterm.pro.map.view;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.extensions.IExtensionProvider;
import de.gallanix.cadenza.core.extensions.IPlatformExtension;
import de.gallanix.gis.gisterm.file.extension.IGisFileTypeExtension;
import de.gallanix.gis.gisterm.file.open.DefaultMapModelThemeAddContext;
import de.gallanix.gis.gisterm.file.open.IMapModelThemeAddContext;
import de.gallanix.gis.gisterm.map.BasicMapModel;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.module.GisTermRegistries;
import de.gallanix.gis.gisterm.persistence.IMapPersistence;
import de.gallanix.gis.gisterm.persistence.MapPersistenceFacade;
import de.gallanix.gisterm.pro.map.contextmenu.IMapContextMenuExtension;
import de.gallanix.gisterm.pro.map.view.configuration.IMapViewConfiguration;
import de.gallanix.gisterm.pro.map.view.configuration.MapViewConfiguration;

import gis.gisterm.GIStermModule;
import gis.gisterm.IGIStermProperties;
import gis.gisterm.PanVisualizationType;
import gis.gisterm.map.GisView;
import gis.gisterm.map.locator.ILocatorDataManager;
import gis.gisterm.map.locator.LocatorDataManager;
import gis.gisterm.moduleobject.GisTermModuleObject;

import net.gallanix.commons.core.util.Ensure;

public class DefaultGisViewFactory implements IGisViewFactory {

  private final ICadenzaPlatform platform;

  public DefaultGisViewFactory(ICadenzaPlatform platform) {
    // A null platform is rejected here, since every method reads modules and extensions from it.
    Ensure.ensureArgumentNotNull(platform);
    this.platform = platform;
  }

  @Override
  public GisView createGisView(IMapModel mapModel) {
    final GisTermModuleObject gisTermModuleObject = platform.getModuleObject(GIStermModule.class);
    final GisTermRegistries registries = gisTermModuleObject.getRegistries();
    // The theme add context wraps the layer initialization handler registry and the theme add
    // execution checker registry of the GIS module object.
    final IMapModelThemeAddContext mapModelThemeAddContext = new DefaultMapModelThemeAddContext(registries.getLayerInitializationHandlerRegistry(), registries.getThemeAddExecutionCheckerRegistry());
    return new GisView(mapModel, createExtendedGisViewConfiguration(), createLocatorDataManager(), platform.getExtensionProvider(), mapModelThemeAddContext);
  }

  private ILocatorDataManager createLocatorDataManager() {
    final String defaultLocatorUrl = getGisTermProperties().getLocatorLayerUrl();
    // Each call creates a new persistence facade over the platform for the locator manager.
    final IMapPersistence mapPersistenceFacade = MapPersistenceFacade.createFacade(platform);
    return new LocatorDataManager(defaultLocatorUrl, mapPersistenceFacade);
  }

  private GIStermModule getGisTermModule() {
    return platform.getModule(GIStermModule.class);
  }

  /**
   * Not part of IGisViewFactory and builds a new configuration on every call. The context menu
   * registry and the file type provider must not be null, as MapViewConfiguration rejects null for
   * both.
   */
  public IMapViewConfiguration createExtendedGisViewConfiguration() {
    final IExtensionProvider<IPlatformExtension> extensionProvider = platform.getExtensionProvider();
    final IMapContextMenuExtension menuExtension = extensionProvider.getExtension(IMapContextMenuExtension.class);
    final IGIStermProperties properties = getGisTermProperties();
    final IGisFileTypeExtension gisFileExtension = extensionProvider.getExtension(IGisFileTypeExtension.class);
    final PanVisualizationType panVisualizationType = properties.getPanVisualizationType();
    final GisTermModuleObject gisTermModuleObject = platform.getModuleObject(GIStermModule.class);
    final boolean animatedNavigationEnabled = gisTermModuleObject.isAnimatedNavigationEnabled();
    return new MapViewConfiguration(
        menuExtension.getRegistry(),
        gisFileExtension.getGisFileTypeProvider(),
        panVisualizationType,
        animatedNavigationEnabled);
  }

  private IGIStermProperties getGisTermProperties() {
    return getGisTermModule().getProperties();
  }

  @Override
  public GisView createGisView() {
    // Starts from a new BasicMapModel and otherwise follows the same path as
    // createGisView(IMapModel).
    return createGisView(new BasicMapModel());
  }

}
