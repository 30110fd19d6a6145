/*
 * Settings for the open dialog. It offers one filter for the listed image extensions, which is
 * also the default, with no all-files option, no bookmarks and no accessory, and only files can be
 * selected.
 */
package de.gallanix.cadenza.navigator.repository.images;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

import net.gallanix.commons.swing.filechooser.chooser.IFileChooser;
import net.gallanix.commons.swing.filechooser.configuration.IFileChooserOpenConfiguration;

/**
 * Opens one image file (PNG, JPEG, GIF, TIFF, BMP).
 */
public class ImageFileChooserOpenConfiguration implements IFileChooserOpenConfiguration
{
  /**
   * FileNameExtensionFilter matches extensions ignoring case and also accepts directories, so the
   * user can move through folders. It is one shared instance, returned by both filter methods.
   */
  private static final FileFilter IMAGE_FILTER = new FileNameExtensionFilter(
      "Bilder (png, jpg, gif, tif, bmp)", "png", "jpg", "jpeg", "gif", "tif", "tiff", "bmp"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$

  public String getTitle()
  {
    return "Bild \u00f6ffnen"; //$NON-NLS-1$
  }

  public FileFilter[] getChoosableFileFilters()
  {
    return new FileFilter[] { IMAGE_FILTER };
  }

  public FileFilter getDefaultFileFilter()
  {
    return IMAGE_FILTER;
  }

  public boolean isAcceptAllFileFilterUsed()
  {
    // Turns off the "all files" choice, so the image filter cannot be switched off in the dialog.
    return false;
  }

  public boolean hasBookMarks()
  {
    return false;
  }

  public int getFileSelectionMode()
  {
    // With FILES_ONLY, directories can be opened but not chosen as the result.
    return JFileChooser.FILES_ONLY;
  }

  public JComponent getAccessory(final IFileChooser fileChooser)
  {
    return null;
  }
}
