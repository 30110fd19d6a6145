package de.gallanix.cadenza.core.config;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * The settings the platform is configured with: where the program and its configuration are,
 * the name of the platform configuration file, the work directory, headless mode and whether a
 * licence is required.
 */
public class ConfigurationSettings
{
  /** Name of the platform configuration file in the configuration directory. */
  public static final String DEFAULT_CONFIG_FILENAME = "cadenza-config.xml"; //$NON-NLS-1$
  /** Directory of the configuration files below the code base. */
  public static final String CONFIG_DIRECTORY = "config/"; //$NON-NLS-1$

  private URL codeBase;
  private String configFilename = DEFAULT_CONFIG_FILENAME;
  private File workDir = new File(System.getProperty("user.home"), ".gisterm"); //$NON-NLS-1$ //$NON-NLS-2$
  private boolean headless;
  private boolean licenseRequired = true;

  public void setDefaultCodeBase(final URL codeBase)
  {
    this.codeBase = codeBase;
  }

  public URL getCodeBase()
  {
    return codeBase;
  }

  public void setDefaultConfigFilename(final String configFilename)
  {
    this.configFilename = configFilename;
  }

  public String getConfigFilename()
  {
    return configFilename;
  }

  /** Sets the directory for user files; null if there is none. */
  public void setDefaultWorkDir(final File workDir)
  {
    this.workDir = workDir;
  }

  public File getWorkDir()
  {
    return workDir;
  }

  public void setHeadlessMode()
  {
    this.headless = true;
  }

  public boolean isHeadlessMode()
  {
    return headless;
  }

  public void setLicenseRequired(final boolean licenseRequired)
  {
    this.licenseRequired = licenseRequired;
  }

  public boolean isLicenseRequired()
  {
    return licenseRequired;
  }

  /** The URL of a file in the configuration directory. */
  public URL getConfigUrl(final String fileName) throws MalformedURLException
  {
    if (codeBase == null)
    {
      throw new ConfigurationException("No code base set."); //$NON-NLS-1$
    }
    return new URL(new URL(codeBase, CONFIG_DIRECTORY), fileName);
  }

  /** The URL of the platform configuration file. */
  public URL getPlatformConfigUrl() throws MalformedURLException
  {
    return getConfigUrl(configFilename);
  }
}
