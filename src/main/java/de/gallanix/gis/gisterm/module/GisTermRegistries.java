/*
 * Bundles the GIS module's registries. Each registry is created once with this object and returned
 * by its getter, so all code sharing one GisTermRegistries instance works on the same registries.
 * The fields are final, so callers extend the registries by adding entries to them rather than by
 * replacing them.
 */
package de.gallanix.gis.gisterm.module;

import de.gallanix.gis.gisterm.file.open.ThemeAddExecutionCheckerRegistry;
import de.gallanix.gis.gisterm.file.open.initialization.LayerInitializationHandlerRegistry;
import de.gallanix.gis.gisterm.map.featuretype.FeatureTypeHandlerRegistry;
import de.gallanix.gis.gisterm.resources.UrlResourceRootRegistry;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;

public class GisTermRegistries {

  private final UrlResourceRootRegistry urlResourceRootRegistry = new UrlResourceRootRegistry();
  /**
   * Reached from a platform or model through FeatureSchemaRegistryUtilities, by way of the
   * GIStermModule's module object.
   */
  private final FeatureSchemaRegistry featureSchemaRegistry = new FeatureSchemaRegistry();
  private final FeatureTypeHandlerRegistry featureTypeHandlerRegistry = new FeatureTypeHandlerRegistry();
  private final FeatureViewActionFactoryRegistry featureViewActionFactoryRegistry = new FeatureViewActionFactoryRegistry();
  /**
   * Persisters here are looked up by join type key, and a required lookup for an unregistered key
   * fails with a configuration error.
   */
  private final JoinPersisterRegistry joinPersisterRegistry = new JoinPersisterRegistry();
  private final LayerInitializationHandlerRegistry layerInitializationHandlerRegistry = new LayerInitializationHandlerRegistry();
  private final ThemeAddExecutionCheckerRegistry themeAddExecutionCheckerRegistry = new ThemeAddExecutionCheckerRegistry();

  public UrlResourceRootRegistry getUrlResourceRootRegistry() {
    return urlResourceRootRegistry;
  }

  public FeatureTypeHandlerRegistry getFeatureTypeHandlerRegistry() {
    return featureTypeHandlerRegistry;
  }

  public FeatureViewActionFactoryRegistry getFeatureViewActionFactoryRegistry() {
    return featureViewActionFactoryRegistry;
  }
  
  public JoinPersisterRegistry getJoinPersisterRegistry() {
    return joinPersisterRegistry;
  }

  public FeatureSchemaRegistry getFeatureSchemaRegistry() {
    return featureSchemaRegistry;
  }

  public LayerInitializationHandlerRegistry getLayerInitializationHandlerRegistry() {
    return layerInitializationHandlerRegistry;
  }
  
  public ThemeAddExecutionCheckerRegistry getThemeAddExecutionCheckerRegistry() {
    return themeAddExecutionCheckerRegistry;
  }
}
