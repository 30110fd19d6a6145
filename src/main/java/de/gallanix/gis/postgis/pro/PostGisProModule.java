/*
 * Pro-side module that hooks PostGIS into the application when it starts. During initialize it
 * registers a factory for navigator nodes of PostGIS feature types and a data access wizard entry
 * that works on the shared feature schema registry. It also declares PostGisModule as a required
 * dependency, so that module is present alongside this one.
 */
package de.gallanix.gis.postgis.pro;

import de.gallanix.cadenza.core.module.ICoreModule;
import de.gallanix.cadenza.core.module.IModuleDescription;
import de.gallanix.cadenza.core.module.IModuleObject;
import de.gallanix.cadenza.pro.IProInitializationContext;
import de.gallanix.gis.gisterm.pro.AbstractGisTermProCustomModule;
import de.gallanix.gis.postgis.PostGisModule;
import de.gallanix.gis.postgis.feature.PostGisFeatureType;
import de.gallanix.gis.postgis.pro.access.IPostGisConnectionPageModel;
import de.gallanix.gis.postgis.pro.access.PostGisDataAccessWizardEntry;
import de.gallanix.gisterm.pro.GisTermProModuleObject;
import de.gallanix.gisterm.pro.dataaccess.IDataAccessWizardEntry;
import de.gallanix.gisterm.pro.navigator.featureschema.AbstractGisFeatureNode;
import de.gallanix.gisterm.pro.navigator.featureschema.GisFeatureNodeFactoryRegistry;
import de.gallanix.gisterm.pro.navigator.featureschema.IGisFeatureNodeFactory;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;

import java.util.Set;

public class PostGisProModule extends AbstractGisTermProCustomModule<Object, IModuleObject> {

  @Override
  protected void initialize(GisTermProModuleObject gisTermProModuleObject, IProInitializationContext<Object> initializationContext) {
    // Only the configuration is taken from the context; the overload below does the actual
    // registration.
    initialize(gisTermProModuleObject, initializationContext.getConfiguration());
  }

  /**
   * Kept separate so the registration can run with a configuration object directly, without a full
   * initialization context.
   */
  protected void initialize(GisTermProModuleObject gisTermProModuleObject, Object configuration) {

    GisFeatureNodeFactoryRegistry featureNodeFactoryRegistry = gisTermProModuleObject.getFeatureNodeFactoryRegistry();

    // The factory is keyed by the PostGIS feature type's type constant, so the navigator builds a
    // PostGisFeatureNode for every type carrying that key.
    featureNodeFactoryRegistry.addFeatureNodeFactory(PostGisFeatureType.featureTypeType, new IGisFeatureNodeFactory<PostGisFeatureType>() {
      @Override
      public AbstractGisFeatureNode<PostGisFeatureType> createNode(PostGisFeatureType featureType) {
        return new PostGisFeatureNode(featureType);
      }

    });
    // The wizard entry gets the shared feature schema registry from the core GIS module object.
    final FeatureSchemaRegistry featureSchemas = gisTermProModuleObject.getGisTermModuleObject().getRegistries().getFeatureSchemaRegistry();
    final IDataAccessWizardEntry<IPostGisConnectionPageModel> wizardEntry = new PostGisDataAccessWizardEntry(featureSchemas);
    // Adding the entry makes PostGIS selectable in the data access wizard.
    gisTermProModuleObject.getDataAccessWizardRegistry().addWizardEntry(wizardEntry);
  }

  @Override
  protected void getAdditionalRequiredDependencies(Set<Class<? extends ICoreModule<?, ?>>> dependencies) {
    // Adds the core PostGIS module to the dependencies that the base class already collects.
    dependencies.add(PostGisModule.class);
  }

  /**
   * A new description object is returned on each call.
   */
  public IModuleDescription getModuleDescription() {
    return new PostGisProModuleDescription();
  }

}
