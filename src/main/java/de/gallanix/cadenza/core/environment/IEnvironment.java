package de.gallanix.cadenza.core.environment;

import java.io.File;
import java.net.URL;

/**
 * Where and how the program runs.
 */
public interface IEnvironment
{
  /** The directory the program was started from; the configuration is in its "config/". */
  URL getCodeBase();

  /** The directory for the files of the user, or null if there is none (Web Start). */
  File getWorkDirectory();

  EnvironmentPropertyProvider getPropertiesProvider();

  boolean isHeadlessMode();

  boolean isDebugMode();

  boolean isDevelopmentMode();

  boolean isWebStart();

  boolean isHideWebLogin();

  boolean isStartMaximized();
}
