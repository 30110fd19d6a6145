package net.gallanix.commons.swing.filechooser.configuration;

import javax.swing.JComponent;
import javax.swing.filechooser.FileFilter;

import net.gallanix.commons.swing.filechooser.chooser.IFileChooser;

/**
 * What a file chooser shows: title, filters, selection mode and an optional accessory.
 */
public interface IFileChooserConfiguration
{
  String getTitle();

  FileFilter[] getChoosableFileFilters();

  /** Filter selected at the start, or null. */
  FileFilter getDefaultFileFilter();

  boolean isAcceptAllFileFilterUsed();

  boolean hasBookMarks();

  /** One of the selection modes of {@link javax.swing.JFileChooser}. */
  int getFileSelectionMode();

  /** Component shown beside the file list, or null. */
  JComponent getAccessory(IFileChooser fileChooser);
}
