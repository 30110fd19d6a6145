/*
 * Configures a save chooser that offers exactly one extension filter, never the all-files filter,
 * files only and no accessory. The filter is both the only choosable filter and the default one,
 * and its default extension becomes the chooser's default extension. The overwrite confirmation,
 * bookmarks and title come from the constructor.
 */
package de.gallanix.lib.gui.filechooser.configuration;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import net.gallanix.commons.swing.filechooser.chooser.IFileChooser;
import net.gallanix.commons.swing.filechooser.configuration.IFileChooserSaveConfiguration;
import net.gallanix.commons.swing.filechooser.filefilter.ExtensionFileFilter;

/**
 * Save configuration with one file filter, whose extension is added to names typed without one.
 */
public class OneFileFilterSaveConfiguration implements IFileChooserSaveConfiguration
{
  private final boolean confirmOverwrite;
  private final boolean bookmarks;
  private final ExtensionFileFilter fileFilter;
  private final String title;

  public OneFileFilterSaveConfiguration(final boolean confirmOverwrite, final boolean bookmarks,
      final ExtensionFileFilter fileFilter)
  {
    // Without a title, the German default Speichern is used.
    this(confirmOverwrite, bookmarks, "Speichern", fileFilter);
  }

  public OneFileFilterSaveConfiguration(final boolean confirmOverwrite, final boolean bookmarks, final String title,
      final ExtensionFileFilter fileFilter)
  {
    this.confirmOverwrite = confirmOverwrite;
    this.bookmarks = bookmarks;
    this.title = title;
    this.fileFilter = fileFilter;
  }

  @Override
  public String getTitle()
  {
    return title;
  }

  @Override
  public FileFilter[] getChoosableFileFilters()
  {
    return new FileFilter[]{ fileFilter };
  }

  @Override
  public FileFilter getDefaultFileFilter()
  {
    return fileFilter;
  }

  @Override
  public boolean isAcceptAllFileFilterUsed()
  {
    return false;
  }

  @Override
  public boolean hasBookMarks()
  {
    return bookmarks;
  }

  @Override
  public int getFileSelectionMode()
  {
    return JFileChooser.FILES_ONLY;
  }

  @Override
  public JComponent getAccessory(final IFileChooser fileChooser)
  {
    return null;
  }

  @Override
  public String getDefaultExtension()
  {
    // Delegating to the filter keeps the default extension in line with the only offered filter.
    return fileFilter.getDefaultExtension();
  }

  @Override
  public boolean isConfirmOverwrite()
  {
    // Whether the chooser should ask before replacing an existing file, as passed to the
    // constructor.
    return confirmOverwrite;
  }
}
