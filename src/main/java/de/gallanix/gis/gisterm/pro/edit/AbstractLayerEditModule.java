/*
 * Base for modules that plug a feature-layer edit strategy into the edit module. initialize looks
 * up the edit module object, registers the strategy from getLayerEditStrategy in its registry, and
 * then hands that object to the subclass's own initialize. The edit module is declared as a
 * required dependency.
 */
package de.gallanix.gis.gisterm.pro.edit;

import de.gallanix.cadenza.core.module.ICoreModule;
import de.gallanix.cadenza.core.module.IModuleObject;
import de.gallanix.cadenza.pro.IProInitializationContext;
import de.gallanix.gis.gisterm.pro.AbstractGisTermProCustomModule;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;
import de.gallanix.gisterm.pro.GisTermProModuleObject;

import java.util.Set;

public abstract class AbstractLayerEditModule<M extends IModuleObject> extends AbstractGisTermProCustomModule<Void, M> {

	public AbstractLayerEditModule(M moduleObject) {
		super(moduleObject);
	}

	@Override
	public void initialize(GisTermProModuleObject gisTermProModuleObject, IProInitializationContext<Void> context) {
		GisTermProEditModuleObject editModuleObject = context.getModuleObject(GisTermProEditModule.class);
		IFeatureLayerEditStrategy editStrategy = getLayerEditStrategy();
		// Registration comes before the subclass's initialize, so the subclass already finds its
		// strategy in the registry.
		editModuleObject.getLayerEditStrategyRegistry().addEditStrategy(editStrategy);
		initialize(editModuleObject, context);
	}

	protected abstract void initialize(GisTermProEditModuleObject editModuleObject, IProInitializationContext<Void> context);

	/**
	 * Called once per initialize, and its result is registered directly.
	 */
	protected abstract IFeatureLayerEditStrategy getLayerEditStrategy();

	@Override
	protected void getAdditionalRequiredDependencies(Set<Class<? extends ICoreModule<?, ?>>> dependencies) {
		dependencies.add(GisTermProEditModule.class);
	}
}
