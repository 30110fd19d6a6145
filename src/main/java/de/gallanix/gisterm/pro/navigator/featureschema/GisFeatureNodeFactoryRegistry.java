/*
 * Singleton map from FeatureTypeType to the factory that builds navigator nodes for that kind;
 * registering a second factory for the same kind replaces the first.
 */
package de.gallanix.gisterm.pro.navigator.featureschema;

import gis.gistermserver.abstraction.featureschema.FeatureTypeType;
import gis.gistermserver.abstraction.featureschema.IFeatureType;

import java.util.HashMap;
import java.util.Map;

public class GisFeatureNodeFactoryRegistry {

  private final Map<FeatureTypeType, IGisFeatureNodeFactory<?>> factoriesByType = new HashMap<FeatureTypeType, IGisFeatureNodeFactory<?>>();
  private static final GisFeatureNodeFactoryRegistry instance = new GisFeatureNodeFactoryRegistry();

  private GisFeatureNodeFactoryRegistry() {
  }

  public void addFeatureNodeFactory(FeatureTypeType featureTypeType,
      IGisFeatureNodeFactory<?> featureNodeFactory) {
    factoriesByType.put(featureTypeType, featureNodeFactory);
  }

  public static GisFeatureNodeFactoryRegistry getInstance() {
    return instance;
  }

  public AbstractGisFeatureNode<?> createNode(IFeatureType featureType) {
    // The raw factory type lets any IFeatureType reach a wildcard factory, so the factory
    // registered for a kind must accept that kind's concrete type.
    IGisFeatureNodeFactory factory = factoriesByType.get(featureType.getType());
    return factory.createNode(featureType);
  }
}
