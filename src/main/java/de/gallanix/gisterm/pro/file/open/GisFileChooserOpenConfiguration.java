/*
 * Builds file chooser settings for opening GIS files: one extension filter per file type, in the
 * order of the given types, with the filter of the default type also kept as the default.
 */
package de.gallanix.gisterm.pro.file.open;

import de.gallanix.gis.gisterm.file.GisFileType;
import de.gallanix.gis.gisterm.file.extension.IGisFileTypeProvider;
import de.gallanix.lib.gui.filechooser.configuration.AbstractFileChooserOpenConfiguration;

import gis.gisterm.GIStermModule;

import javax.swing.filechooser.FileFilter;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.filechooser.filefilter.ExtensionFileFilter;

public class GisFileChooserOpenConfiguration extends AbstractFileChooserOpenConfiguration {

  private FileFilter defaultFileFilter;
  private final FileFilter[] choosableFileFilters;

  public GisFileChooserOpenConfiguration(GisFileType defaultType, IGisFileTypeProvider fileType) {
    // Uses every file type the provider knows as the choosable set.
    this(fileType.getAllFileTypes(), defaultType);
  }

  public GisFileChooserOpenConfiguration(GisFileType[] types, GisFileType defaultType) {
    super(
        false,
        GIStermModule.getInstance().getProperties().isBookmarksInFileChooserEnabled());
    Ensure.ensureArgumentArrayContains(types, defaultType);
    choosableFileFilters = new FileFilter[types.length];
    for (int index = 0; index < types.length; index++) {
      choosableFileFilters[index] = new ExtensionFileFilter(types[index].getExtension());
      // Matches by identity, not equals; if defaultType occurs twice the later filter wins, and if
      // nothing matches the default filter stays null.
      if (types[index] == defaultType) {
        defaultFileFilter = choosableFileFilters[index];
      }
    }
  }

  @Override
  public FileFilter[] getChoosableFileFilters() {
    return choosableFileFilters;
  }

  public FileFilter getDefaultFileFilter() {
    return defaultFileFilter;
  }

  @Override
  public String getTitle() {
    return "Gisdatei öffnen"; //$NON-NLS-1$
  }
}
