/*
 * Configures the open dialog with a fixed set of choosable file filters and a default filter, both
 * taken from the load action's file type provider.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions;

import de.gallanix.lib.gui.filechooser.configuration.AbstractFileChooserOpenConfiguration;

import javax.swing.filechooser.FileFilter;

@SuppressWarnings("deprecation")
public class MapDesignOpenConfiguration extends AbstractFileChooserOpenConfiguration {

  private final FileFilter[] choosableFileFilters;
  private final FileFilter defaultFileFilter;

  public MapDesignOpenConfiguration(
      boolean hasBookmarks,
      FileFilter[] choosableFileFilters,
      FileFilter defaultFileFilter) {
    // The first superclass flag is always false here; only the bookmark flag is left to the
    // caller.
    super(false, hasBookmarks);
    this.choosableFileFilters = choosableFileFilters;
    this.defaultFileFilter = defaultFileFilter;
  }
  
  public FileFilter[] getChoosableFileFilters() {
    return choosableFileFilters;
  }

  public FileFilter getDefaultFileFilter() {
    return defaultFileFilter;
  }

}
