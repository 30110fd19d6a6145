/*
 * Registers the feature schema cache as a core module. It is named "featureschemacache" and its
 * configuration classes come from a generated package. initialize reads four settings from the
 * configuration and turns them into a module object that holds cache read and write locations and
 * Cadenza credentials. getModuleObject returns that object, so it is only usable after initialize
 * has run.
 */
package de.gallanix.gis.gisterm.featureschemacache;

import de.gallanix.cadenza.core.module.AbstractCoreModule;
import de.gallanix.cadenza.core.module.AbstractModuleDescription;
import de.gallanix.cadenza.core.module.ConfigurationFileDescription;
import de.gallanix.cadenza.core.module.IConfigurationFileDescription;
import de.gallanix.cadenza.core.module.IInitializationContext;
import de.gallanix.cadenza.core.module.IModuleDescription;
import de.gallanix.gis.gisterm.featureschemacache.config.generated.IFeatureSchemaCacheConfiguration;

public class FeatureSchemaCacheModule extends AbstractCoreModule<IFeatureSchemaCacheConfiguration, FeatureSchemaCacheModuleObject> {

  /**
   * Remains null until initialize is called.
   */
  private FeatureSchemaCacheModuleObject moduleObject;

  @Override
  public void initialize(IInitializationContext<IFeatureSchemaCacheConfiguration> context) {
    IFeatureSchemaCacheConfiguration configuration = context.getConfiguration();
    // Settings missing from the configuration arrive here as null. The module object replaces each
    // null with its own default.
    moduleObject = new FeatureSchemaCacheModuleObject(
        configuration.getReadFileFrom(),
        configuration.getWriteCacheTo(),
        configuration.getCadenzaUserName(),
        configuration.getCadenzaPassword());
  }

  @Override
  public IModuleDescription getModuleDescription() {
    return new AbstractModuleDescription() {

      @Override
      public boolean isSupportModuleOnly() {
        // Returning false marks this as a regular module, not one that exists only to support
        // others.
        return false;
      }

      @Override
      public String getShortName() {
        return "featureschemacache";
      }

      @Override
      public String getDescription() {
        return "Feature Schema Cache";
      }

      @Override
      public String getCustomer() {
        return "generisch";
      }

    };
  }

  @Override
  public IConfigurationFileDescription getConfigurationFileDescription() {
    // Configuration classes are looked up in the generated package named here. The true flag is
    // passed to the file description unchanged.
    return new ConfigurationFileDescription(
        "de.gallanix.gis.gisterm.featureschemacache.config.generated", true);
  }

  @Override
  public FeatureSchemaCacheModuleObject getModuleObject() {
    return moduleObject;
  }
  
}
