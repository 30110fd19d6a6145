package de.gallanix.cadenza.core.util.data;

/**
 * Holds additional data by type.
 *
 * @param <T> the kind of data held
 */
public interface IAdditionalDataContainer<T>
{
  void setAdditionalData(Class<?> type, T data);

  /** The data stored for the type, or null. */
  T getAdditionalData(Class<?> type);

  /** The data stored for the type, or null. */
  <D> D getData(Class<D> type);
}
