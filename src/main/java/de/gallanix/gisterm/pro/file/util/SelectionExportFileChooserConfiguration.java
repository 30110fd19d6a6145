/*
 * Save chooser settings with a single extension filter plus the all/only-selected accessory, whose
 * choice this configuration passes on to callers after the dialog.
 */
package de.gallanix.gisterm.pro.file.util;

import de.gallanix.lib.gui.filechooser.configuration.OneFileFilterSaveConfiguration;

import gis.gisterm.GIStermModule;

import javax.swing.JComponent;

import net.gallanix.commons.swing.filechooser.chooser.IFileChooser;
import net.gallanix.commons.swing.filechooser.filefilter.ExtensionFileFilter;

public class SelectionExportFileChooserConfiguration extends OneFileFilterSaveConfiguration {

  private final SelectionExportAccessory accessory = new SelectionExportAccessory(
      "Exportiere...", "nur selektierte", "alle");

  public SelectionExportFileChooserConfiguration(String title, ExtensionFileFilter filter) {
    super(
        true,
        GIStermModule.getInstance().getProperties().isBookmarksInFileChooserEnabled(),
        title, filter);
  }

  @Override
  public JComponent getAccessory(IFileChooser fileChooser) {
    // Returns the same panel on every call, whatever chooser asks, so the selection read later is
    // the one the user made in it.
    return accessory.getAccessory();
  }

  public boolean onlySelectedChoosen() {
    return accessory.onlySelectedChoosen();
  }

}
