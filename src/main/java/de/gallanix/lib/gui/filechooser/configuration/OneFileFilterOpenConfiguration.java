/*
 * Configures an open chooser that offers only the given filter and never the all-files filter,
 * with a caller-chosen title and bookmark setting. The superclass supplies the filter list, the
 * files-only mode and the absence of an accessory.
 */
package de.gallanix.lib.gui.filechooser.configuration;

import javax.swing.filechooser.FileFilter;

/**
 * Open configuration with one file filter and a title of its own.
 */
public class OneFileFilterOpenConfiguration extends AbstractFileChooserOpenConfiguration
{
  private final FileFilter fileFilter;
  private final String title;

  public OneFileFilterOpenConfiguration(final boolean bookmarks, final FileFilter fileFilter, final String title)
  {
    super(false, bookmarks);
    this.fileFilter = fileFilter;
    this.title = title;
  }

  @Override
  public FileFilter getDefaultFileFilter()
  {
    return fileFilter;
  }

  @Override
  public String getTitle()
  {
    return title;
  }
}
