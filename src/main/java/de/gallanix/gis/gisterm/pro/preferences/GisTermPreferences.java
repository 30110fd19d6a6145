/*
 * Reads and writes GISterm settings through the ICadenzaPreferences node given at construction;
 * the print settings are a small view onto its child node "print" that stores the default template
 * file as a path string under one key.
 */
package de.gallanix.gis.gisterm.pro.preferences;

import de.gallanix.cadenza.pro.module.preferences.ICadenzaPreferences;

import java.io.File;

import net.gallanix.commons.core.util.Ensure;

/**
 * GISterm settings read from and written to a preferences node; the print settings live in its
 * child node "print".
 */
public class GisTermPreferences implements IGisTermPreferences {

  private static final String NODE_PRINT = "print"; //$NON-NLS-1$
  private static final String KEY_DEFAULT_TEMPLATE_FILE = "defaultTemplateFile"; //$NON-NLS-1$

  private final ICadenzaPreferences preferences;

  public GisTermPreferences(ICadenzaPreferences preferences) {
    Ensure.ensureArgumentNotNull(preferences);
    this.preferences = preferences;
  }

  @Override
  public IGisTermPrintPreferences getPrintPreferences() {
    // The child node is looked up on each call and kept by the returned anonymous view, so each
    // call yields a fresh view over that node.
    final ICadenzaPreferences printPreferences = preferences.node(NODE_PRINT);
    return new IGisTermPrintPreferences() {
      @Override
      public void setDefaultTemplateFile(File defaultTemplateFile) {
        printPreferences.putString(
            KEY_DEFAULT_TEMPLATE_FILE,
            defaultTemplateFile == null ? null : defaultTemplateFile.getPath(),
            null);
      }

      /**
       * Null if none is stored.
       */
      @Override
      public File getDefaultTemplateFile() {
        String path = printPreferences.getString(KEY_DEFAULT_TEMPLATE_FILE);
        return path == null ? null : new File(path);
      }
    };
  }
}
