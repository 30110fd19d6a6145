package de.gallanix.gis.pro.services.icatgen.dialog;

import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogConfiguration;

public class ImageCatalogGenerationDialogConfiguration extends AbstractDialogConfiguration {

  /**
   * The image reader is passed on to the single page this configuration wraps.
   */
  public ImageCatalogGenerationDialogConfiguration(IImageRepresentationReader imageReader) {
    super(new ImageCatalogGenerationDialogPage(imageReader));
  }
}
