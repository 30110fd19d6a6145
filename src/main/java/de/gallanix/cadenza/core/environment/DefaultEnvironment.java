/*
 * Holds the code base, work directory, headless flag and property provider given at construction.
 * Debug and development mode are read from system properties on each call, so setting them later
 * takes effect. The web login and maximize flags come from the property provider, which also
 * consults system properties and the process environment.
 */
package de.gallanix.cadenza.core.environment;

import java.io.File;
import java.net.URL;

/**
 * The environment given by the start settings and the system properties
 * <code>cadenza.development</code> and <code>cadenza.debug</code>.
 */
public class DefaultEnvironment implements IEnvironment
{
  private static final String DEVELOPMENT_PROPERTY = "cadenza.development"; //$NON-NLS-1$
  private static final String DEBUG_PROPERTY = "cadenza.debug"; //$NON-NLS-1$

  private final URL codeBase;
  private final File workDirectory;
  private final boolean headless;
  private final EnvironmentPropertyProvider propertiesProvider;

  /** An environment with neither code base nor work directory, not headless. */
  public DefaultEnvironment()
  {
    this(null, null, false, new EnvironmentPropertyProvider());
  }

  public DefaultEnvironment(
      final URL codeBase,
      final File workDirectory,
      final boolean headless,
      final EnvironmentPropertyProvider propertiesProvider)
  {
    this.codeBase = codeBase;
    this.workDirectory = workDirectory;
    this.headless = headless;
    this.propertiesProvider = propertiesProvider;
  }

  public static boolean inDevelopmentMode()
  {
    // Boolean.getBoolean is true only when the system property is "true", ignoring case; unset
    // means false.
    return Boolean.getBoolean(DEVELOPMENT_PROPERTY);
  }

  public URL getCodeBase()
  {
    return codeBase;
  }

  public File getWorkDirectory()
  {
    return workDirectory;
  }

  public EnvironmentPropertyProvider getPropertiesProvider()
  {
    return propertiesProvider;
  }

  public boolean isHeadlessMode()
  {
    return headless;
  }

  public boolean isDebugMode()
  {
    return Boolean.getBoolean(DEBUG_PROPERTY);
  }

  public boolean isDevelopmentMode()
  {
    return inDevelopmentMode();
  }

  /** Whether the program was started by Java Web Start. */
  public boolean isWebStart()
  {
    // Java Web Start sets this property for the programs it launches.
    return System.getProperty("javawebstart.version") != null; //$NON-NLS-1$
  }

  public boolean isHideWebLogin()
  {
    // A missing property gives null, which parseBoolean turns into false.
    return Boolean.parseBoolean(propertiesProvider.getProperty("hideWebLogin")); //$NON-NLS-1$
  }

  public boolean isStartMaximized()
  {
    return Boolean.parseBoolean(propertiesProvider.getProperty("startMaximized")); //$NON-NLS-1$
  }
}
