/*
 * initializePlatform reads the file through PlatformConfiguration, builds the environment,
 * properties and locale from its property map and hands them to configure before the licence
 * check. Extensions are registered next. Then every module is created by reflection, the core
 * module first, and only after all exist is the list ordered by a depth-first walk of their
 * dependencies. Each module is installed in that order with the configuration read for it by
 * ConfigurationReader. Failures of reading, loading, creating or ordering all surface as
 * InitializationException.
 */
package de.gallanix.cadenza.core.config;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.environment.DefaultEnvironment;
import de.gallanix.cadenza.core.environment.EnvironmentPropertyProvider;
import de.gallanix.cadenza.core.extensions.IPlatformExtension;
import de.gallanix.cadenza.core.module.CadenzaCoreModule;
import de.gallanix.cadenza.core.module.IConfigurationFileDescription;
import de.gallanix.cadenza.core.module.ICoreModule;
import de.gallanix.cadenza.core.properties.CadenzaProperties;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.tools.exception.init.InitializationException;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.gallanix.commons.core.util.Ensure;

/**
 * Configures a platform from the platform configuration file named by the settings: sets up its
 * environment and properties, checks the licence, registers the configured extensions, then
 * creates the configured modules and initializes them in the order of their dependencies.
 */
public class Configurator
{
  private static final Logger logger = Logging.getLogger(Configurator.class);

  /**
   * Supplies the code base, work directory, headless and licence flags, and the URLs of the
   * platform and module configuration files.
   */
  private final ConfigurationSettings settings;

  public Configurator(final ConfigurationSettings settings)
  {
    Ensure.ensureArgumentNotNull(settings);
    this.settings = settings;
  }

  public void initializePlatform(final ICadenzaPlatform cadenzaPlatform) throws InitializationException
  {
    // Only an IConfigurablePlatform offers configure and installModule; any other platform, and
    // null, fails here.
    if (!(cadenzaPlatform instanceof IConfigurablePlatform))
    {
      throw new InitializationException("Platform cannot be configured: " + cadenzaPlatform); //$NON-NLS-1$
    }
    final IConfigurablePlatform platform = (IConfigurablePlatform) cadenzaPlatform;
    final PlatformConfiguration configuration = readPlatformConfiguration();
    // One property map feeds the environment's property provider and the platform properties, and
    // its "locale" entry picks the locale.
    final EnvironmentPropertyProvider propertyProvider = new EnvironmentPropertyProvider(configuration.getProperties());
    platform.configure(
        new DefaultEnvironment(settings.getCodeBase(), settings.getWorkDir(), settings.isHeadlessMode(), propertyProvider),
        new CadenzaProperties(configuration.getProperties()),
        createLocale(configuration.getProperties().get("locale"))); //$NON-NLS-1$
    // The licence is asked for after configure; with the licence flag false the check is skipped.
    if (settings.isLicenseRequired() && platform.getLicense() == null)
    {
      throw new InitializationException("No valid licence found; the platform cannot be started."); //$NON-NLS-1$
    }
    // Extensions are registered before any module is created or installed.
    registerExtensions(platform, configuration);
    final Map<String, PlatformConfiguration.ModuleEntry> entries = new LinkedHashMap<String, PlatformConfiguration.ModuleEntry>();
    // The core module is put first; since a LinkedHashMap keeps the first position on a repeated
    // key, a configured entry for the same class replaces the value but stays first, so its config
    // file is used. A repeated module class in the file keeps its later entry.
    entries.put(CadenzaCoreModule.class.getName(), new PlatformConfiguration.ModuleEntry(CadenzaCoreModule.class.getName(), null));
    for (final PlatformConfiguration.ModuleEntry entry : configuration.getModules())
    {
      entries.put(entry.getClassName(), entry);
    }
    final Map<String, ICoreModule<?, ?>> modules = new LinkedHashMap<String, ICoreModule<?, ?>>();
    // All modules are created before any is installed, so the dependency walk can see every
    // configured module.
    for (final String className : entries.keySet())
    {
      modules.put(className, createInstance(className, ICoreModule.class));
    }
    // Installation follows dependency order; modules unrelated by dependencies keep the order of
    // the map.
    for (final String className : orderByDependencies(modules))
    {
      final ICoreModule<?, ?> module = modules.get(className);
      logger.debug("Initializing module " + className); //$NON-NLS-1$
      // The entry is looked up by class name, so each module gets the config file of the entry it
      // was created from.
      platform.installModule(module, readModuleConfiguration(module, entries.get(className)));
    }
  }

  private PlatformConfiguration readPlatformConfiguration() throws InitializationException
  {
    try
    {
      final URL url = settings.getPlatformConfigUrl();
      logger.debug("Reading platform configuration " + url); //$NON-NLS-1$
      // A missing code base (ConfigurationException), a malformed URL or an unreadable or
      // unparsable file (IOException) all become InitializationException.
      return PlatformConfiguration.read(url);
    }
    catch (final IOException e)
    {
      throw new InitializationException("Unable to read the platform configuration", e); //$NON-NLS-1$
    }
    catch (final ConfigurationException e)
    {
      throw new InitializationException(e);
    }
  }

  private static Locale createLocale(final String localeName)
  {
    if (localeName == null || localeName.length() == 0)
    {
      return Locale.getDefault();
    }
    // "de_DE" gives language de and country DE, "de" gives only the language; parts after the
    // second, as in "de_DE_x", are dropped.
    final String[] parts = localeName.split("_"); //$NON-NLS-1$
    return parts.length == 1 ? new Locale(parts[0]) : new Locale(parts[0], parts[1]);
  }

  private static void registerExtensions(final IConfigurablePlatform platform, final PlatformConfiguration configuration)
      throws InitializationException
  {
    for (final PlatformConfiguration.ExtensionEntry entry : configuration.getExtensions())
    {
      // The type is loaded first, so an unknown type fails before the class is instantiated; the
      // instance must implement both IPlatformExtension and the named type.
      final Class<?> type = loadClass(entry.getTypeName());
      final IPlatformExtension extension = createInstance(entry.getClassName(), IPlatformExtension.class);
      if (!type.isInstance(extension))
      {
        throw new InitializationException(entry.getClassName() + " is no " + entry.getTypeName()); //$NON-NLS-1$
      }
      // Every extension is added under its type; one with an id is also set under that id.
      platform.getExtensionRegistry().addExtension(type, extension);
      if (entry.getId() != null)
      {
        platform.getExtensionRegistry().setExtension(entry.getId(), extension);
      }
    }
  }

  /** Orders the modules so that each comes after its required and its installed optional dependencies. */
  private static List<String> orderByDependencies(final Map<String, ICoreModule<?, ?>> modules)
      throws InitializationException
  {
    // ordered collects finished modules in post-order; visiting holds the modules on the current
    // path, for cycle detection.
    final List<String> ordered = new ArrayList<String>();
    final Set<String> visiting = new HashSet<String>();
    for (final String className : modules.keySet())
    {
      // Starting from each module in map order puts the core module, after its dependencies, at
      // the front of the list.
      visit(className, modules, ordered, visiting);
    }
    return ordered;
  }

  private static void visit(
      final String className,
      final Map<String, ICoreModule<?, ?>> modules,
      final List<String> ordered,
      final Set<String> visiting) throws InitializationException
  {
    // A module already placed is skipped, so a shared dependency appears only once.
    if (ordered.contains(className))
    {
      return;
    }
    // add returns false when the module is already on the current path: if A requires B and B
    // requires A, visiting A, then B, then A again fails.
    if (!visiting.add(className))
    {
      throw new InitializationException("Cyclic module dependency at " + className); //$NON-NLS-1$
    }
    final ICoreModule<?, ?> module = modules.get(className);
    // A required dependency that is not configured fails initialization; each configured one is
    // placed before this module.
    for (final String required : asList(module.getRequiredDependencies()))
    {
      if (!modules.containsKey(required))
      {
        throw new InitializationException("Module " + className + " requires module " + required //$NON-NLS-1$ //$NON-NLS-2$
            + ", which is not configured."); //$NON-NLS-1$
      }
      visit(required, modules, ordered, visiting);
    }
    // An optional dependency only affects the order when it is configured; otherwise it is
    // ignored.
    for (final String optional : asList(module.getOptionalDependencies()))
    {
      if (modules.containsKey(optional))
      {
        visit(optional, modules, ordered, visiting);
      }
    }
    // The module leaves the path before it is appended, so a later walk reaching it returns at the
    // ordered check instead of reporting a cycle.
    visiting.remove(className);
    ordered.add(className);
  }

  private static List<String> asList(final String[] names)
  {
    // A module returning null for a dependency array counts as having none.
    return names == null ? new ArrayList<String>() : Arrays.asList(names);
  }

  private Object readModuleConfiguration(final ICoreModule<?, ?> module, final PlatformConfiguration.ModuleEntry entry)
      throws InitializationException
  {
    // A module without a configuration file description is installed with null configuration, even
    // if its entry names a config file.
    final IConfigurationFileDescription description = module.getConfigurationFileDescription();
    if (description == null)
    {
      return null;
    }
    // With no config attribute only a module whose description marks the file as required fails;
    // others get null.
    if (entry.getConfigFile() == null)
    {
      if (description.isRequired())
      {
        throw new InitializationException("Module " + entry.getClassName() //$NON-NLS-1$
            + " needs a configuration file (attribute config)."); //$NON-NLS-1$
      }
      return null;
    }
    try
    {
      // The name is resolved below the configuration directory of the code base, e.g.
      // config/gisterm-config.xml, and read into the package named by the module's description.
      final URL url = settings.getConfigUrl(entry.getConfigFile());
      return new ConfigurationReader(settings).getConfiguration(url, description.getPackageName());
    }
    catch (final IOException e)
    {
      throw new InitializationException("Illegal configuration file of module " + entry.getClassName(), e); //$NON-NLS-1$
    }
    catch (final ConfigurationException e)
    {
      throw new InitializationException(e);
    }
  }

  private static Class<?> loadClass(final String className) throws InitializationException
  {
    try
    {
      // Class.forName with one argument loads through the class loader of Configurator.
      return Class.forName(className);
    }
    catch (final ClassNotFoundException e)
    {
      throw new InitializationException("Configured class not found: " + className, e); //$NON-NLS-1$
    }
  }

  private static <T> T createInstance(final String className, final Class<T> type) throws InitializationException
  {
    final Class<?> clazz = loadClass(className);
    // The class is checked against the type before its constructor runs, so a class of the wrong
    // type is never instantiated.
    if (!type.isAssignableFrom(clazz))
    {
      throw new InitializationException(className + " is no " + type.getName()); //$NON-NLS-1$
    }
    try
    {
      // A no-argument constructor is needed; any reflective failure, including an exception thrown
      // by the constructor, becomes InitializationException.
      return type.cast(clazz.getDeclaredConstructor().newInstance());
    }
    catch (final ReflectiveOperationException e)
    {
      throw new InitializationException("Unable to create " + className, e); //$NON-NLS-1$
    }
  }
}
