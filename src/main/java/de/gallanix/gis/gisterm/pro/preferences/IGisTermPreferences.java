package de.gallanix.gis.gisterm.pro.preferences;

/**
 * The GISterm settings stored in the user's preferences.
 */
public interface IGisTermPreferences {

  IGisTermPrintPreferences getPrintPreferences();
}
