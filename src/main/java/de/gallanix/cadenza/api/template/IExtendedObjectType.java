package de.gallanix.cadenza.api.template;

/**
 * An object type whose files carry a file name extension.
 */
public interface IExtendedObjectType extends IRepositoryObjectType
{
  /** The extension without dot; empty if the files have none. */
  String getExtension();
}
