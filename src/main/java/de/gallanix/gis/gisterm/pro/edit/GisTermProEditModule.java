/*
 * Hooks layer editing into GisTerm Pro. At initialization it registers a Cadenza model creation
 * listener and a main menu item factory for creating new themes. For each created model, the
 * listener stores a proxy attribute customization factory in the model's additional data. It then
 * registers map and legend context menus, feature view actions and attribute table actions, whose
 * enablement comes from that model's write predicate. All registrations receive the same registry
 * instances held by the single module object.
 */
package de.gallanix.gis.gisterm.pro.edit;

import de.gallanix.cadenza.core.model.AbstractCadenzaModelCreationListener;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.model.repository.ICadenzaRepositoryModel;
import de.gallanix.cadenza.core.module.IModuleDescription;
import de.gallanix.cadenza.pro.IProInitializationContext;
import de.gallanix.cadenza.pro.module.CadenzaProModule;
import de.gallanix.cadenza.pro.module.CadenzaProModuleObject;
import de.gallanix.gis.gisterm.map.featuretype.FeatureTypeHandlerRegistry;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.module.FeatureViewActionFactoryRegistry;
import de.gallanix.gis.gisterm.pro.edit.attributetable.FeatureLayerEditActionFactory;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.IAttributeCustomizationFactory;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.LayerEditLegendContextMenuItemFactory;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.LayerEditMapContextMenuItemFactory;
import de.gallanix.gis.gisterm.pro.edit.create.CreateNewThemeAction;
import de.gallanix.gis.gisterm.pro.edit.featureview.FeatureViewFeatureLayerEditActionFactory;
import de.gallanix.gis.gisterm.pro.edit.layer.LayerEditManagementRegistry;
import de.gallanix.gis.gisterm.pro.edit.layer.LayerEditStrategyRegistry;
import de.gallanix.gis.gisterm.pro.gisview.IGisViewContainer;
import de.gallanix.gisterm.pro.GisTermProModuleObject;
import de.gallanix.gisterm.pro.featurelayer.attributes.IAttributeTableActionFactoryRegistry;
import de.gallanix.gisterm.pro.menu.GisTermMenuItem;
import de.gallanix.gisterm.pro.menu.IGisTermMenuFactoryRegistry;
import de.gallanix.gisterm.pro.menu.IGisTermMenuItemFactory;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;

import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.commons.swing.filechooser.workingdirectory.IWorkingDirectoryPreference;

public class GisTermProEditModule extends AbstractEditModule<Object, GisTermProEditModuleObject> {

  /**
   * Returned unchanged by getModuleObject, so callers of that method and the registered actions
   * share the same registries.
   */
  private final GisTermProEditModuleObject editModuleObject = new GisTermProEditModuleObject();
  /** The map and legend menus of the last model, null before the first; each model replaces them. */
  private LayerEditMapContextMenuItemFactory mapContextMenuItemFactory;
  private LayerEditLegendContextMenuItemFactory legendContextMenuItemFactory;

  @Override
  protected void initialize(final GisTermProModuleObject gisTermProModuleObject, IProInitializationContext<Object> context) {
    // The edit actions need the model's permissions, so they are registered only once a Cadenza
    // model exists. Every created model replaces the context menus of the model before and adds
    // another set of feature view and attribute table factories.
    context.getPlatform().addCadenzaModelCreationListener(new AbstractCadenzaModelCreationListener() {
      @Override
      public void addAdditionalCadenzaModelData(final ICadenzaModel cadenzaModel) {
        // Keyed by the interface class, so code that asks this model's additional data for an
        // IAttributeCustomizationFactory receives this proxy.
        cadenzaModel.getAdditionalDataContainer().setAdditionalData(IAttributeCustomizationFactory.class, new ProxyAttributeCustomizationFactory());
      }

      @Override
      public void cadenzaModelCreated(final ICadenzaModel cadenzaModel) {
        // Each of the three registrations builds its own write predicate, so the three action sets
        // get separate predicate objects built from the same inputs for this model.
        registerMapContextMenuActions(gisTermProModuleObject, cadenzaModel);
        registerFeatureViewActions(gisTermProModuleObject, cadenzaModel);
        registerAttributeTableActions(gisTermProModuleObject, cadenzaModel);
      }
    });
    // Looked up once at initialization; the menu item factory below captures this preference and
    // reuses it for every item it creates.
    CadenzaProModuleObject cadenzaProModuleObject = context.getModuleObject(CadenzaProModule.class);
    final IWorkingDirectoryPreference workingDirectoryPreference = cadenzaProModuleObject.getPreferences().getWorkingDirectoryPreference();
    // Unlike the edit actions, this factory is added only once and does not depend on any model.
    gisTermProModuleObject.getMenuFactoryRegistry().addMainMenuItemFactory(new IGisTermMenuItemFactory() {
      @Override
      public GisTermMenuItem createMenuItem(IGisViewContainer gisViewContainer) {
        // The registries are fetched each time a menu item is created, not at initialization, so
        // each item gets the registries the GisTerm module object holds at that moment.
        FeatureSchemaRegistry featureSchemaRegistry = gisTermProModuleObject.getGisTermModuleObject().getRegistries().getFeatureSchemaRegistry();
        FeatureTypeHandlerRegistry featureTypeHandlerRegistry = gisTermProModuleObject.getGisTermModuleObject()
            .getRegistries()
            .getFeatureTypeHandlerRegistry();
        // Each call builds a new action for the given view container, backed by the module
        // object's shared create strategy registry.
        return new GisTermMenuItem("Theme/Edit", new CreateNewThemeAction(editModuleObject.getLayerCreateStrategyRegistry(),
            gisViewContainer, featureSchemaRegistry, featureTypeHandlerRegistry, workingDirectoryPreference));
      }
    });
  }

  /**
   * Called once per created model; this class never removes these factories, so they accumulate in
   * the feature view registry, one per model.
   */
  private void registerFeatureViewActions(final GisTermProModuleObject moduleObject, final ICadenzaModel cadenzaModel) {
    final FeatureViewActionFactoryRegistry actionFactoryRegistry = moduleObject.getGisTermModuleObject().getRegistries()
        .getFeatureViewActionFactoryRegistry();
    LayerEditStrategyRegistry strategyRegistry = editModuleObject.getLayerEditStrategyRegistry();
    actionFactoryRegistry.add(new FeatureViewFeatureLayerEditActionFactory(strategyRegistry, createWriteEnabledPredicate(editModuleObject,
        cadenzaModel)));
  }

  /**
   * Follows the same pattern for the attribute table: one more factory per model, each bound to
   * that model's write predicate.
   */
  private void registerAttributeTableActions(final GisTermProModuleObject moduleObject, final ICadenzaModel cadenzaModel) {
    final IAttributeTableActionFactoryRegistry actionFactoryRegistry = moduleObject.getAttributeTableActionFactoryRegistry();
    LayerEditStrategyRegistry strategyRegistry = editModuleObject.getLayerEditStrategyRegistry();
    actionFactoryRegistry.add(new FeatureLayerEditActionFactory(strategyRegistry, createWriteEnabledPredicate(editModuleObject, cadenzaModel)));
  }

  private void registerMapContextMenuActions(final GisTermProModuleObject moduleObject, final ICadenzaModel cadenzaModel) {
    final LayerEditStrategyRegistry strategyRegistry = editModuleObject.getLayerEditStrategyRegistry();
    final IGisTermMenuFactoryRegistry menuFactoryRegistry = moduleObject.getMenuFactoryRegistry();
    // Both menu factories share this one predicate and the same registries, so the map and legend
    // menus agree on which layers are editable.
    final IPredicate<IFeatureLayer> editEnabledPredicate = createWriteEnabledPredicate(editModuleObject, cadenzaModel);
    final LayerEditManagementRegistry editManagementRegistry = editModuleObject.getEditManagementRegistry();
    final ICadenzaRepositoryModel repositoryModel = cadenzaModel.getRepositoryModel();
    // On the first model both fields are still null, and they are passed to the remove methods as
    // they are.
    menuFactoryRegistry.removeMapContextMenuItemFactory(mapContextMenuItemFactory);
    menuFactoryRegistry.removeLegendContextMenuItemFactory(legendContextMenuItemFactory);
    // The fields are reassigned before the add calls, so the next model's call removes exactly
    // these instances.
    mapContextMenuItemFactory = new LayerEditMapContextMenuItemFactory(strategyRegistry, editEnabledPredicate,
        editManagementRegistry, repositoryModel);
    legendContextMenuItemFactory = new LayerEditLegendContextMenuItemFactory(strategyRegistry, editEnabledPredicate,
        editManagementRegistry, repositoryModel);
    menuFactoryRegistry.addMapContextMenuItemFactory(mapContextMenuItemFactory);
    menuFactoryRegistry.addLegendContextMenuItemFactory(legendContextMenuItemFactory);
  }

  @Override
  public GisTermProEditModuleObject getModuleObject() {
    return editModuleObject;
  }

  @Override
  public IModuleDescription getModuleDescription() {
    // A new description object is created on each call.
    return new GisTermProEditModuleDescription();
  }
}
