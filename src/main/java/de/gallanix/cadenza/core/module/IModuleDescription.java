package de.gallanix.cadenza.core.module;

/**
 * Describes a module for the user and the licence administration.
 */
public interface IModuleDescription
{
  /** Whether the module only supports other modules and offers nothing by itself. */
  boolean isSupportModuleOnly();

  String getShortName();

  String getDescription();

  String getCustomer();
}
