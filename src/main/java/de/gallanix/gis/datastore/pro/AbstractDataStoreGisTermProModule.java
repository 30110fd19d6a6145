/*
 * Base for pro modules that each add one kind of data store to the data access wizard.
 * Initialization fetches the feature schema registry from the GIS module object, asks the subclass
 * for its add-data-store configuration, wraps both in a wizard entry and registers that entry.
 * Every such module declares DataStoreProModule as a dependency, so the shared data store node
 * support is set up as well.
 */
package de.gallanix.gis.datastore.pro;

import de.gallanix.cadenza.core.module.ICoreModule;
import de.gallanix.cadenza.core.module.IModuleObject;
import de.gallanix.cadenza.pro.IProInitializationContext;
import de.gallanix.gis.datastore.pro.parameter.IAddDataStoreConfiguration;
import de.gallanix.gis.datastore.pro.wizard.DataStoreWizardEntry;
import de.gallanix.gis.gisterm.pro.AbstractGisTermProCustomModule;
import de.gallanix.gisterm.pro.GisTermProModuleObject;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;

import java.util.Set;

public abstract class AbstractDataStoreGisTermProModule<T, M extends IModuleObject> extends AbstractGisTermProCustomModule<T, M> {

  @Override
  protected void initialize(GisTermProModuleObject gisTermProModuleObject, IProInitializationContext<T> context) {
    // The cast makes the choice of the final Object overload explicit; that overload does not use
    // the configuration.
    initialize(gisTermProModuleObject, (Object) context.getConfiguration());
  }

  /**
   * Final so subclasses cannot skip the wizard registration; they only supply the configuration.
   */
  protected final void initialize(GisTermProModuleObject gisTermProModuleObject, Object configuration) {

    FeatureSchemaRegistry featureSchemaRegistry = gisTermProModuleObject
        .getGisTermModuleObject()
        .getRegistries()
        .getFeatureSchemaRegistry();

    IAddDataStoreConfiguration addConfiguration = createDataStoreConfiguration();
    DataStoreWizardEntry wizardEntry = new DataStoreWizardEntry(addConfiguration, featureSchemaRegistry);
    gisTermProModuleObject.getDataAccessWizardRegistry().addWizardEntry(wizardEntry);
  }

  /**
   * Called once for each initialization; each call feeds a new wizard entry.
   */
  protected abstract IAddDataStoreConfiguration createDataStoreConfiguration();

  @Override
  protected void getAdditionalRequiredDependencies(Set<Class<? extends ICoreModule<?, ?>>> dependencies) {
    // Adds DataStoreProModule so the module that registers DataStoreFeatureNode for data store
    // types is also required.
    dependencies.add(DataStoreProModule.class);
  }

}
