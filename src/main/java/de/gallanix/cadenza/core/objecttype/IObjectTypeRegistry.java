package de.gallanix.cadenza.core.objecttype;

/**
 * The navigator object types by name.
 */
public interface IObjectTypeRegistry
{
  void registerType(NavigatorObjectType objectType);

  /** The type of the name; fails if it is not registered. */
  NavigatorObjectType getObjectType(String name);

  boolean isRegistered(String name);
}
