package de.gallanix.cadenza.core.information;

/**
 * An object the user can print or show, identified by a key.
 */
public interface ICadenzaObject
{
  IObjectKey getObjectId();

  String getDisplayName();
}
