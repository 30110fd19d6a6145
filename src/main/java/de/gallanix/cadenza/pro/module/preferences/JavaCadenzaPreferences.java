/*
 * ICadenzaPreferences on top of a java.util.prefs node. Single values are stored as strings, and
 * an entry is removed when its value is null or equals the default. Arrays live in a child node
 * named by the key, holding "count" and the entries "0" to "count-1". Every write is flushed at
 * once, and failures of the backing store are logged rather than thrown.
 */
package de.gallanix.cadenza.pro.module.preferences;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

/**
 * Preferences stored with {@link java.util.prefs.Preferences}; arrays are stored in a child node
 * holding the count and the entries.
 */
public class JavaCadenzaPreferences implements ICadenzaPreferences
{
  private static final Logger logger = Logging.getLogger(JavaCadenzaPreferences.class);
  private static final String COUNT = "count"; //$NON-NLS-1$

  private final Preferences preferences;

  public JavaCadenzaPreferences(Preferences preferences)
  {
    this.preferences = preferences;
  }

  /** @return the root node of the user preferences of the application of the given name */
  public static JavaCadenzaPreferences createUserRoot(String applicationName)
  {
    // Preferences.node creates the node if it is missing. For example, "App" gives the node /App
    // under the user root.
    return new JavaCadenzaPreferences(Preferences.userRoot().node(applicationName));
  }

  @Override
  public ICadenzaPreferences node(String name)
  {
    // Child nodes are wrapped anew on each call. Each wrapper flushes only its own node.
    return new JavaCadenzaPreferences(preferences.node(name));
  }

  @Override
  public String getString(String key)
  {
    // A null default makes a missing key come back as null.
    return preferences.get(key, null);
  }

  @Override
  public void putString(String key, String value, String defaultValue)
  {
    // Dropping default values means a later change of the default takes effect. For example,
    // putString("k", "a", "a") removes k, and a get then falls back to the caller's default.
    if (value == null || value.equals(defaultValue))
    {
      preferences.remove(key);
    }
    else
    {
      preferences.put(key, value);
    }
    // Flushing on each write makes values persist right away, at the cost of one store access per
    // write.
    flush();
  }

  @Override
  public int getInt(String key, int defaultValue)
  {
    return preferences.getInt(key, defaultValue);
  }

  @Override
  public void putInt(String key, int value, int defaultValue)
  {
    // Goes through the string path so the default rule holds. For example, putInt("w", 800, 800)
    // compares "800" with "800" and removes w, and getInt("w", 800) then returns 800.
    putString(key, String.valueOf(value), String.valueOf(defaultValue));
  }

  @Override
  public boolean getBoolean(String key, boolean defaultValue)
  {
    return preferences.getBoolean(key, defaultValue);
  }

  @Override
  public void putBoolean(String key, boolean value, boolean defaultValue)
  {
    putString(key, String.valueOf(value), String.valueOf(defaultValue));
  }

  @Override
  public String[] getStringArray(String key)
  {
    Preferences arrayNode = preferences.node(key);
    // node(key) creates the child node when it is missing. Math.max guards against a stored
    // negative count, and no count gives an empty array.
    String[] values = new String[Math.max(0, arrayNode.getInt(COUNT, 0))];
    for (int i = 0; i < values.length; i++)
    {
      // An entry missing below the count reads as the empty string, not null.
      values[i] = arrayNode.get(String.valueOf(i), ""); //$NON-NLS-1$
    }
    return values;
  }

  @Override
  public void putStringArray(String key, String[] values)
  {
    Preferences arrayNode = preferences.node(key);
    try
    {
      // Clearing drops the entries of a longer earlier array. If clearing fails, the warning is
      // logged and the new values are written anyway, and the new count still limits what is read
      // back.
      arrayNode.clear();
    }
    catch (BackingStoreException e)
    {
      logger.warn("Cannot clear preferences " + arrayNode, e); //$NON-NLS-1$
    }
    // The count is written first. For example, {"a", "b"} stores count=2, "0"=a and "1"=b.
    arrayNode.putInt(COUNT, values.length);
    for (int i = 0; i < values.length; i++)
    {
      arrayNode.put(String.valueOf(i), values[i]);
    }
    flush();
  }

  private void flush()
  {
    try
    {
      // A flush also persists the node's descendants, so the array child nodes are stored by this
      // same call.
      preferences.flush();
    }
    catch (BackingStoreException e)
    {
      logger.warn("Cannot store preferences " + preferences, e); //$NON-NLS-1$
    }
  }
}
