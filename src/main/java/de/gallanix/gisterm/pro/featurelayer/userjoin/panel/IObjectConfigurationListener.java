package de.gallanix.gisterm.pro.featurelayer.userjoin.panel;

/**
 * Callback told when an object is added to or removed from a configuration.
 */
public interface IObjectConfigurationListener<T> {
  public void addObject(T object);

  public void removeObject(T object);

}
