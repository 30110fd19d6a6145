package de.gallanix.cadenza.core.extensions;

/**
 * An extension provider that extensions can be added to.
 */
public interface IExtensionRegistry<E extends IExtension> extends IExtensionProvider<E>
{
  /** Adds an extension for the type, keeping those registered before. */
  void addExtension(Class<?> type, E extension);

  /** Registers the extension as the only one for the type. */
  void setExtension(Class<?> type, E extension);

  /** Registers the extension under an id. */
  void setExtension(String id, E extension);
}
