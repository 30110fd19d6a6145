/*
 * Registers the map designer as a support-only core module with a fixed short name and
 * description. It hands out a single module object that is created together with the module.
 */
package de.gallanix.gis.mapdesigner;

import de.gallanix.cadenza.core.module.AbstractCoreModule;
import de.gallanix.cadenza.core.module.IInitializationContext;
import de.gallanix.cadenza.core.module.IModuleDescription;

public class MapDesignerModule extends AbstractCoreModule<Void, MapDesignerModuleObject> {

	/**
	 * Built in the field initialiser, so the same object is returned before and after initialize
	 * runs.
	 */
	private final MapDesignerModuleObject moduleObject = new MapDesignerModuleObject();

	@Override
	public IModuleDescription getModuleDescription() {
		return new IModuleDescription() {

			public boolean isSupportModuleOnly() {
				return true;
			}

			public String getShortName() {
				return "Map Designer";
			}

			public String getDescription() {
				return "Basismodul für Karten-Designs in GISterm.";
			}

			public String getCustomer() {
				return "generisch";
			}
		};
	}

	/**
	 * Initialisation has nothing left to do because the module object already exists once the
	 * module is constructed.
	 */
	public final void initialize(IInitializationContext<Void> context) {
	}

	@Override
	public MapDesignerModuleObject getModuleObject() {
		return moduleObject;
	}

}
