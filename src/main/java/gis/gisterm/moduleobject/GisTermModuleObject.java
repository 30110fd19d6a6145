/*
 * Holds the module-wide state of the map module. It owns the persistence registry, customizations,
 * registries, toolbar action factories, print template provider and two handler registries, all
 * created with the object and never replaced, and exposes them through getters. The only required
 * input is the properties object, which also feeds each feature layer builder it creates. Map
 * persistence and the animated-navigation flag are the only settings that can change later.
 */
package gis.gisterm.moduleobject;

import de.gallanix.cadenza.core.module.IModuleObject;
import de.gallanix.cadenza.core.util.IRegistry;
import de.gallanix.cadenza.core.util.Registry;
import de.gallanix.gis.gisterm.customization.GisTermCustomizations;
import de.gallanix.gis.gisterm.module.GisTermRegistries;
import de.gallanix.gis.gisterm.persistence.IMapPersistence;
import de.gallanix.gis.gisterm.persistence.ISpecialLayerPersistenceHandler;
import de.gallanix.gis.gisterm.print.template.IMapPrintTemplatesProvider;
import de.gallanix.gis.gisterm.print.template.MapPrintTemplatesProvider;

import gis.gisterm.IGIStermProperties;
import gis.gisterm.map.featurelayer.FeatureLayerBuilder;
import gis.gisterm.map.featurelayer.IFeatureLayerBuilder;
import gis.gisterm.map.featurelayer.IFeatureLayerBuilderFactory;
import gis.gisterm.map.featurelayer.configuration.PropertyFeatureLayerConfiguration;
import gis.gisterm.moduleobject.persistence.GisPersistenceRegistry;
import gis.gisterm.moduleobject.persistence.IGisPersistenceRegistry;
import gis.gisterm.moduleobject.persistence.savequery.IQueryPersister;
import gis.gisterm.urlres.IUrlResourceFileHandler;

import net.gallanix.commons.core.provider.IProvider;
import net.gallanix.commons.core.util.Ensure;

public class GisTermModuleObject implements IModuleObject, IFeatureLayerBuilderFactory {

  /**
   * One object serves two roles: getPersistenceProvider hands it out as a provider of query
   * persisters, and getPersistenceRegistry hands it out as the registry where they are registered.
   */
  private final GisPersistenceRegistry queryDataPersisterRegistry = new GisPersistenceRegistry();
  private final GisTermCustomizations customizations = new GisTermCustomizations();
  private final GisTermRegistries registries = new GisTermRegistries();
  private final DisplayToolbarActionFactoryRegistry displayToolbarActionFactoryRegistry = new DisplayToolbarActionFactoryRegistry();

  private final IGIStermProperties properties;

  private final IMapPrintTemplatesProvider mapPrintTemplatesProvider = new MapPrintTemplatesProvider();

  private final IRegistry<IUrlResourceFileHandler> urlResourceFileHandlerRegistry =
      new Registry<IUrlResourceFileHandler>();

  private final IRegistry<ISpecialLayerPersistenceHandler> specialPersistenceHandlerRegistry =
      new Registry<ISpecialLayerPersistenceHandler>();

  /**
   * Stays null until setMapPersistence is called; no default is created, so getMapPersistence
   * returns null before that.
   */
  private IMapPersistence mapPersistence;

  /**
   * Off unless setAnimatedNavigationEnabled(true) is called.
   */
  private boolean animatedNavigationEnabled = false;

  public GisTermModuleObject(final IGIStermProperties properties) {
    // Null properties are rejected up front because createFeatureLayerBuilder and
    // getGisTermProperties depend on them.
    Ensure.ensureArgumentNotNull(properties);
    this.properties = properties;
  }

  public IProvider<IQueryPersister> getPersistenceProvider() {
    return queryDataPersisterRegistry;
  }

  public IGisPersistenceRegistry getPersistenceRegistry() {
    return queryDataPersisterRegistry;
  }

  public GisTermCustomizations getCustomizations() {
    return customizations;
  }

  public GisTermRegistries getRegistries() {
    return registries;
  }

  @Deprecated
  public DisplayToolbarActionFactoryRegistry getDisplayToolbarActionFactoryRegistry() {
    return displayToolbarActionFactoryRegistry;
  }

  /** @return a new builder for feature layers configured by this module's properties */
  @Override
  public IFeatureLayerBuilder createFeatureLayerBuilder() {
    // Each call builds a fresh builder over a fresh property-backed configuration, so builders
    // share only the properties object, not state with each other.
    return new FeatureLayerBuilder(new PropertyFeatureLayerConfiguration(properties));
  }

  public IGIStermProperties getGisTermProperties() {
    return properties;
  }

  public IMapPrintTemplatesProvider getMapPrintTemplatesProvider() {
    return mapPrintTemplatesProvider;
  }

  /**
   * Returns the same registry on every call, so handlers registered by one caller are seen by all.
   */
  public IRegistry<IUrlResourceFileHandler> getUrlResourceFileHanderRegistry() {
    return urlResourceFileHandlerRegistry;
  }

  /**
   * Like the URL handler registry, this single instance is shared by every caller.
   */
  public IRegistry<ISpecialLayerPersistenceHandler> getSpecialPersistenceHandlerRegistry() {
    return specialPersistenceHandlerRegistry;
  }

  public void setMapPersistence(final IMapPersistence mapPersistence) {
    this.mapPersistence = mapPersistence;
  }

  public IMapPersistence getMapPersistence() {
    return mapPersistence;
  }

  public void setAnimatedNavigationEnabled(final boolean animatedNavigationEnabled) {
    this.animatedNavigationEnabled = animatedNavigationEnabled;
  }

  public boolean isAnimatedNavigationEnabled() {
    return animatedNavigationEnabled;
  }
}
