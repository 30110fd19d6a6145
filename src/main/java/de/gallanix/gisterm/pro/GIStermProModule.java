/*
 * Sets up the pro GISterm module when the platform initializes it. initialize builds
 * GisTermProModuleObject from the platform and the GIStermModule's module object. It then
 * registers platform extensions, menu and context menu factories, navigator node factories and the
 * repository manager initializer, all reading registries from that one object. A model creation
 * listener adds per-model node actions, repository manager setup and a sketch edit strategy for
 * each created model. Declaring GIStermModule as required makes its module object available, and
 * the optional dependencies make the navigator and repository manager initialize before this
 * module.
 */
package de.gallanix.gisterm.pro;

import de.gallanix.cadenza.core.extensions.IExtensionRegistry;
import de.gallanix.cadenza.core.extensions.IPlatformExtension;
import de.gallanix.cadenza.core.license.feature.ILicenseFeatureSet;
import de.gallanix.cadenza.core.model.AbstractCadenzaModelCreationListener;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.module.ConfigurationFileDescription;
import de.gallanix.cadenza.core.module.IConfigurationFileDescription;
import de.gallanix.cadenza.core.module.IModuleDescription;
import de.gallanix.cadenza.core.service.IServiceManagerExtension;
import de.gallanix.cadenza.navigator.module.NavigationNodeContextMenuActionFactoryRegistry;
import de.gallanix.cadenza.navigator.module.NavigatorModule;
import de.gallanix.cadenza.pro.AbstractProModule;
import de.gallanix.cadenza.pro.IProInitializationContext;
import de.gallanix.cadenza.pro.IProPlatform;
import de.gallanix.cadenza.pro.processing.IProTemplateProcessingFactory;
import de.gallanix.cadenza.repositorymanager.module.RepositoryManagerModule;
import de.gallanix.cadenza.visualizer.map.generation.pro.processing.SpatialVisualizationProcessingFactory;
import de.gallanix.gis.gisterm.file.open.DefaultMapModelThemeAddContext;
import de.gallanix.gis.gisterm.file.open.IMapModelThemeAddContext;
import de.gallanix.gis.gisterm.map.layer.edit.LayerGraphicsEditStrategyFactoryRegistry;
import de.gallanix.gis.gisterm.module.GisTermRegistries;
import de.gallanix.gis.gisterm.navigator.toolbar.IThemeNavigatorToolbarFactoryExtension;
import de.gallanix.gis.gisterm.pro.config.generated.IGisTermProConfiguration;
import de.gallanix.gisterm.pro.layer.dialog.MapLayerPropertiesDialogConfigurator;
import de.gallanix.gis.gisterm.pro.map.layer.ILayerPopupFactoryExtension;
import de.gallanix.gis.gisterm.pro.map.layer.feature.action.statistics.FeatureLayerStatisticsMenuItemFactory;
import de.gallanix.gis.gisterm.raster.cache.ImageReaderFactory;
import de.gallanix.gisterm.pro.featurelayer.attributes.FeatureLayerAttributeViewExtension;
import de.gallanix.gisterm.pro.featurelayer.attributes.IFeatureLayerAttributeViewExtension;
import de.gallanix.gisterm.pro.featurelayer.attributes.StaticCadenzaModelAccessViewGisTermAttributeViewConfiguration;
import de.gallanix.gisterm.pro.featurelayer.contextmenu.FeatureSelectionContextMenuItemFactory;
import de.gallanix.gisterm.pro.initialization.IGisTermProInitializer;
import de.gallanix.gisterm.pro.layer.popup.LayerPopupFactoryExtension;
import de.gallanix.gisterm.pro.layer.popup.factory.FeatureLayerSpecializedMenuFactory;
import de.gallanix.gisterm.pro.map.contextmenu.IMapContextMenuExtension;
import de.gallanix.gisterm.pro.map.contextmenu.MapContextMenuExtension;
import de.gallanix.gisterm.pro.menu.IGisTermMenuFactoryRegistry;
import de.gallanix.gisterm.pro.navigator.ThemeNavigatorUtilities;
import de.gallanix.gisterm.pro.navigator.action.AddToCurrentGisViewNodeActionProvider;
import de.gallanix.gisterm.pro.navigator.action.AddToNewGisViewNodeActionProvider;
import de.gallanix.gisterm.pro.navigator.action.ApplyLegendActionProvider;
import de.gallanix.gisterm.pro.navigator.action.ShowInGisTermActionProvider;
import de.gallanix.gisterm.pro.navigator.featureschema.AbstractGisFeatureNode;
import de.gallanix.gisterm.pro.navigator.featureschema.FeatureSchemaNodeFactory;
import de.gallanix.gisterm.pro.navigator.featureschema.GisAdapterFeatureNode;
import de.gallanix.gisterm.pro.navigator.featureschema.IGisFeatureNodeFactory;
import de.gallanix.gisterm.pro.navigator.toolbar.ThemeNavigatorToolbarExtension;
import de.gallanix.gisterm.pro.repositorymanager.GisTermRepositoryManagerInitializer;
import de.gallanix.gisterm.pro.sketchlayer.palette.SketchPaletteContextMenuItemFactory;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

import gis.gisterm.GIStermModule;
import gis.gisterm.dialog.maplayer.IMapLayerPropertiesDialogConfigurator;
import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;
import gis.gisterm.moduleobject.GisTermModuleObject;
import gis.gistermserver.abstraction.FeatureType;

/**
 * The module that runs GISterm with its Swing desktop. It builds the pro module object, in which
 * the pro modules plugged in after it register their menus, panels and wizards, and registers the
 * data access entries of the GIS systems.
 */
public class GIStermProModule extends AbstractProModule<IGisTermProConfiguration, GisTermProModuleObject> {

  /**
   * The package of the generated configuration classes, handed to the configuration file
   * description.
   */
  private static final String CONFIGURATION_PACKAGE = "de.gallanix.gis.gisterm.pro.config.generated"; //$NON-NLS-1$

  /**
   * Set by initialize and read later by the model creation listener.
   */
  private GisTermProModuleObject moduleObject;

  @Override
  public void initialize(IProInitializationContext<IGisTermProConfiguration> context) {
    IProPlatform platform = context.getPlatform();
    // Works only because GIStermModule, declared as a required dependency, is initialized first.
    GisTermModuleObject gisTermModuleObject = context.getModuleObject(GIStermModule.class);
    moduleObject = new GisTermProModuleObject(platform, gisTermModuleObject, platform.getPreferences());
    // Needs the module object built first, since the data access entries go into its menu factory
    // registry.
    new DataAccessProInitialization(moduleObject).initDataAccessAction(moduleObject.getMenuFactoryRegistry());
    // The shared GISterm registries, used for the popup factory, theme navigator, feature schema
    // nodes and model listener.
    final GisTermRegistries registries = gisTermModuleObject.getRegistries();
    final IExtensionRegistry<IPlatformExtension> extensions = platform.getExtensionRegistry();
    // The map views take their context menu items from this extension.
    extensions.setExtension(IMapContextMenuExtension.class,
        new MapContextMenuExtension(moduleObject.getContextMenuItemFactoryRegistry()));
    // The layer properties dialogs take their panels from this extension.
    extensions.setExtension(IMapLayerPropertiesDialogConfigurator.class,
        new MapLayerPropertiesDialogConfigurator(moduleObject));
    // Map generation from a table result: offered among the result's processings, it switches to
    // the GIS through the service manager extension.
    extensions.setExtension(IServiceManagerExtension.class, new GisTermServiceManagerExtension());
    extensions.addExtension(IProTemplateProcessingFactory.class, new SpatialVisualizationProcessingFactory());
    // The legend context menu: the registered legend items and the specialized menu of the layer.
    moduleObject.getLayerSpecialMenuFactoryRegistry().register(new FeatureLayerSpecializedMenuFactory());
    // Registered after FeatureLayerSpecializedMenuFactory so the popup factory's special menu
    // registry already holds it. The view properties supply the text shown for null values.
    extensions.setExtension(ILayerPopupFactoryExtension.class, new LayerPopupFactoryExtension(
        moduleObject.getCustomizations(), moduleObject.getMenuFactoryRegistry(),
        registries.getFeatureViewActionFactoryRegistry(), moduleObject.getLayerSpecialMenuFactoryRegistry(),
        platform.getProperties().getViewProperties().getNullValueDisplayText(), platform.getExtensionProvider()));
    // The same registry the data access initialization filled above.
    final IGisTermMenuFactoryRegistry menus = moduleObject.getMenuFactoryRegistry();
    menus.addMapContextMenuItemFactory(new FeatureSelectionContextMenuItemFactory());
    menus.addMapContextMenuItemFactory(new SketchPaletteContextMenuItemFactory());
    menus.addLegendContextMenuItemFactory(new FeatureLayerStatisticsMenuItemFactory());
    extensions.setExtension(IFeatureLayerAttributeViewExtension.class, new FeatureLayerAttributeViewExtension(
        new StaticCadenzaModelAccessViewGisTermAttributeViewConfiguration(platform.getProperties().getViewProperties(),
            moduleObject.getAttributeTableActionFactoryRegistry(), moduleObject.getJoinManagerProProvider())));
    // The theme navigator: its toolbar, the nodes of the GIS files and the actions on them.
    extensions.setExtension(IThemeNavigatorToolbarFactoryExtension.class, new ThemeNavigatorToolbarExtension(
        moduleObject.getCustomizations(), registries.getFeatureSchemaRegistry()));
    // A single image reader serves both the theme navigator node factories and the feature schema
    // node factory.
    final IImageRepresentationReader imageReader = ImageReaderFactory.getImageRepresentationReader(context);
    ThemeNavigatorUtilities.addNodeFactories(platform.getNavigatorNodeFactoryRegistry(), imageReader);
    // The schemas of connected map servers and databases, with the feature types of the GIS adapters.
    final FeatureSchemaRegistry schemas = registries.getFeatureSchemaRegistry();
    // Nodes of the feature schema type are built from the schema registry together with the module
    // object's feature node factories.
    platform.getNavigatorNodeFactoryRegistry().addItemNodeFactory(FeatureSchemaRegistry.FEATURE_SCHEMA_TYPE,
        new FeatureSchemaNodeFactory(schemas, moduleObject.getFeatureNodeFactoryRegistry(), imageReader));
    // The anonymous factory reads isShowAdditionalThemeInformation at each createNode call, so
    // nodes created later reflect the current setting.
    moduleObject.getFeatureNodeFactoryRegistry().addFeatureNodeFactory(FeatureType.TYPE, new IGisFeatureNodeFactory<FeatureType>() {
      @Override
      public AbstractGisFeatureNode<FeatureType> createNode(FeatureType featureType) {
        return new GisAdapterFeatureNode(schemas, featureType,
            GIStermModule.getInstance().getProperties().isShowAdditionalThemeInformation());
      }
    });
    // Used twice, from the platform now and per model in the listener below, which is why it is
    // kept in a final local.
    final IGisTermProInitializer repositoryManagerInitializer = new GisTermRepositoryManagerInitializer();
    repositoryManagerInitializer.initFromPlatform(moduleObject, platform);
    // The model-specific registrations below happen inside this listener, once for each model
    // reported to it.
    platform.addCadenzaModelCreationListener(new AbstractCadenzaModelCreationListener() {
      @Override
      public void cadenzaModelCreated(ICadenzaModel cadenzaModel) {
        // The node actions are kept per model by the navigator module.
        if (platform.isInstalled(NavigatorModule.class)) {
          // The model's license features are passed to each node action provider below.
          final ILicenseFeatureSet features = cadenzaModel.getUserData().getLicenseFeatureSet();
          final IMapModelThemeAddContext addContext = new DefaultMapModelThemeAddContext(
              registries.getLayerInitializationHandlerRegistry(), registries.getThemeAddExecutionCheckerRegistry());
          // The cast assumes the navigator module has put this registry into the model's
          // additional data, which is why the block runs only when that module is installed.
          final NavigationNodeContextMenuActionFactoryRegistry nodeActions = (NavigationNodeContextMenuActionFactoryRegistry)
              cadenzaModel.getAdditionalDataContainer().getAdditionalData(NavigationNodeContextMenuActionFactoryRegistry.class);
          nodeActions.addActionFactory(new ShowInGisTermActionProvider(features, moduleObject.getCustomizations(), addContext));
          nodeActions.addActionFactory(new AddToCurrentGisViewNodeActionProvider(features, addContext));
          nodeActions.addActionFactory(new AddToNewGisViewNodeActionProvider(features, moduleObject.getCustomizations(), addContext));
          nodeActions.addActionFactory(new ApplyLegendActionProvider(features));
        }
        // Runs for every model, whether or not the navigator is installed.
        repositoryManagerInitializer.initFromCadenzaModel(moduleObject, cadenzaModel);
        // Sketch objects are picked and moved in the selection mode through this strategy.
        LayerGraphicsEditStrategyFactoryRegistry.getInstance().addFactory(new SketchLayerEditStrategyFactory(cadenzaModel));
      }
    });
  }

  /**
   * Null until the module is initialized.
   */
  @Override
  public GisTermProModuleObject getModuleObject() {
    // Returns the object built in initialize.
    return moduleObject;
  }

  @Override
  public IModuleDescription getModuleDescription() {
    // A new description object on each call.
    return new GIStermProModuleDescription();
  }

  /**
   * The configuration file is optional.
   */
  @Override
  public IConfigurationFileDescription getConfigurationFileDescription() {
    // The generated configuration classes are looked up in CONFIGURATION_PACKAGE.
    return new ConfigurationFileDescription(CONFIGURATION_PACKAGE, false);
  }

  @Override
  public String[] getRequiredDependencies() {
    // initialize reads GIStermModule's module object, so that module must be present and
    // initialized first.
    return new String[] { GIStermModule.class.getName() };
  }

  /**
   * The navigator and the repository manager, where configured, are initialized first, so that
   * initialize finds them installed.
   */
  @Override
  public String[] getOptionalDependencies() {
    return new String[] { NavigatorModule.class.getName(), RepositoryManagerModule.class.getName() };
  }
}
