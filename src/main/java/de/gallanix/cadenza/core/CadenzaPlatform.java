/*
 * Holds the installed modules, the registries, the environment, properties and locale, and an
 * optional licence, and turns a login into a user model. installModule registers a module under
 * its runtime class and then initializes it with a context bound to this platform. The login
 * methods build the user data, with named logins going through the access manager and the
 * usersFile property. createModel then runs the creation listeners in two passes around building
 * the navigator trees, publishes the model as current, and runs the queued session initializers.
 * configure replaces the environment, properties and locale, which otherwise keep their defaults.
 */
package de.gallanix.cadenza.core;

import de.gallanix.cadenza.core.config.ConfigurationException;
import de.gallanix.cadenza.core.config.IConfigurablePlatform;
import de.gallanix.cadenza.core.environment.DefaultEnvironment;
import de.gallanix.cadenza.core.environment.IEnvironment;
import de.gallanix.cadenza.core.extensions.ExitProgramExtension;
import de.gallanix.cadenza.core.extensions.ExtensionRegistry;
import de.gallanix.cadenza.core.extensions.IExitProgramExtension;
import de.gallanix.cadenza.core.extensions.IExtensionProvider;
import de.gallanix.cadenza.core.extensions.IExtensionRegistry;
import de.gallanix.cadenza.core.extensions.IPlatformExtension;
import de.gallanix.cadenza.core.jmx.JmxRegistry;
import de.gallanix.cadenza.core.license.ICadenzaLicense;
import de.gallanix.cadenza.core.license.feature.ILicenseFeatureSet;
import de.gallanix.cadenza.core.license.feature.LicenseFeatureSet;
import de.gallanix.cadenza.core.message.IProxyMessageIndicator;
import de.gallanix.cadenza.core.model.AbstractSessionInitializer;
import de.gallanix.cadenza.core.model.CadenzaModel;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.model.ICadenzaModelCreationListener;
import de.gallanix.cadenza.core.module.ICoreModule;
import de.gallanix.cadenza.core.module.IInitializationContext;
import de.gallanix.cadenza.core.module.IModuleObject;
import de.gallanix.cadenza.core.module.InitializationContext;
import de.gallanix.cadenza.core.navigator.IRawNodeGenerator;
import de.gallanix.cadenza.core.objecttype.IObjectTypeRegistry;
import de.gallanix.cadenza.core.objecttype.ObjectTypeRegistry;
import de.gallanix.cadenza.core.properties.CadenzaProperties;
import de.gallanix.cadenza.core.properties.ICadenzaProperties;
import de.gallanix.cadenza.core.repository.itemdata.RepositoryItemDataPersisterRegistry;
import de.gallanix.cadenza.core.usermanagement.UserData;
import de.gallanix.cadenza.core.usermanagement.UserGroup;
import de.gallanix.cadenza.core.usermanagement.UserManagementData;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import net.gallanix.cadenza.accessmanager.AccessManagerStandIn;
import net.gallanix.cadenza.accessmanager.security.LoginFailedException;
import net.gallanix.commons.core.util.Ensure;

/**
 * The platform: holds the modules installed by the {@link de.gallanix.cadenza.core.config.Configurator},
 * the extensions and registries, and creates the model of a user at login. A licence is only
 * present if a subclass reads one; without one the user gets no licensed features.
 */
public class CadenzaPlatform implements IConfigurablePlatform
{
  /**
   * Never null: the constructor rejects null before storing it.
   */
  private final IProxyMessageIndicator messageIndicator;
  /**
   * Keyed by the module's runtime class, so getModule and isInstalled find a module only when
   * asked with exactly that class, not with a superclass or interface it implements.
   */
  private final Map<Class<?>, ICoreModule<?, ?>> modules = new HashMap<Class<?>, ICoreModule<?, ?>>();
  /**
   * Keeps install order, which the map cannot give; getModules reads from this list.
   */
  private final List<ICoreModule<?, ?>> moduleOrder = new ArrayList<ICoreModule<?, ?>>();
  /**
   * One object serves both as provider and as registry, so extensions set through
   * getExtensionRegistry are the ones getExtensionProvider hands out.
   */
  private final ExtensionRegistry<IPlatformExtension> extensionRegistry = new ExtensionRegistry<IPlatformExtension>();
  private final ObjectTypeRegistry objectTypeRegistry = new ObjectTypeRegistry();
  private final RepositoryItemDataPersisterRegistry itemDataPersisterRegistry = new RepositoryItemDataPersisterRegistry();
  private final UserManagementData userManagementData = new UserManagementData();
  private final JmxRegistry jmxRegistry = new JmxRegistry();
  /**
   * Copy-on-write lists: the loops in createModel run over a snapshot, so a listener or
   * initializer added during a login is not called for that login's model.
   */
  private final List<IRawNodeGenerator> rawNodeGenerators = new CopyOnWriteArrayList<IRawNodeGenerator>();
  private final List<ICadenzaModelCreationListener> creationListeners = new CopyOnWriteArrayList<ICadenzaModelCreationListener>();
  private final List<AbstractSessionInitializer> sessionInitializers = new CopyOnWriteArrayList<AbstractSessionInitializer>();
  /**
   * The defaults hold until configure replaces them.
   */
  private IEnvironment environment = new DefaultEnvironment();
  private ICadenzaProperties properties = new CadenzaProperties(new HashMap<String, String>());
  private Locale locale = Locale.getDefault();
  /**
   * Stays null unless setLicense is called; getLicenseFeatureSet turns null into an empty feature
   * set.
   */
  private ICadenzaLicense license;
  /**
   * Volatile, so a model stored by createModel on one thread is seen by getCadenzaModel on
   * another; each login replaces it.
   */
  private volatile ICadenzaModel cadenzaModel;

  public CadenzaPlatform(final IProxyMessageIndicator messageIndicator)
  {
    Ensure.ensureArgumentNotNull(messageIndicator);
    this.messageIndicator = messageIndicator;
    // Registered at construction, so the exit extension is available before any module is
    // installed.
    extensionRegistry.setExtension(IExitProgramExtension.class, new ExitProgramExtension());
  }

  public IProxyMessageIndicator getMessageIndicator()
  {
    return messageIndicator;
  }

  public void configure(final IEnvironment newEnvironment, final ICadenzaProperties newProperties, final Locale newLocale)
  {
    // No checks here: isResultUsed and login read the environment directly, so a null environment
    // makes them throw NullPointerException.
    this.environment = newEnvironment;
    this.properties = newProperties;
    this.locale = newLocale;
  }

  /** Sets the licence read by a subclass or its start code. */
  protected void setLicense(final ICadenzaLicense license)
  {
    this.license = license;
  }

  @SuppressWarnings({ "unchecked", "rawtypes" })
  public void installModule(final ICoreModule<?, ?> module, final Object configuration)
  {
    Ensure.ensureArgumentNotNull(module);
    // Only one module per runtime class; a second instance of the same class throws before
    // anything is changed.
    if (modules.containsKey(module.getClass()))
    {
      throw new ConfigurationException("Module installed twice: " + module.getClass().getName()); //$NON-NLS-1$
    }
    // Registered before initialize runs, so code called from the module's initialize already sees
    // it as installed.
    modules.put(module.getClass(), module);
    moduleOrder.add(module);
    ((ICoreModule) module).initialize(createInitializationContext(module, configuration));
  }

  /** The context a module is initialized with; subclasses may give a richer one. */
  protected IInitializationContext<?> createInitializationContext(final ICoreModule<?, ?> module, final Object configuration)
  {
    // The default context ignores the module and carries only this platform and the module's
    // configuration.
    return new InitializationContext<Object>(this, configuration);
  }

  public <M extends ICoreModule<?, ?>> M getModule(final Class<M> moduleClass)
  {
    // Class.cast passes null through, so a missing module gives null rather than an exception.
    return moduleClass.cast(modules.get(moduleClass));
  }

  public <M extends ICoreModule<?, ?>> M getRequiredModule(final Class<M> moduleClass)
  {
    final M module = getModule(moduleClass);
    if (module == null)
    {
      throw new ConfigurationException("Required module not installed: " + moduleClass.getName()); //$NON-NLS-1$
    }
    return module;
  }

  public <M extends IModuleObject> M getModuleObject(final Class<? extends ICoreModule<?, M>> moduleClass)
  {
    // Fails through getRequiredModule with ConfigurationException when the module is not
    // installed.
    return getRequiredModule(moduleClass).getModuleObject();
  }

  public <M extends ICoreModule<?, ?>> boolean isInstalled(final Class<M> moduleClass)
  {
    return modules.containsKey(moduleClass);
  }

  public List<ICoreModule<?, ?>> getModules()
  {
    // A copy, so modules installed later do not appear in a list already handed out.
    return Collections.unmodifiableList(new ArrayList<ICoreModule<?, ?>>(moduleOrder));
  }

  public IExtensionProvider<IPlatformExtension> getExtensionProvider()
  {
    return extensionRegistry;
  }

  public IExtensionRegistry<IPlatformExtension> getExtensionRegistry()
  {
    return extensionRegistry;
  }

  public ICadenzaLicense getLicense()
  {
    return license;
  }

  public IEnvironment getEnvironment()
  {
    return environment;
  }

  public ICadenzaProperties getProperties()
  {
    return properties;
  }

  public Locale getLocale()
  {
    return locale;
  }

  public JmxRegistry getJmxRegistry()
  {
    return jmxRegistry;
  }

  public IObjectTypeRegistry getObjectTypeRegistry()
  {
    return objectTypeRegistry;
  }

  public RepositoryItemDataPersisterRegistry getRepositoryItemDataPersisterRegistry()
  {
    return itemDataPersisterRegistry;
  }

  public UserManagementData getUserManagementData()
  {
    return userManagementData;
  }

  /**
   * parseBoolean gives false for a missing property and for any value other than "true" in any
   * letter case.
   */
  public boolean isResultUsed()
  {
    // Looked up in the environment, so that a host starting the program can set it.
    return Boolean.parseBoolean(environment.getPropertiesProvider().getProperty("resultUsed")); //$NON-NLS-1$
  }

  public void addPlatformRawNodeGenerator(final IRawNodeGenerator generator)
  {
    Ensure.ensureArgumentNotNull(generator);
    rawNodeGenerators.add(generator);
  }

  public List<IRawNodeGenerator> getPlatformRawNodeGenerators()
  {
    // An unmodifiable view over the live list, so generators added later do show up in it.
    return Collections.unmodifiableList(rawNodeGenerators);
  }

  public void addCadenzaModelCreationListener(final ICadenzaModelCreationListener listener)
  {
    Ensure.ensureArgumentNotNull(listener);
    creationListeners.add(listener);
  }

  public void queueCadenzaModelInitializer(final AbstractSessionInitializer initializer)
  {
    Ensure.ensureArgumentNotNull(initializer);
    sessionInitializers.add(initializer);
  }

  public ICadenzaModel loginAnonymous() throws RemoteException, LoginFailedException
  {
    // The anonymous user gets a single group, with id 0 and the anonymous name, and the features
    // of the licence.
    return createModel(new UserData(
        UserData.ANONYMOUS_ID,
        UserData.ANONYMOUS_NAME,
        new UserGroup[] { new UserGroup(0, UserData.ANONYMOUS_NAME) },
        getLicenseFeatureSet()));
  }

  /**
   * Logs a user in at the user management, whose file of users the property <code>usersFile</code>
   * names relative to the code base; without it a named login fails.
   */
  public ICadenzaModel login(final String userName, final String password) throws RemoteException, LoginFailedException
  {
    // For example, a code base ending in /app/ and the value conf/users.xml give the users file
    // URL .../app/conf/users.xml.
    final String usersFile = environment.getPropertiesProvider().getProperty("usersFile"); //$NON-NLS-1$
    if (usersFile == null)
    {
      throw new LoginFailedException("No user management available to log in user '" + userName + "'."); //$NON-NLS-1$ //$NON-NLS-2$
    }
    try
    {
      return createModel(new AccessManagerStandIn(new URL(environment.getCodeBase(), usersFile)).login(userName, password, getLicenseFeatureSet()));
    }
    catch (final MalformedURLException e)
    {
      // Wrapped so that callers see a bad users file path only as a failed login.
      throw new LoginFailedException(e);
    }
  }

  /** The features of the licence; none without a licence. */
  protected ILicenseFeatureSet getLicenseFeatureSet()
  {
    // Without a licence the user gets an empty feature set instead of null.
    return license == null ? LicenseFeatureSet.createEmpty() : license.getFeatureSet();
  }

  /** Creates the model of the logged in user and tells the listeners and initializers. */
  protected ICadenzaModel createModel(final UserData userData)
  {
    // Listeners add their data before the navigator trees are built, so that data can take part in
    // the trees.
    final CadenzaModel model = new CadenzaModel(this, userData);
    for (final ICadenzaModelCreationListener listener : creationListeners)
    {
      listener.addAdditionalCadenzaModelData(model);
    }
    model.buildNavigatorTrees();
    // Stored before cadenzaModelCreated runs, so listeners and initializers that call
    // getCadenzaModel get the new model.
    this.cadenzaModel = model;
    for (final ICadenzaModelCreationListener listener : creationListeners)
    {
      listener.cadenzaModelCreated(model);
    }
    // Initializers run after every creation listener, in the order they were queued.
    for (final AbstractSessionInitializer initializer : sessionInitializers)
    {
      initializer.initialize(model);
    }
    return model;
  }

  public ICadenzaModel getCadenzaModel()
  {
    // Null until the first login completes createModel.
    return cadenzaModel;
  }
}
