package de.gallanix.cadenza.pro.module.preferences;

/**
 * A node of the user's stored preferences. Putting a value equal to its default removes the
 * entry, so that a later change of the default takes effect.
 */
public interface ICadenzaPreferences
{
  /** @return the child node of the name, created when missing */
  ICadenzaPreferences node(String name);

  /** @return the value, or null when none is stored */
  String getString(String key);

  void putString(String key, String value, String defaultValue);

  int getInt(String key, int defaultValue);

  void putInt(String key, int value, int defaultValue);

  boolean getBoolean(String key, boolean defaultValue);

  void putBoolean(String key, boolean value, boolean defaultValue);

  /** @return the stored values, empty when none are stored */
  String[] getStringArray(String key);

  void putStringArray(String key, String[] values);
}
