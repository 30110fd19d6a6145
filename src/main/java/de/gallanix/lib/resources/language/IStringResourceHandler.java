package de.gallanix.lib.resources.language;

import java.util.Locale;

/**
 * Looks up texts of the user interface by key, in the current locale.
 */
public interface IStringResourceHandler
{
  /** @return the text for the key, or the key itself if there is none */
  String getString(String key);

  /** @return the text for the key with its {0}, {1} ... placeholders replaced by the arguments */
  String getString(String key, Object[] arguments);

  Locale getLocale();
}
