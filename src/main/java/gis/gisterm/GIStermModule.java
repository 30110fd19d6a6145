/*
 * Plugs the GIS features into the Cadenza platform: the framework calls initialize with a context,
 * and from it the module builds its properties and module object, sets up map persistence, a query
 * concurrency limit with a JMX bean, and reporting, and registers persisters, node generators,
 * navigator object types, extension points, permissions and model-creation listeners. A static
 * instance and a static proxy message indicator are shared across the process, while platform and
 * module object live per instance. Most instance getters read fields that only initialize or the
 * test setters fill, so calling them earlier yields null or a NullPointerException. Features tied
 * to Cadenza Pro are gated by checking whether the platform is an IProPlatform.
 */
package gis.gisterm;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.config.features.CadenzaConfigurationFeatureType;
import de.gallanix.cadenza.core.extensions.IExtensionProvider;
import de.gallanix.cadenza.core.extensions.IExtensionRegistry;
import de.gallanix.cadenza.core.extensions.IPlatformExtension;
import de.gallanix.cadenza.core.initialization.IInitializableExtension;
import de.gallanix.cadenza.core.initialization.InitializableExtension;
import de.gallanix.cadenza.core.message.IProxyMessageIndicator;
import de.gallanix.cadenza.core.message.LoggingMessageIndicator;
import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.model.ICadenzaModelCreationListener;
import de.gallanix.cadenza.core.module.AbstractCoreModule;
import de.gallanix.cadenza.core.module.CadenzaCoreModule;
import de.gallanix.cadenza.core.module.ConfigurationFileDescription;
import de.gallanix.cadenza.core.module.IConfigurationFileDescription;
import de.gallanix.cadenza.core.module.IInitializationContext;
import de.gallanix.cadenza.core.module.IModuleDescription;
import de.gallanix.cadenza.core.module.UndocumentedModuleDescription;
import de.gallanix.cadenza.core.module.object.CompositeStringResolver;
import de.gallanix.cadenza.core.module.object.ICadenzaCoreModuleObject;
import de.gallanix.cadenza.core.navigator.RepositoryFileNodeGenerator;
import de.gallanix.cadenza.core.objecttype.IObjectTypeRegistry;
import de.gallanix.cadenza.core.objecttype.NavigatorObjectType;
import de.gallanix.cadenza.core.repository.itemdata.RepositoryItemDataPersisterRegistry;
import de.gallanix.cadenza.core.usermanagement.UserManagementData;
import de.gallanix.cadenza.core.usermanagement.authorization.UserManagementPermission;
import de.gallanix.cadenza.pro.IProPlatform;
import de.gallanix.cadenza.pro.module.CadenzaProModule;
import de.gallanix.cadenza.report.ReportModule;
import de.gallanix.cadenza.report.ReportModuleObject;
import de.gallanix.gis.gisterm.connection.http.HttpConnectionFactoryExtension;
import de.gallanix.gis.gisterm.connection.http.IHttpConnectionFactoryExtension;
import de.gallanix.gis.gisterm.featureschemacache.FeatureSchemaCacheModule;
import de.gallanix.gis.gisterm.file.extension.GisFileTypeExtension;
import de.gallanix.gis.gisterm.file.extension.IGisFileTypeExtension;
import de.gallanix.gis.gisterm.file.open.DefaultMapModelThemeAddContext;
import de.gallanix.gis.gisterm.file.open.IMapModelThemeAddContext;
import de.gallanix.gis.gisterm.imagecatalog.data.DbEntityFactory;
import de.gallanix.gis.gisterm.initialization.GisPersistenceInitializer;
import de.gallanix.gis.gisterm.initialization.GisTermIncludingModuleContext;
import de.gallanix.gis.gisterm.initialization.GisTermReportInitializer;
import de.gallanix.gis.gisterm.initialization.MapPrintTemplatesInitializer;
import de.gallanix.gis.gisterm.io.IMapPersistenceConfiguration;
import de.gallanix.gis.gisterm.jmx.GISterm;
import de.gallanix.gis.gisterm.map.featuretype.DefaultFeatureTypeHandler;
import de.gallanix.gis.gisterm.module.GisTermRegistries;
import de.gallanix.gis.gisterm.persistence.MapPersistenceConfiguration;
import de.gallanix.gis.gisterm.print.template.IMapPrintTemplatesProvider;
import de.gallanix.gis.gisterm.raster.cache.GisTermRasterCacheModule;
import de.gallanix.gis.gisterm.repository.GIStermRepositoryRawNodeGenerator;
import de.gallanix.gis.gisterm.repository.adapter.AdapterDefaultRawNodeGenerator;
import de.gallanix.gis.gisterm.repository.urlresourceroots.UrlResourceRootItemDataPersister;
import de.gallanix.gis.gisterm.repository.urlresourceroots.UrlResourceRootRawNodeGenerator;
import de.gallanix.gis.gisterm.service.GisTermServiceManager;
import de.gallanix.lib.gui.filechooser.IFileChooserFactory;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.resources.IResources;

import gis.gisterm.config.generated.IGIStermConfiguration;
import gis.gisterm.dialog.MessageView;
import gis.gisterm.dialog.ThemeNavigator;
import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;
import gis.gisterm.gcore.display.DisplayValidationManager;
import gis.gisterm.geodata.GeoDataRawNodeGenerator;
import gis.gisterm.management.ClientQueryHandler;
import gis.gisterm.moduleobject.GisTermModuleObject;
import gis.gisterm.moduleobject.persistence.IGisPersistenceRegistry;
import gis.gisterm.moduleobject.persistence.savequery.GisQueryPersister;
import gis.gisterm.moduleobject.persistence.savequery.ImageCatalogQueryPersister;
import gis.gisterm.moduleobject.persistence.savequery.KeyTableModelQueryPersister;
import gis.gisterm.moduleobject.persistence.savequery.ShapefileQueryPersister;
import gis.gisterm.repository.GeoAdapterPersister;
import gis.gistermserver.abstraction.FeatureSchemaType;

import java.awt.Component;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.gallanix.commons.core.exception.CentralExceptionHandling;
import net.gallanix.commons.core.util.Ensure;

/**
 * Cadenza module identifier.
 */
public class GIStermModule extends AbstractCoreModule<IGIStermConfiguration, GisTermModuleObject> {

	/**
	 * Default for the maximal number of concurrent queries, used when none is
	 * configured.
	 */
	private static final int DEFAULT_MAX_CONCURRENT_QUERIES = 5;

	/**
	 * Navigator object types for map-related repository items, each built with a type name, the
	 * common "Map/" argument and a literal; the MML and Layer variants take an extra argument from
	 * ThemeNavigator. All eleven are handed to the platform registry in registerTypes.
	 */
	public static final NavigatorObjectType RASTER_CATALOG_TYPE = new NavigatorObjectType(
		"RasterCatalog", "Map/", "icat");

	public static final NavigatorObjectType SHAPE_FILE_TYPE = new NavigatorObjectType(
		"Shapefile", "Map/", "shp");

	public static final NavigatorObjectType LML_TYPE = new NavigatorObjectType(
		"LML", "Map/", "lml");

	public static final NavigatorObjectType MML_TYPE = new NavigatorObjectType(
		"MML", "Map/", "Map", ThemeNavigator.MML_EXTENSION);

	public static final NavigatorObjectType LAYER_TYPE = new NavigatorObjectType(
		"Layer", "Map/", "Layer", ThemeNavigator.LAYER_EXTENSION);

	/**
	 * The External variants repeat the arguments of their internal counterparts and differ only in
	 * the type name, so a change to one usually needs the matching change to the other.
	 */
	public static final NavigatorObjectType EXTERNAL_RASTER_CATALOG_TYPE = new NavigatorObjectType(
		"ExternalRasterCatalog", "Map/", "icat");

	public static final NavigatorObjectType EXTERNAL_SHAPE_FILE_TYPE = new NavigatorObjectType(
		"ExternalShapefile", "Map/", "shp");

	public static final NavigatorObjectType EXTERNAL_LML_TYPE = new NavigatorObjectType(
		"ExternalLML", "Map/", "lml");

	public static final NavigatorObjectType EXTERNAL_MML_TYPE = new NavigatorObjectType(
		"ExternalMML", "Map/", "Map", ThemeNavigator.MML_EXTENSION);

	public static final NavigatorObjectType EXTERNAL_LAYER_TYPE = new NavigatorObjectType(
		"ExternalLayer", "Map/", "Layer", ThemeNavigator.LAYER_EXTENSION);

	public static final NavigatorObjectType SKETCH_PALETTE_TYPE = new NavigatorObjectType(
		"SketchPalette", "Map/", "Palette", "spl");

	/**
	 * Set by initialize or setTestInstance and read by the deprecated getInstance; it stays null
	 * until one of these has run.
	 */
	private static GIStermModule instance;
	/**
	 * One proxy shared by every instance; setDefaultMessageIndicator only swaps what it forwards
	 * to, so callers holding it keep working after a GUI component is attached.
	 */
	private static final IProxyMessageIndicator messageIndicator;

	private GisTermModuleObject gisTermModuleObject;
	private ICadenzaPlatform platform;

	static {
		// Naming Geometry.class here ties loading of this class to the JTS geometry classes being
		// loadable.
		Ensure.ensureArgumentNotNull(Geometry.class);
		messageIndicator = new LoggingMessageIndicator("");
	}

	/**
	 * Returns null before initialize or setTestInstance has run.
	 */
	@Deprecated
	public static GIStermModule getInstance() {
		return instance;
	}

	public static void setTestInstance(GIStermModule instance) {
		GIStermModule.instance = instance;
	}

	/**
	 * Reads platform, so it needs initialize or setTestPlatform first.
	 */
	public URL getCodeBaseUrl() {
		return platform.getEnvironment().getCodeBase();
	}

	/**
	 * Builds a new description on each call, naming the package of the generated configuration
	 * classes.
	 */
	public IConfigurationFileDescription getConfigurationFileDescription() {
		return new ConfigurationFileDescription("gis.gisterm.config.generated", true);
	}

	/**
	 * Modules are named by their class names; a fresh array is returned each call, so callers may
	 * change it without affecting the module.
	 */
	public String[] getOptionalDependencies() {
		return new String[] {
			ReportModule.class.getName(),
			CadenzaProModule.class.getName(),
			FeatureSchemaCacheModule.class.getName(),
			GisTermRasterCacheModule.class.getName()};
	}

	/**
	 * Pushes a diagnostic context entry onto the logging NDC stack; each push must be matched by
	 * removeGistermLoggingContext on the same thread, as createThread does, or later log lines
	 * keep the stale entry.
	 */
	public static void setGistermLoggingContext() {
		Logging.getNdc().push("GISterm");
	}

	public static void removeGistermLoggingContext() {
		Logging.getNdc().pop();
	}

	@Deprecated
	public static IProxyMessageIndicator getMessageIndicator() {
		return messageIndicator;
	}

	/**
	 * Delegates to the module object, so it throws NullPointerException before initialize.
	 */
	@Deprecated
	public IGIStermProperties getProperties() {
		return gisTermModuleObject.getGisTermProperties();
	}

	/**
	 * Looks the service up by name and casts it; a null result passes the cast, while a service of
	 * another type under that name would raise ClassCastException.
	 */
	public MessageView getStatusComponent() {
		return (MessageView) GisTerm.lookupService("gis.gisterm.dialog.MessageView");
	}

	/**
	 * Order matters: instance and platform are set first, and gisTermModuleObject must exist
	 * before fillStringResolver, initModuleObject and registerFeatureTypeHandlers, all of which
	 * read it through the field or getModuleObject.
	 */
	public void initialize(IInitializationContext<IGIStermConfiguration> context) {
		instance = this;
		platform = context.getPlatform();
		GIStermProperties properties = new GIStermProperties(context.getConfiguration(), context
			.getPlatform());
		ICadenzaCoreModuleObject cadenzaCoreModuleObject = context
			.getModuleObject(CadenzaCoreModule.class);
		gisTermModuleObject = new GisTermModuleObject(properties);
		// Extends the core module's shared resolver, so strings resolved anywhere through it can
		// also use the URL resource roots registered in this module.
		CompositeStringResolver resourceResolver = fillStringResolver(cadenzaCoreModuleObject);

		GisPersistenceInitializer persistenceInitializer = new GisPersistenceInitializer(
			new GisTermIncludingModuleContext(gisTermModuleObject, context), resourceResolver);
		// The persistence configuration returned here is kept only for addExtensionPoints, where
		// it feeds the GIS file type extension.
		MapPersistenceConfiguration persistenceConfiguration = persistenceInitializer.initialize();

		// Raises the GeoTools GML logger threshold so only warnings and more severe messages from
		// that package are logged.
		Logger.getLogger("org.geotools.data.gml").setLevel(Level.WARNING);

		initClientQueryHandler(context);
		initModuleObject();

		// Assigns a static field, so every DbEntityFactory user in the process shares this
		// platform's properties provider from here on.
		DbEntityFactory.propertiesProvider = context.getPlatform().getEnvironment()
			.getPropertiesProvider();
		addCadenzaModelCreatedInitializable();
		DisplayValidationManager.getInstance().setRepaintDelay(properties.getRepaintDelay());
		registerRepositoryItemDataPersister(platform.getRepositoryItemDataPersisterRegistry());
		registerItemDataPersisters(platform.getRepositoryItemDataPersisterRegistry());
		registerRawNodeGenerators();
		registerFeatureTypeHandlers(platform.getExtensionProvider());
		registerTypes(platform.getObjectTypeRegistry());
		addExtensionPoints(platform.getExtensionRegistry(), persistenceConfiguration);
		addUserManagementData(platform.getUserManagementData());
		// ReportModule is a required dependency, and its module object is used here without a null
		// check.
		ReportModuleObject reportModuleObject = context.getModuleObject(ReportModule.class);
		new GisTermReportInitializer().initReporting(reportModuleObject
			.getReportElementPersisterRegistry());
		GisTerm.initSystem();
		GisTermServiceManager.getInstance().preInit(platform, properties);
		// Reads the provider through getModuleObject, which returns the object built above.
		IMapPrintTemplatesProvider printTemplatesProvider = getModuleObject()
			.getMapPrintTemplatesProvider();
		platform.addCadenzaModelCreationListener(new MapPrintTemplatesInitializer(
			printTemplatesProvider));
	}

	private CompositeStringResolver fillStringResolver(
		ICadenzaCoreModuleObject cadenzaCoreModuleObject) {
		// The resolver instance is the core module's own, so the added resolver changes it in
		// place; the same object is returned for GisPersistenceInitializer.
		CompositeStringResolver resourceResolver = cadenzaCoreModuleObject.getResourceResolver();
		resourceResolver.addStringResolver(getModuleObject().getRegistries()
			.getUrlResourceRootRegistry().getResourceResolver());
		return resourceResolver;
	}

	@SuppressWarnings("unused")
	private CompositeStringResolver getResourceResolver(
		IInitializationContext<IGIStermConfiguration> context) {
		ICadenzaCoreModuleObject cadenzaCoreModuleObject = context
			.getModuleObject(CadenzaCoreModule.class);
		return cadenzaCoreModuleObject.getResourceResolver();
	}

	/**
	 * The same limit goes to both the query handler and the MBean, and the MBean is registered
	 * with the platform's JMX registry so the value is visible there. Example: tuning set but
	 * capabilities tuning absent gives the default of 5.
	 */
	private void initClientQueryHandler(IInitializationContext<IGIStermConfiguration> context) {
		IGIStermConfiguration configuration = context.getConfiguration();
		int maxConcurrentQueries;
		if (isMaxConcurrentQueriesConfigured(configuration))
			maxConcurrentQueries = getMaxConcurrentQueriesConfigurationValue(configuration);
		else
			maxConcurrentQueries = DEFAULT_MAX_CONCURRENT_QUERIES;
		GISterm gistermMBean = new GISterm(maxConcurrentQueries);
		ClientQueryHandler.init(maxConcurrentQueries, gistermMBean);
		context.getPlatform().getJmxRegistry().registerMBean(gistermMBean);
	}

	private int getMaxConcurrentQueriesConfigurationValue(IGIStermConfiguration configuration) {
		return configuration.getTuning().getCapabilitiesTuning().getMaxConcurrentQueries();
	}

	/**
	 * Each isSet check guards the getter chain after it; the && short-circuit stops at the first
	 * missing element, so getTuning or getCapabilitiesTuning is never called on an unset part.
	 */
	private boolean isMaxConcurrentQueriesConfigured(IGIStermConfiguration configuration) {
		return configuration.isSetTuning()
				&& configuration.getTuning().isSetCapabilitiesTuning()
				&& configuration.getTuning().getCapabilitiesTuning().isSetMaxConcurrentQueries();
	}

	/**
	 * Registers the four query persisters on the module object's persistence registry; only the
	 * GIS query persister needs the feature schema registry.
	 */
	private void initModuleObject() {
		IGisPersistenceRegistry persistenceRegistry = gisTermModuleObject.getPersistenceRegistry();
		FeatureSchemaRegistry featureSchemaRegistry = gisTermModuleObject.getRegistries()
			.getFeatureSchemaRegistry();
		persistenceRegistry.addQueryPersister(new KeyTableModelQueryPersister());
		persistenceRegistry.addQueryPersister(new ShapefileQueryPersister());
		persistenceRegistry.addQueryPersister(new GisQueryPersister(featureSchemaRegistry));
		persistenceRegistry.addQueryPersister(new ImageCatalogQueryPersister());
	}

	/**
	 * The extension is registered with its value unset and is flipped to true only once a Cadenza
	 * model exists, letting other code observe when the map model has been linked to it.
	 */
	private void addCadenzaModelCreatedInitializable() {
		final InitializableExtension cadenzaModelInitializable = new InitializableExtension();
		platform.getExtensionRegistry().addExtension(IInitializableExtension.class,
			cadenzaModelInitializable);
		platform.addCadenzaModelCreationListener(new ICadenzaModelCreationListener() {
			// Attaches the GisTerm map model to each new Cadenza model under the GisTermModel
			// class key.
			public void addAdditionalCadenzaModelData(ICadenzaModel cadenzaModel) {
				cadenzaModel.getAdditionalDataContainer().setAdditionalData(GisTermModel.class,
					GisTerm.getModel());
			}

			// Links the map model back to the Cadenza model before marking the extension
			// initialized, so anything reacting to the flag sees the link in place.
			public void cadenzaModelCreated(ICadenzaModel cadenzaModel) {
				GisTerm.getModel().setCadenzaModel(cadenzaModel);
				cadenzaModelInitializable.setValue(true);
			}
		});
	}

	private void addExtensionPoints(
		IExtensionRegistry<IPlatformExtension> extensionPointRegistry,
		IMapPersistenceConfiguration persistenceConfiguration) {
		// Both extensions are registered under their interface types, which is the key other code
		// uses to look them up.
		extensionPointRegistry.setExtension(IHttpConnectionFactoryExtension.class,
			new HttpConnectionFactoryExtension());
		GisFileTypeExtension extension = new GisFileTypeExtension(persistenceConfiguration);
		extensionPointRegistry.setExtension(IGisFileTypeExtension.class, extension);
	}

	/**
	 * Adds the WRITE and STRUCTURE permissions and the map-viewer-on-startup feature to the
	 * platform's user management data.
	 */
	private void addUserManagementData(UserManagementData userManagementData) {
		userManagementData.addPermission(UserManagementPermission.WRITE);
		userManagementData.addPermission(UserManagementPermission.STRUCTURE);
		userManagementData
			.addFeature(CadenzaConfigurationFeatureType.SHOW_MAP_VIEWER_ON_STARTUP);
	}

	/**
	 * The handler is registered under the key "default" and receives the extension provider plus a
	 * theme-add context built from the layer initialization and theme-add checker registries.
	 */
	private void registerFeatureTypeHandlers(IExtensionProvider extensionPoints) {
		GisTermRegistries registries = gisTermModuleObject.getRegistries();
		IMapModelThemeAddContext mapModelThemeAddContext = new DefaultMapModelThemeAddContext(
			registries.getLayerInitializationHandlerRegistry(), registries
				.getThemeAddExecutionCheckerRegistry());
		registries.getFeatureTypeHandlerRegistry().addFeatureTypeHandler("default",
			new DefaultFeatureTypeHandler(extensionPoints, mapModelThemeAddContext));
	}

	private void registerItemDataPersisters(RepositoryItemDataPersisterRegistry registry) {
		registry.addPersister(new GeoAdapterPersister());
	}

	private void registerRepositoryItemDataPersister(
		RepositoryItemDataPersisterRegistry registry) {
		registry.addPersister(new UrlResourceRootItemDataPersister());
	}

	/**
	 * The URL resource root and geodata generators are added on every platform; the rest return
	 * early unless the platform is a Pro platform.
	 */
	private void registerRawNodeGenerators() {
		platform.addPlatformRawNodeGenerator(new UrlResourceRootRawNodeGenerator());
		platform.addPlatformRawNodeGenerator(new GeoDataRawNodeGenerator());
		if (!(platform instanceof IProPlatform)) {
			return;
		}
		platform.addPlatformRawNodeGenerator(new GIStermRepositoryRawNodeGenerator());
		// The two adapter default generators differ only in their name and feature schema type,
		// web map adapter versus geo adapter.
		platform.addPlatformRawNodeGenerator(new AdapterDefaultRawNodeGenerator(
			"webMapAdapterDefault", FeatureSchemaType.WEB_MAP_ADAPTER));
		platform.addPlatformRawNodeGenerator(new AdapterDefaultRawNodeGenerator(
			"geoAdapterDefault", FeatureSchemaType.GEO_ADAPTER));
		platform.addPlatformRawNodeGenerator(new RepositoryFileNodeGenerator("SketchPalette"));
	}

	private void registerTypes(IObjectTypeRegistry registry) {
		registry.registerType(LAYER_TYPE);
		registry.registerType(MML_TYPE);
		registry.registerType(LML_TYPE);
		registry.registerType(SHAPE_FILE_TYPE);
		registry.registerType(RASTER_CATALOG_TYPE);
		registry.registerType(EXTERNAL_LAYER_TYPE);
		registry.registerType(EXTERNAL_MML_TYPE);
		registry.registerType(EXTERNAL_LML_TYPE);
		registry.registerType(EXTERNAL_SHAPE_FILE_TYPE);
		registry.registerType(EXTERNAL_RASTER_CATALOG_TYPE);
		registry.registerType(SKETCH_PALETTE_TYPE);
	}

	/**
	 * A missing license counts as not demo; the null check comes first so isDemo is never called
	 * on null.
	 */
	public boolean isDemo() {
		return platform.getLicense() != null && platform.getLicense().isDemo();
	}

	/**
	 * Replaces the platform without running initialize, so only the fields this method and
	 * setTestModuleObject set are filled.
	 */
	public void setTestPlatform(ICadenzaPlatform platform) {
		this.platform = platform;
	}

	@Deprecated
	public static de.gallanix.lib.logging.Logger getLogger(Class classToLog) {
		return Logging.getLogger(classToLog);
	}

	/**
	 * The wrapper sets the GISterm logging context before the runnable and removes it in finally,
	 * so the NDC stack stays balanced even when the runnable throws; the thread belongs to the
	 * central exception handling thread group and is returned unstarted.
	 */
	@Deprecated
	public static Thread createThread(final Runnable runnable) {
		return new Thread(CentralExceptionHandling.createThreadGroup(), new Runnable() {
			public void run() {
				try {
					setGistermLoggingContext();
					runnable.run();
				}
				finally {
					removeGistermLoggingContext();
				}
			}
		});
	}

	public ICadenzaPlatform getPlatform() {
		return platform;
	}

	/**
	 * Ensure fails with its message on a non-Pro platform before the cast, so the cast below only
	 * runs on an IProPlatform.
	 */
	public IFileChooserFactory getFileChooserFactory() {
		Ensure.ensureTrue("FileChooserFactory only available in Cadenza Pro",
			platform instanceof IProPlatform);
		IProPlatform proPlatform = (IProPlatform) platform;
		return proPlatform.getFileChooserFactory();
	}

	protected IResources getResources() {
		return GIStermResources.getInstance();
	}

	/** @return the module's language strings (those of {@link GIStermResources}) */
	public IResources getStringResourceHandler() {
		return getResources();
	}

	@Deprecated
	public GisTermRegistries getRegistries() {
		return getModuleObject().getRegistries();
	}

	/**
	 * ReportModule appears here and in getOptionalDependencies; initialize relies on it being
	 * present.
	 */
	public String[] getRequiredDependencies() {
		return new String[] {
			CadenzaCoreModule.class.getName(), ReportModule.class.getName()};
	}

	/**
	 * Redirects the shared static proxy, so the change affects every holder of
	 * getMessageIndicator, not just this instance.
	 */
	public void setDefaultMessageIndicator(Component component) {
		messageIndicator.setMessageIndicator(new SwingMessageIndicator(component));
	}

	/**
	 * Returns null until initialize or setTestModuleObject has run; getRequiredModuleObject is the
	 * failing variant.
	 */
	public GisTermModuleObject getModuleObject() {
		return gisTermModuleObject;
	}

	/** @return the module object; fails through Ensure before initialize has made it */
	public GisTermModuleObject getRequiredModuleObject() {
		Ensure.ensureNotNull("GISterm module not initialized", gisTermModuleObject);
		return gisTermModuleObject;
	}

	public IModuleDescription getModuleDescription() {
		return new UndocumentedModuleDescription();
	}

	/**
	 * Replaces the module object directly, bypassing the persisters and registries that initialize
	 * sets up.
	 */
	public void setTestModuleObject(GisTermModuleObject gisTermModuleObject) {
		this.gisTermModuleObject = gisTermModuleObject;
	}
}
