package de.gallanix.lib.gui.filechooser.configuration;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import net.gallanix.commons.swing.filechooser.chooser.IFileChooser;
import net.gallanix.commons.swing.filechooser.configuration.IFileChooserOpenConfiguration;

/**
 * Configuration of a chooser for opening files; subclasses name the default file filter.
 */
public abstract class AbstractFileChooserOpenConfiguration implements IFileChooserOpenConfiguration
{
  private final boolean acceptAllFileFilterUsed;
  private final boolean bookmarks;

  /**
   * @param acceptAllFileFilterUsed whether the "all files" filter is offered as well
   * @param bookmarks whether the chooser offers bookmarked folders
   */
  protected AbstractFileChooserOpenConfiguration(final boolean acceptAllFileFilterUsed, final boolean bookmarks)
  {
    this.acceptAllFileFilterUsed = acceptAllFileFilterUsed;
    this.bookmarks = bookmarks;
  }

  @Override
  public abstract FileFilter getDefaultFileFilter();

  /** @return the default file filter only, unless overridden */
  @Override
  public FileFilter[] getChoosableFileFilters()
  {
    return new FileFilter[]{ getDefaultFileFilter() };
  }

  @Override
  public String getTitle()
  {
    return "Öffnen";
  }

  @Override
  public boolean isAcceptAllFileFilterUsed()
  {
    return acceptAllFileFilterUsed;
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

  /** @return no accessory unless overridden */
  @Override
  public JComponent getAccessory(final IFileChooser fileChooser)
  {
    return null;
  }
}
