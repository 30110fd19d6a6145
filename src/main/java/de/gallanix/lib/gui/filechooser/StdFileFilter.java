/*
 * Accepts every directory and any file whose lower-cased name ends in a dot plus one of its
 * extensions. Extensions are stored lower-cased, and the description lists them as in Text (*.a,
 * *.b).
 */
package de.gallanix.lib.gui.filechooser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.filechooser.FileFilter;

/**
 * File filter that accepts folders and files with one of its extensions (case ignored); more
 * extensions can be added later.
 */
public class StdFileFilter extends FileFilter
{
  private final List<String> extensions = new ArrayList<String>();
  private final String description;

  public StdFileFilter(final String[] extensions, final String description)
  {
    for (final String extension : extensions)
    {
      addExtension(extension);
    }
    this.description = description;
  }

  public synchronized void addExtension(final String extension)
  {
    // Lower-casing on entry means accept only has to lower-case the file name, and Locale.ROOT
    // keeps both sides independent of the user's locale.
    extensions.add(extension.toLowerCase(Locale.ROOT));
  }

  public synchronized String[] getExtensions()
  {
    return extensions.toArray(new String[extensions.size()]);
  }

  @Override
  public boolean accept(final File file)
  {
    if (file.isDirectory())
    {
      return true;
    }
    final String name = file.getName().toLowerCase(Locale.ROOT);
    for (final String extension : getExtensions())
    {
      // The dot is required, so extension txt matches report.TXT but not reporttxt.
      if (name.endsWith("." + extension))
      {
        return true;
      }
    }
    return false;
  }

  @Override
  public String getDescription()
  {
    // With description Text and extensions txt and csv this yields Text (*.txt, *.csv); with no
    // extensions it yields Text ().
    final StringBuilder text = new StringBuilder(description).append(" (");
    final String[] all = getExtensions();
    for (int i = 0; i < all.length; i++)
    {
      text.append(i == 0 ? "*." : ", *.").append(all[i]);
    }
    return text.append(')').toString();
  }
}
