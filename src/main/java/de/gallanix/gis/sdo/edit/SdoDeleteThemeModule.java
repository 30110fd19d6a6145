/*
 * Adds an action factory for deleting SDO themes to the navigator context menu of every Cadenza
 * model the platform creates. Initialization only registers a model creation listener. Each later
 * model creation reads the shared feature schema registry from the GisTerm module object, builds a
 * DeleteSdoThemeActionProvider on it, and adds that provider to the model's navigator action
 * factory registry. The module declares the edit and navigator modules as dependencies.
 */
package de.gallanix.gis.sdo.edit;

import de.gallanix.cadenza.core.model.AbstractCadenzaModelCreationListener;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.module.ICoreModule;
import de.gallanix.cadenza.core.module.IModuleDescription;
import de.gallanix.cadenza.core.module.IModuleObject;
import de.gallanix.cadenza.navigator.module.NavigationNodeContextMenuActionFactoryRegistry;
import de.gallanix.cadenza.navigator.module.NavigatorModule;
import de.gallanix.cadenza.pro.IProInitializationContext;
import de.gallanix.gis.gisterm.pro.AbstractGisTermProCustomModule;
import de.gallanix.gis.gisterm.pro.edit.GisTermProEditModule;
import de.gallanix.gis.sdo.edit.delete.DeleteSdoThemeActionProvider;
import de.gallanix.gisterm.pro.GisTermProModuleObject;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;

import java.util.Set;

public class SdoDeleteThemeModule extends
		AbstractGisTermProCustomModule<Object, IModuleObject> {

	@Override
	protected void initialize(
			final GisTermProModuleObject gisTermProModuleObject,
			IProInitializationContext<Object> context) {

		// Nothing is added to a menu here. Each model gets its own provider when it is created,
		// including models created after this module starts.
		context.getPlatform().addCadenzaModelCreationListener(
				new AbstractCadenzaModelCreationListener() {
					@Override
					public void cadenzaModelCreated(
							ICadenzaModel model) {
						FeatureSchemaRegistry featureSchemaRegistry = gisTermProModuleObject
								.getGisTermModuleObject().getRegistries()
								.getFeatureSchemaRegistry();

						// The registry is looked up in the model's additional data, keyed by its
						// class, and cast back to its type.
						NavigationNodeContextMenuActionFactoryRegistry registry = (NavigationNodeContextMenuActionFactoryRegistry) model.getAdditionalDataContainer().getAdditionalData(NavigationNodeContextMenuActionFactoryRegistry.class);
						registry.addActionFactory(new DeleteSdoThemeActionProvider(featureSchemaRegistry));
					}
				});
	}

	@Override
	protected void getAdditionalRequiredDependencies(
			Set<Class<? extends ICoreModule<?, ?>>> dependencies) {
		// The edit and navigator modules must be present and initialized before this module.
		dependencies.add(GisTermProEditModule.class);
		dependencies.add(NavigatorModule.class);
	}

	/**
	 * A new description object is returned on each call.
	 */
	public IModuleDescription getModuleDescription() {
		return new SdoDeleteThemeModuleDescription();
	}

}
