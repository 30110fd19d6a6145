package de.gallanix.cadenza.core.information;

/**
 * Identifies an object that can be printed or shown.
 */
public interface IObjectKey
{
  String getKeyString();
}
