/*
 * Pro module that teaches the navigator to show data store feature types. Initialization registers
 * a factory under DataStoreFeatureType.TYPE that turns each such type into a DataStoreFeatureNode,
 * and the module requires DataStoreModule to be present. Modules built on
 * AbstractDataStoreGisTermProModule depend on this one, so the node factory is in place before
 * their wizard entries are used. Its description marks it as a support module.
 */
package de.gallanix.gis.datastore.pro;

import de.gallanix.cadenza.core.module.ICoreModule;
import de.gallanix.cadenza.core.module.IModuleDescription;
import de.gallanix.cadenza.core.module.IModuleObject;
import de.gallanix.cadenza.pro.IProInitializationContext;
import de.gallanix.gis.datastore.DataStoreModule;
import de.gallanix.gis.datastore.feature.DataStoreFeatureType;
import de.gallanix.gis.gisterm.pro.AbstractGisTermProCustomModule;
import de.gallanix.gisterm.pro.GisTermProModuleObject;
import de.gallanix.gisterm.pro.navigator.featureschema.AbstractGisFeatureNode;
import de.gallanix.gisterm.pro.navigator.featureschema.GisFeatureNodeFactoryRegistry;
import de.gallanix.gisterm.pro.navigator.featureschema.IGisFeatureNodeFactory;

import java.util.Set;

public class DataStoreProModule extends AbstractGisTermProCustomModule<Object, IModuleObject> {

  @Override
  protected void initialize(GisTermProModuleObject gisTermProModuleObject,
                            IProInitializationContext<Object> context) {
    // getConfiguration() is typed Object here, so the call goes to the Object overload below. The
    // configuration is not used there.
    initialize(gisTermProModuleObject, context.getConfiguration());
  }

  protected void initialize(GisTermProModuleObject gisTermProModuleObject,
                            Object configuration) {

    // The factory registry comes from the pro module object, so the registration applies to every
    // navigator that uses that object.
    GisFeatureNodeFactoryRegistry featureNodeFactoryRegistry = gisTermProModuleObject.getFeatureNodeFactoryRegistry();
    // The key DataStoreFeatureType.TYPE selects this factory for data store types; the anonymous
    // factory holds no state and builds a new node for each type it is given.
    featureNodeFactoryRegistry.addFeatureNodeFactory(DataStoreFeatureType.TYPE,
                                                     new IGisFeatureNodeFactory<DataStoreFeatureType>() {
                                                       @Override
                                                       public AbstractGisFeatureNode<DataStoreFeatureType> createNode(DataStoreFeatureType featureType) {
                                                         return new DataStoreFeatureNode((featureType));
                                                       }
                                                     });
  }

  @Override
  protected void getAdditionalRequiredDependencies(Set<Class<? extends ICoreModule<?, ?>>> dependencies) {
    // DataStoreModule is required in addition to whatever the base class already demands.
    dependencies.add(DataStoreModule.class);
  }

  /**
   * A new description object is returned on each call.
   */
  public IModuleDescription getModuleDescription() {
    return new DataStoreProModuleDescription();
  }
}
