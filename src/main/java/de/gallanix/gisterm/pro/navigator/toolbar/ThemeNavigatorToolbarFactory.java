/*
 * Assembles the theme navigator's Swing toolbar from actions that all work on the one navigator
 * context and selection model held here. createToolbar builds three groups split by separators:
 * reload and repository actions, actions that add the selected entries to a current or new GIS
 * view, and an action that adds an image to the repository. Whether each optional button appears
 * is decided once while building. Later changes to the platform or view container do not add or
 * remove buttons.
 */
package de.gallanix.gisterm.pro.navigator.toolbar;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.extensions.IExtension;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.navigator.module.NavigatorProResources;
import de.gallanix.cadenza.navigator.repository.images.AddImageToRepositoryAction;
import de.gallanix.cadenza.pro.navigator.selection.INavigatorSelectionModel;
import de.gallanix.cadenza.pro.repository.ReloadRepositoryAction;
import de.gallanix.cadenza.repositorymanager.module.RepositoryManagerModule;
import de.gallanix.gis.gisterm.file.open.DefaultMapModelThemeAddContext;
import de.gallanix.gis.gisterm.file.open.IMapModelThemeAddContext;
import de.gallanix.gis.gisterm.file.open.initialization.LayerInitializationHandlerRegistry;
import de.gallanix.gis.gisterm.module.GisTermRegistries;
import de.gallanix.gis.gisterm.navigator.IThemeNavigatorContext;
import de.gallanix.gis.gisterm.navigator.toolbar.IToolbarFactory;
import de.gallanix.gis.gisterm.pro.customization.GisTermProCustomizations;
import de.gallanix.gisterm.pro.navigator.toolbar.action.AddToCurrentGisViewAction;
import de.gallanix.gisterm.pro.navigator.toolbar.action.AddToNewGisViewAction;
import de.gallanix.gisterm.pro.navigator.toolbar.action.GisNavigationReloadAction;
import de.gallanix.gisterm.pro.navigator.toolbar.action.ReloadAllDbFeatureSchemasAction;
import de.gallanix.gisterm.pro.repositorymanager.GisTermRepositoryManagerInitializer;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;

import javax.swing.JToolBar;

import net.gallanix.commons.core.provider.IProvider;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.toolbar.ToolBarBuilder;

public class ThemeNavigatorToolbarFactory implements IExtension, IToolbarFactory {

  private final INavigatorSelectionModel selectionModel;
  private final IThemeNavigatorContext navigatorContext;
  private final GisTermProCustomizations customizations;
  private final FeatureSchemaRegistry featureSchemaRegistry;
  
  public ThemeNavigatorToolbarFactory(INavigatorSelectionModel selectionModel,
      IThemeNavigatorContext navigatorContext,
      GisTermProCustomizations customizations,
      FeatureSchemaRegistry featureSchemaRegistry) {
    // Only the registry is checked for null; the other three arguments are stored as given.
    Ensure.ensureArgumentNotNull(featureSchemaRegistry);
    this.navigatorContext = navigatorContext;
    this.selectionModel = selectionModel;
    this.customizations = customizations;
    this.featureSchemaRegistry = featureSchemaRegistry;
  }

  @Override
  public JToolBar createToolbar() {
    ToolBarBuilder toolBarBuilder = new ToolBarBuilder(false);

    // The provider asks the context for the Cadenza model on every getObject call rather than
    // caching it. Actions that receive the provider can therefore fetch the model when they need
    // it.
    IProvider<ICadenzaModel> cadenzaModelProvider = new IProvider<ICadenzaModel>() {
      @Override
      public ICadenzaModel getObject() {
        return navigatorContext.getGisTermModel().getCadenzaModel();
      }
    };
    final ReloadRepositoryAction reloadRepositoryAction = new ReloadRepositoryAction(cadenzaModelProvider);
    // The repository reload button is added only when the action reports itself active at build
    // time.
    if (reloadRepositoryAction.isActive()) {
      toolBarBuilder.add(reloadRepositoryAction);
    }
    // The platform is read once here, at build time, and decides whether the repository manager
    // button exists.
    final ICadenzaPlatform platform = cadenzaModelProvider.getObject().getPlatform();
    if (isRepositoyManagerInstalled(platform)) {
      toolBarBuilder.add(GisTermRepositoryManagerInitializer.createRepositoryManagerAction(platform, cadenzaModelProvider));
    }
    // The feature schema registry is handed in as the schema container. Its reload action enables
    // itself only while the container holds database schemas.
    toolBarBuilder.add(ReloadAllDbFeatureSchemasAction.createToolbarAction(featureSchemaRegistry));
    toolBarBuilder.add(GisNavigationReloadAction.createToolbarAction(selectionModel));
    toolBarBuilder.addSeparator();

    // One theme-add context, built from the module's layer initialization and execution checker
    // registries, is shared by both add-to-view actions.
    final GisTermRegistries registries = navigatorContext.getGisTermModuleObject().getRegistries();
    LayerInitializationHandlerRegistry layerInitializationHandlerRegistry = registries.getLayerInitializationHandlerRegistry();
    final IMapModelThemeAddContext mapModelThemeAddContext = new DefaultMapModelThemeAddContext(
        layerInitializationHandlerRegistry,
        registries.getThemeAddExecutionCheckerRegistry());
    toolBarBuilder.add(new AddToCurrentGisViewAction(
        navigatorContext.getGisViewContainer(),
        selectionModel,
        navigatorContext.getLicenceFeatureSet(),
        mapModelThemeAddContext));
    // This is checked once: if new GIS views are not allowed when the toolbar is built, this
    // button never appears.
    if (navigatorContext.getGisViewContainer().isNewGisViewAllowed()) {
      toolBarBuilder.add(new AddToNewGisViewAction(
          navigatorContext.getGisViewContainer(),
          selectionModel,
          navigatorContext.getLicenceFeatureSet(),
          customizations,
          mapModelThemeAddContext));
    }
    
    toolBarBuilder.addSeparator();
    // Unlike the reload actions, this action gets the model object itself, fetched now, rather
    // than the provider.
    toolBarBuilder.add(new AddImageToRepositoryAction(
        NavigatorProResources.getInstance(), cadenzaModelProvider.getObject()));
    return toolBarBuilder.getToolBar();
  }

  private boolean isRepositoyManagerInstalled(ICadenzaPlatform platform) {
    return platform.isInstalled(RepositoryManagerModule.class);
  }
}
