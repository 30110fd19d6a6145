package de.gallanix.cadenza.core.environment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Looks up environment properties: the configured ones first, then the system properties, then
 * the process environment.
 */
public class EnvironmentPropertyProvider
{
  private final Map<String, String> properties;

  public EnvironmentPropertyProvider()
  {
    this(new HashMap<String, String>());
  }

  public EnvironmentPropertyProvider(final Map<String, String> properties)
  {
    this.properties = new HashMap<String, String>(properties);
  }

  public void setProperty(final String key, final String value)
  {
    properties.put(key, value);
  }

  /** The value of the property, or null if it is defined nowhere. */
  public String getProperty(final String key)
  {
    final String value = properties.get(key);
    if (value != null)
    {
      return value;
    }
    final String systemValue = System.getProperty(key);
    return systemValue != null ? systemValue : System.getenv(key);
  }

  /** All properties known, sorted by name: system properties overridden by configured ones. */
  public Map<String, String> getProperties()
  {
    final Map<String, String> all = new TreeMap<String, String>();
    for (final String name : System.getProperties().stringPropertyNames())
    {
      all.put(name, System.getProperty(name));
    }
    all.putAll(properties);
    return Collections.unmodifiableMap(all);
  }

  /** Same as {@link #getProperties()}. */
  public Map<String, String> getEnvironmentProperties()
  {
    return getProperties();
  }
}
