package de.gallanix.cadenza.core.module;

/**
 * Tells how the configuration file of a module is read.
 */
public interface IConfigurationFileDescription
{
  /** The package of the generated (JAXB) classes the file is read into. */
  String getPackageName();

  /** Whether the module cannot run without its configuration file. */
  boolean isRequired();
}
