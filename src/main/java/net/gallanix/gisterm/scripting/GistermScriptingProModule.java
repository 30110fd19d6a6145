/*
 * Registers the scripting module, which wires scripting-based attribute customization and
 * scripting context menu items into GisTerm editing for each session. initialize only gathers
 * module objects from the platform and queues a session initializer, which does the work using
 * that session's repository model. Each run installs a ProxybasedCustomizationFactory as the
 * delegate of the session's proxy customization factory. It then builds a write-enabled predicate
 * and swaps its previous menu item factory for a new one in both the map and legend context menus.
 */
package net.gallanix.gisterm.scripting;

import de.gallanix.cadenza.core.model.AbstractSessionInitializer;
import de.gallanix.cadenza.core.model.ISession;
import de.gallanix.cadenza.core.model.repository.ICadenzaRepositoryModel;
import de.gallanix.cadenza.core.module.IModuleDescription;
import de.gallanix.cadenza.core.module.NullModuleObject;
import de.gallanix.cadenza.pro.AbstractProModule;
import de.gallanix.cadenza.pro.IProInitializationContext;
import de.gallanix.cadenza.pro.IProPlatform;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.persistence.MapPersistenceUtilities;
import de.gallanix.gis.gisterm.pro.edit.GisTermProEditModule;
import de.gallanix.gis.gisterm.pro.edit.GisTermProEditModuleObject;
import de.gallanix.gis.gisterm.pro.edit.ProxyAttributeCustomizationFactory;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.IAttributeCustomizationFactory;
import de.gallanix.gis.gisterm.pro.edit.enabled.EditEnabledPredicateFactory;
import de.gallanix.gis.gisterm.pro.edit.layer.LayerEditStrategyRegistry;
import de.gallanix.gis.gisterm.pro.edit.permission.LayerPermissionRetriever;
import de.gallanix.gisterm.pro.GIStermProModule;
import de.gallanix.gisterm.pro.GisTermProModuleObject;

import gis.gisterm.GIStermModule;
import gis.gisterm.moduleobject.GisTermModuleObject;

import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.gisterm.scripting.menuaddition.ScriptingContextMenuItemFactory;
import net.gallanix.gisterm.scripting.repository.ScriptingRepository;

/**
 * Void and NullModuleObject: the module takes no initialization data and offers no module object
 * of its own.
 */
public class GistermScriptingProModule extends AbstractProModule<Void, NullModuleObject> {

	public GistermScriptingProModule() {
		super(new NullModuleObject());
	}

	@Override
	public void initialize(IProInitializationContext<Void> context) {
		// The edit module is fetched as required, matching the dependency declared in
		// getRequiredDependencies.
		final GisTermProEditModule moduleGisTermProEdit = context.getPlatform().getRequiredModule(
				GisTermProEditModule.class);
		final GisTermProModuleObject moduleObjectGisTermPro = context.getModuleObject(GIStermProModule.class);
		final GisTermProEditModuleObject editModuleObjectGisTermProEdit = moduleGisTermProEdit
				.getModuleObject();
		final GisTermModuleObject gisTermModuleObject = context.getModuleObject(GIStermModule.class);
		final IProPlatform platform = context.getPlatform();
		platform.queueCadenzaModelInitializer(new AbstractSessionInitializer() {
			/** The menu items of the last session, null before the first; each session replaces them. */
			private ScriptingContextMenuItemFactory factory;

			@Override
			public void initialize(ISession cadenzaModel) {
				// The cast needs the session data stored under IAttributeCustomizationFactory to
				// be a ProxyAttributeCustomizationFactory; any other type throws
				// ClassCastException.
				final ProxyAttributeCustomizationFactory collection = (ProxyAttributeCustomizationFactory) cadenzaModel
						.getAdditionalDataContainer().getData(IAttributeCustomizationFactory.class);
				ICadenzaRepositoryModel repositoryModel = cadenzaModel.getRepositoryModel();
				collection.setFactoryCollection(new ProxybasedCustomizationFactory(repositoryModel));
				// A layer counts as write-enabled according to the edit strategy registry and the
				// repository's object permissions.
				final IPredicate<IFeatureLayer> editEnabled = new EditEnabledPredicateFactory()
						.createWriteEnabledPredicate(editModuleObjectGisTermProEdit.getLayerEditStrategyRegistry(),
								new LayerPermissionRetriever(cadenzaModel.getRepositoryModel().getObjectPermissionRetriever()));
				final LayerEditStrategyRegistry editStrategy = editModuleObjectGisTermProEdit
						.getLayerEditStrategyRegistry();
				// The old factory is removed before the new one is added, so a later session does
				// not leave the previous session's menu items registered.
				moduleObjectGisTermPro.getMenuFactoryRegistry().removeMapContextMenuItemFactory(factory);
				moduleObjectGisTermPro.getMenuFactoryRegistry().removeLegendContextMenuItemFactory(factory);
				// The factory receives the proxy collection itself, so its menu items see the
				// delegate installed a few lines above.
				factory = new ScriptingContextMenuItemFactory(editStrategy,
						editEnabled, collection, new ScriptingRepository(repositoryModel), repositoryModel,
						MapPersistenceUtilities.createMapPersistenceConfiguration(platform), gisTermModuleObject);
				moduleObjectGisTermPro.getMenuFactoryRegistry().addMapContextMenuItemFactory(
						factory);
				moduleObjectGisTermPro.getMenuFactoryRegistry().addLegendContextMenuItemFactory(
						factory);
			}
		});
	}

	@Override
	public String[] getRequiredDependencies() {
		return new String[] { GisTermProEditModule.class.getName() };
	}

	@Override
	public IModuleDescription getModuleDescription() {
		return new GisScriptingProModuleDescription();
	}
}
