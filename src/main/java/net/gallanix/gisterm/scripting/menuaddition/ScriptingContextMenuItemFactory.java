/*
 * Supplies the scripting entries of a single layer's context menu. createContextMenu skips layers
 * that are not feature layers or that fail the edit-enabled predicate. For the remaining layers,
 * createActionFactory wires one set of per-menu objects into a ScriptingActionFactory: the layer
 * selection, attribute customizations, edit strategy and menu context. The resulting actions are
 * wrapped as grouped menu items in the OTHER group. The constructor dependencies are kept for the
 * factory's lifetime and reused for every menu it builds.
 */
package net.gallanix.gisterm.scripting.menuaddition;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.cadenza.core.model.repository.ICadenzaRepositoryModel;
import de.gallanix.gis.gisterm.io.IMapPersistenceConfiguration;
import de.gallanix.gis.gisterm.map.layer.feature.FeatureLayerSelection;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.IAttributeCustomizationFactory;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.customization.AttributeCustomizations;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;
import de.gallanix.gis.gisterm.pro.edit.layer.LayerEditStrategyRegistry;
import de.gallanix.gisterm.pro.map.contextmenu.AbstractSingleLayerContextMenuFactory;
import de.gallanix.gisterm.pro.map.popupmenu.IMapSelectionContext;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.featurelayer.IFeatureLayerBuilderFactory;

import java.util.List;

import javax.swing.Action;
import javax.swing.JComponent;

import net.gallanix.commons.core.logging.ILogger;
import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.commons.core.util.CollectionUtilities;
import net.gallanix.commons.swing.action.GroupedMenuItem;
import net.gallanix.gisterm.scripting.menuaddition.context.FeatureAttributeFactory;
import net.gallanix.gisterm.scripting.menuaddition.context.ScriptingMenuContext;
import net.gallanix.gisterm.scripting.objects.Scripts;
import net.gallanix.gisterm.scripting.repository.IScriptingRepository;
import net.gallanix.gisterm.scripting.util.LayerObjectProvider;

/**
 * Factory for scripting plugins.
 */
public class ScriptingContextMenuItemFactory extends
		AbstractSingleLayerContextMenuFactory {

	private static final ILogger logger = Logging
			.getLogger(ScriptingContextMenuItemFactory.class);
	private final LayerEditStrategyRegistry editStrategyRegistry;
	/**
	 * Decides for each layer whether scripting entries appear at all; a false result gives an
	 * empty menu contribution.
	 */
	private final IPredicate<IFeatureLayer> editEnabledPredicate;
	private final IAttributeCustomizationFactory customizationFactory;
	private final IScriptingRepository repository;
	/**
	 * This field, the repository model and the feature layer builder factory are used only to
	 * build the per-menu ScriptingMenuContext handed to scripts.
	 */
	private final IMapPersistenceConfiguration persistenceConfiguration;
	private final ICadenzaRepositoryModel repositoryModel;
	private final IFeatureLayerBuilderFactory featureLayerBuilderFactory;

	public ScriptingContextMenuItemFactory(
			LayerEditStrategyRegistry editStrategyRegistry,
			IPredicate<IFeatureLayer> editEnabledPredicate,
			IAttributeCustomizationFactory attributeCustomizationFactory,
			IScriptingRepository repository,
			ICadenzaRepositoryModel repositoryModel,
			IMapPersistenceConfiguration persistenceConfiguration,
			IFeatureLayerBuilderFactory featureLayerBuilderFactory) {
		super();
		this.editEnabledPredicate = editEnabledPredicate;
		this.editStrategyRegistry = editStrategyRegistry;
		this.customizationFactory = attributeCustomizationFactory;
		this.repository = repository;
		this.repositoryModel = repositoryModel;
		this.persistenceConfiguration = persistenceConfiguration;
		this.featureLayerBuilderFactory = featureLayerBuilderFactory;
	}

	/**
	 * The same strategy, layer selection and attribute customizations go both to the menu context
	 * seen by scripts and to the action factory, so both work on one shared selection. A fresh
	 * EditTransactionFactory is bound to this strategy and layer, and transactions are created
	 * from it on demand.
	 */
	private IScriptingActionFactory createActionFactory(
			IMapSelectionContext context, IFeatureLayer featureLayer) {
		FeatureLayerSelection layerSelection = new FeatureLayerSelection(
				getSelectedThemeLayerId(context), featureLayer);
		AttributeCustomizations attributeCustomizations = new AttributeCustomizations(
				customizationFactory, featureLayer);
		IFeatureLayerEditStrategy strategy = editStrategyRegistry
				.getEditStrategy(featureLayer);
		ScriptingMenuContext menuContext = new ScriptingMenuContext(
				persistenceConfiguration, 
				context.getMapModel(), 
				new EditTransactionFactory(strategy, featureLayer), 
				layerSelection, 
				new FeatureAttributeFactory(attributeCustomizations, this.repositoryModel),
				this.featureLayerBuilderFactory);
		// Scripts are loaded for each layer through a LayerObjectProvider backed by the same
		// repository that also resolves script folders.
		return new ScriptingActionFactory(
		        strategy, 
		        layerSelection, 
		        context.getDisplayContext(), 
		        menuContext, 
		        attributeCustomizations, 
		        repository, 
		        new LayerObjectProvider<Scripts>(Scripts.class, repository)
		        );
	}

	/**
	 * Uses index 0 of the selected themes and of that theme's layers, so at least one theme
	 * holding at least one layer must be selected. The resulting id pairs that theme's id with its
	 * first layer's id.
	 */
	private ThemeLayerId getSelectedThemeLayerId(IMapSelectionContext context) {
		ITheme selectedTheme = context.getMapModel().getSelectionModel()
				.getSelectedThemes()[0];
		GenericLayer layer = selectedTheme.getAllLayers()[0];
		return new ThemeLayerId(selectedTheme.getId(), layer.getId());
	}

	@Override
	protected GroupedMenuItem[] createContextMenu(GenericLayer layer,
			IMapSelectionContext context) {
		logger.debug("Edit: Creating menu items for generic edit");
		// Rule: Nothing for non-FeatureLayer
		if (!(layer instanceof IFeatureLayer)) {
			logger.debug("Edit: No FeatureLayer -> No Edit"); // $NON-NLS-1$
			return EMPTY;
		}
		IFeatureLayer featureLayer = (IFeatureLayer) layer;
		// EMPTY is returned both for layers that are not feature layers and for feature layers on
		// which editing is not enabled.
		if (!editEnabledPredicate.evaluate(featureLayer)) {
			return EMPTY;
		}
		logger.debug("Edit: Creating Actions Scripts for edit");
		// Get Parent for Messages
		JComponent parent = context.getDisplayContext().getDisplay()
				.getContent();
		// Ok, build the Actions for the menu
		IScriptingActionFactory actionFactory = createActionFactory(context,
				featureLayer);
		// create Actions for menu
		List<Action> actions = actionFactory.createActions(new SwingMessageIndicator(parent));
		// Each action becomes a GroupedMenuItem in the OTHER group, keeping the order in which the
		// action factory returned the actions.
		return CollectionUtilities.toArray(actions, GroupedMenuItem.class, new GroupMenuItemTransformer());
	}
}
