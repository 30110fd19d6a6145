/*
 * Holds the two settings that tell how a module's configuration is read: the package name and
 * whether the configuration is required.
 */
package de.gallanix.cadenza.core.module;

import net.gallanix.commons.core.util.Ensure;

/**
 * A module configuration read into the generated classes of a package.
 */
public class ConfigurationFileDescription implements IConfigurationFileDescription
{
  private final String packageName;
  private final boolean required;

  public ConfigurationFileDescription(final String packageName, final boolean required)
  {
    // Ensure checks the package name for null before it is stored; the flag needs no check.
    Ensure.ensureArgumentNotNull(packageName);
    this.packageName = packageName;
    this.required = required;
  }

  public String getPackageName()
  {
    return packageName;
  }

  public boolean isRequired()
  {
    return required;
  }
}
