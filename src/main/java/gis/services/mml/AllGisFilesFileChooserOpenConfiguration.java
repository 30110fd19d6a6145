/*
 * Bundles a default file filter, a set of choosable filters and a localized title into the
 * configuration a file chooser reads when opening GIS files.
 */
package gis.services.mml;

import de.gallanix.lib.gui.filechooser.configuration.AbstractFileChooserOpenConfiguration;

import gis.gisterm.GIStermModule;
import gis.gisterm.GIStermResources;

import javax.swing.filechooser.FileFilter;

import net.gallanix.commons.core.util.Ensure;

public class AllGisFilesFileChooserOpenConfiguration extends AbstractFileChooserOpenConfiguration {
  
  private final FileFilter defaultFileFilter;
  private final FileFilter[] choosableFileFilters;


  public AllGisFilesFileChooserOpenConfiguration (final FileFilter defaultFileFilter, final FileFilter[] choosableFileFilters) {
    // Whether bookmarks appear in the chooser is read from the module properties once, at
    // construction, and is not re-read later.
    super (
          false,
          GIStermModule.getInstance ().getProperties ().isBookmarksInFileChooserEnabled ());
    // Both filter arguments are checked before any field is set. The array is stored and later
    // returned as given.
    Ensure.ensureArgumentNotNull (defaultFileFilter);
    Ensure.ensureArgumentNotNull (choosableFileFilters);
    
    this.choosableFileFilters = choosableFileFilters;
    this.defaultFileFilter = defaultFileFilter;
  }
  
  public FileFilter[] getChoosableFileFilters () {
    return this.choosableFileFilters;
  }
  
  public FileFilter getDefaultFileFilter () {
    return this.defaultFileFilter;
  }
  
  public String getTitle () {
    // The title is looked up in the resource bundle on each call rather than cached.
    GIStermResources resources = GIStermResources.getInstance ();
    return resources.getString ("MMLService.openFileDialog.title");
  }
}
