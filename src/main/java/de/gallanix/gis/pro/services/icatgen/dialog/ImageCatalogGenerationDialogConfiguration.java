package de.gallanix.gis.pro.services.icatgen.dialog;

import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogConfiguration;
import net.gallanix.commons.swing.filechooser.IFileChooserProvider;

public class ImageCatalogGenerationDialogConfiguration extends AbstractDialogConfiguration {

  /**
   * The file chooser provider is passed on to the single page this configuration wraps.
   */
  public ImageCatalogGenerationDialogConfiguration(IFileChooserProvider fileChooserProvider) {
    super(new ImageCatalogGenerationDialogPage(fileChooserProvider));
  }
}
