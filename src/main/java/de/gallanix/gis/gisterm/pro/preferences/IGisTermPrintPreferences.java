package de.gallanix.gis.gisterm.pro.preferences;

import java.io.File;

/**
 * Holds the template file that printing uses by default.
 */
public interface IGisTermPrintPreferences {

  public void setDefaultTemplateFile(File defaultTemplateFile);

  public File getDefaultTemplateFile();
}
