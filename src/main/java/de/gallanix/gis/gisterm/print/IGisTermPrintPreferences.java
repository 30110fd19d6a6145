/*
 * Holds the file used as the default report template.
 */
package de.gallanix.gis.gisterm.print;

import java.io.File;

public interface IGisTermPrintPreferences {

  public void setDefaultTemplateFile(File report);

  public File getDefaultTemplateFile();
}
