/*
 * Carries the result of a selection export dialog: the target file and whether only the selection
 * is to be exported.
 */
package de.gallanix.gisterm.pro.file.util;

import java.io.File;

public class SelectionExportOutput {

  private final File file;
  private final boolean onlySelection;

  public SelectionExportOutput(final File file, final boolean onlySelection) {
    this.file = file;
    this.onlySelection = onlySelection;
  }

  public File getFile() {
    return file;
  }

  public boolean isOnlySelection() {
    return onlySelection;
  }
}
