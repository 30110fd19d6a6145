package de.gallanix.cadenza.core.extensions;

/**
 * Hands out the extensions registered by type or by id.
 */
public interface IExtensionProvider<E extends IExtension>
{
  /** The extension registered for the type, or null. */
  <T> T getExtension(Class<T> type);

  /** The extension registered for the type; fails if there is none. */
  <T> T getRequiredExtension(Class<T> type);

  /** The extension registered under the id, or null. */
  E getExtension(String id);

  /** The extension registered under the id; fails if there is none. */
  E getRequiredExtension(String id);

  /** All extensions registered for the type, in registration order. */
  <T> T[] getExtensions(Class<T> type);

  boolean isExtensionAvailable(Class<?> type);

  boolean isExtensionAvailable(String id);
}
