/*
 * Base service that plugs one kind of web map service into the GIS term model. preInit has to run
 * before initServiceModel, which reads the stored platform: preInit keeps the platform, its
 * extension provider and, for a pro platform, the preferences, then calls the subclass hook
 * registerDataProviderPersister. initServiceModel asks the subclass for its section of the web map
 * client configuration, builds the service from it, registers the service with the client's
 * registry and registers a feature type handler under the service's type name. The HTTP connection
 * factory extension is looked up each time a factory is created, not once.
 */
package de.gallanix.gis.webmapclient.service;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.extensions.IExtensionProvider;
import de.gallanix.cadenza.core.extensions.IPlatformExtension;
import de.gallanix.cadenza.http.IProxyProvider;
import de.gallanix.cadenza.pro.IProPlatform;
import de.gallanix.cadenza.pro.module.preferences.ICadenzaPreferences;
import de.gallanix.gis.gisterm.connection.http.IHttpConnectionFactory;
import de.gallanix.gis.gisterm.connection.http.IHttpConnectionFactoryExtension;
import de.gallanix.gis.gisterm.connection.http.IHttpConnectionFactoryFactory;
import de.gallanix.gis.gisterm.map.featuretype.FeatureTypeHandlerRegistry;
import de.gallanix.gis.gisterm.map.featuretype.IFeatureTypeHandler;
import de.gallanix.gis.gisterm.model.FeatureSchemaRegistryUtilities;
import de.gallanix.gis.gisterm.service.AbstractGisTermService;
import de.gallanix.gis.webmapclient.WebMapClient;
import de.gallanix.gis.webmapclient.config.generated.IWebMapClientConfiguration;
import de.gallanix.lib.tools.exception.init.InitializationException;

import gis.gisterm.GIStermModule;
import gis.gisterm.GisTermModel;
import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;

import net.gallanix.commons.core.util.Ensure;

public abstract class AbstractWebMapClientService extends AbstractGisTermService {

  private IExtensionProvider<IPlatformExtension> extensionProvider;
  private ICadenzaPreferences preferences;
  private ICadenzaPlatform platform;

  @Override
  public String getServiceName() {
    return getClass().getName();
  }

  @Override
  public void preInit(ICadenzaPlatform platform) {
    this.platform = platform;
    extensionProvider = platform.getExtensionProvider();
    // Preferences exist only on a pro platform; otherwise they stay null, and every handler built
    // later receives null preferences.
    if (platform instanceof IProPlatform) {
      preferences = ((IProPlatform) platform).getPreferences();
    }
    else {
      preferences = null;
    }
    // Called after the fields are set, so the subclass hook can already use getPreferences.
    registerDataProviderPersister();
  }

  protected ICadenzaPreferences getPreferences() {
    return preferences;
  }

  @Override
  public void initServiceModel(GisTermModel model) throws InitializationException {
    Ensure.ensureNotNull(model);
    FeatureSchemaRegistry featureSchemaRegistry = FeatureSchemaRegistryUtilities
        .getFeatureSchemaRegistry(platform);
    final WebMapClient client = WebMapClient.getClient(model, featureSchemaRegistry);
    final IWebMapClientConfiguration configuration = client.getConfiguration();
    final Object serviceConfiguration = getWebMapServiceConfiguration(configuration);
    // A service missing from the configuration aborts initialization rather than silently
    // registering nothing.
    if (serviceConfiguration == null) {
      throw new InitializationException(getServiceName() + " not configured in "
          + "webmapclient-config.xml");
    }
    final IWebMapService webMapService = createWebMapService(serviceConfiguration);
    client.getRegistry().register(webMapService);
    // The handler is keyed by the type name of the service just created, so this step must follow
    // createWebMapService.
    registerFeatureTypeHandler(webMapService.getTypeName());
  }

  private void registerFeatureTypeHandler(String typeName) {
    FeatureTypeHandlerRegistry registry = GIStermModule.getInstance().getModuleObject()
        .getRegistries().getFeatureTypeHandlerRegistry();
    registry.addFeatureTypeHandler(typeName, createFeatureTypeHandler());
  }

  protected final IHttpConnectionFactoryFactory getHttpConnectionFactoryFactory() {
    // The extension is fetched inside createFactory rather than when this wrapper is made, so the
    // lookup happens each time a handler or request handler asks for a factory.
    return new IHttpConnectionFactoryFactory() {
      @Override
      public IHttpConnectionFactory createFactory(IProxyProvider proxyProvider) {
        IHttpConnectionFactoryFactory connectionFactoryFactory = extensionProvider
            .getExtension(IHttpConnectionFactoryExtension.class);
        return connectionFactoryFactory.createFactory(proxyProvider);
      }
    };
  }

  protected IFeatureTypeHandler createFeatureTypeHandler() {
    // Subclasses may override this; the default handler gets a new factory wrapper and the
    // preferences, which may be null.
    return new DefaultWebMapFeatureTypeHandler(getHttpConnectionFactoryFactory(), getPreferences());
  }

  /**
   * Returns this service's section of the client configuration, or null when it is absent, which
   * makes initServiceModel throw.
   */
  protected abstract Object getWebMapServiceConfiguration(IWebMapClientConfiguration configuration);

  protected abstract IWebMapService createWebMapService(Object serviceConfiguration);

  protected abstract void registerDataProviderPersister();
}
