/*
 * Looks up the feature schema registry kept in the GIStermModule's module object, reachable from a
 * platform or from a model through its platform.
 */
package de.gallanix.gis.gisterm.model;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.model.ICadenzaModel;

import gis.gisterm.GIStermModule;
import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;

public class FeatureSchemaRegistryUtilities {

  public static FeatureSchemaRegistry getFeatureSchemaRegistry(final ICadenzaModel cadenzaModel) {
    final ICadenzaPlatform platform = cadenzaModel.getPlatform();
    return getFeatureSchemaRegistry(platform);
  }

  public static FeatureSchemaRegistry getFeatureSchemaRegistry(final ICadenzaPlatform platform) {
    // The module returned here is dereferenced directly, so the platform must have the
    // GIStermModule.
    final GIStermModule gistermModule = platform.getModule(GIStermModule.class);
    return gistermModule.getModuleObject().getRegistries().getFeatureSchemaRegistry();
  }

}
