package de.gallanix.gis.gisterm.pro.preferences;

/**
 * Holds the template file that printing uses by default. The same type as the print package's
 * preferences, under the name the pro packages use.
 */
public interface IGisTermPrintPreferences extends de.gallanix.gis.gisterm.print.IGisTermPrintPreferences {
}
