package de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature;

import de.gallanix.cadenza.core.model.IUrlCreator;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.file.IFileChooserDialogComponent;

/**
 * Tells style dialogs whether image signatures can be chosen, and provides what they need for
 * it: the image chooser rows and the URL creator of the repository holding the images.
 */
public interface IImagedSignatureEditConfiguration {

  /**
   * No image signatures: there is no image chooser and no repository.
   */
  IImagedSignatureEditConfiguration WITHOUT_IMAGES = new IImagedSignatureEditConfiguration() {
    @Override
    public boolean isImageFileChooserAvailable() {
      return false;
    }

    @Override
    public IFileChooserDialogComponent createImageFileChooserDialogPanel() {
      throw new UnsupportedOperationException("No image file chooser available."); //$NON-NLS-1$
    }

    /**
     * Null, since no image is ever shown.
     */
    @Override
    public IUrlCreator getUrlCreator() {
      return null;
    }
  };

  boolean isImageFileChooserAvailable();

  /**
   * Only to be called when {@link #isImageFileChooserAvailable()}; a new component each call.
   */
  IFileChooserDialogComponent createImageFileChooserDialogPanel();

  IUrlCreator getUrlCreator();
}
