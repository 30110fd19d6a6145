/*
 * Adds configurable toolbar actions to GisTerm Pro. During initialize it reads the toolBarActions
 * list from the module configuration, builds each Action with the "config/" URL under the code
 * base as the base for icon files, and registers one toolbar action factory per action. The module
 * also supplies its description and the package of its generated configuration classes.
 */
package de.gallanix.gis.gisterm.pro.configurable.actions;

import de.gallanix.cadenza.core.module.ConfigurationFileDescription;
import de.gallanix.cadenza.core.module.IConfigurationFileDescription;
import de.gallanix.cadenza.core.module.IModuleDescription;
import de.gallanix.cadenza.core.module.IModuleObject;
import de.gallanix.cadenza.pro.IProInitializationContext;
import de.gallanix.gis.gisterm.pro.AbstractGisTermProCustomModule;
import de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.ConfigurationType;
import de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.IActionDescription;
import de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.IGisTermProConfigurableActionsModuleConfiguration;
import de.gallanix.gisterm.pro.GisTermProModuleObject;
import de.gallanix.gisterm.pro.display.toolbar.DisplayToolbarModel;
import de.gallanix.lib.io.FileUtilities;

import gis.gisterm.moduleobject.DisplayToolbarActionFactoryRegistry;
import gis.gisterm.moduleobject.IDisplayToolbarActionFactory;

import java.net.URL;
import java.util.List;

import javax.swing.Action;

public class GisTermProConfigurableActionsModule
		extends
		AbstractGisTermProCustomModule<IGisTermProConfigurableActionsModuleConfiguration, IModuleObject> {

	@Override
	protected void initialize(final GisTermProModuleObject gisTermProModuleObject, final IProInitializationContext<IGisTermProConfigurableActionsModuleConfiguration> context) {
		URL codeBase = context.getPlatform().getEnvironment().getCodeBase();
		URL configFolderUrl = FileUtilities.createUrl(codeBase, "config/"); //$NON-NLS-1$
		DisplayToolbarActionFactoryRegistry actionFactoryRegistry = gisTermProModuleObject.getDisplayToolbarActionFactoryRegistry();
		ConfigurationType.IToolBarActionList toolBarActions = context.getConfiguration().getToolBarActions();
		List<IActionDescription> actionDescriptions = toolBarActions.getAction();
		for (IActionDescription actionDescription : actionDescriptions) {
			// Each Action is created once, during initialization; a faulty entry throws
			// ConfigurationException out of initialize, and the entries after it are not
			// processed.
			final Action action = ConfigurableActionActionFactory.createAction(actionDescription, configFolderUrl);
			// The factory ignores the display model and returns the same Action instance on every
			// call, so all toolbars built from the registry share one object, including its
			// enabled state.
			actionFactoryRegistry.add(new IDisplayToolbarActionFactory() {
				@Override
				public Action createAction(DisplayToolbarModel model) {
					return action;
				}
			});
		}
	}

	@Override
	public IModuleDescription getModuleDescription() {
		return new GisTermProConfigurableActionsModuleDescription();
	}

	@Override
	public IConfigurationFileDescription getConfigurationFileDescription() {
		return new ConfigurationFileDescription(
				"de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration", //$NON-NLS-1$
				true);
	}
}
