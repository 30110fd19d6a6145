package de.gallanix.cadenza.preference.manager.framework;

import de.gallanix.cadenza.pro.module.preferences.ICadenzaPreferences;

/**
 * Reads a preference edit model from the stored preferences and writes it back.
 *
 * @param <M> the edit model
 */
public interface ICadenzaPreferencePersister<M>
{
  void read(ICadenzaPreferences preferences, M editModel);

  void write(M editModel, ICadenzaPreferences preferences);
}
