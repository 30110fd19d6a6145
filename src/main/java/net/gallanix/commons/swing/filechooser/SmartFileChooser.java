/*
 * Builds a JFileChooser from a configuration for each request and shows it as an open or save
 * dialog. The shared instance remembers the directory of the last accepted file, and the next
 * chooser starts there unless a directory is passed in. The save path loops until the user cancels
 * or settles on a name: it appends the default extension when the name lacks one and asks before
 * overwriting an existing file if so configured.
 */
package net.gallanix.commons.swing.filechooser;

import java.awt.Component;
import java.io.File;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

import net.gallanix.commons.swing.filechooser.chooser.IFileChooser;
import net.gallanix.commons.swing.filechooser.configuration.IFileChooserConfiguration;
import net.gallanix.commons.swing.filechooser.configuration.IFileChooserOpenConfiguration;
import net.gallanix.commons.swing.filechooser.configuration.IFileChooserSaveConfiguration;
import net.gallanix.commons.swing.filechooser.result.FileChooserOpenResult;
import net.gallanix.commons.swing.filechooser.result.IFileChooserSaveResult;

/**
 * Shows open and save file choosers as configured; the next chooser starts in the directory of the
 * last chosen file.
 */
public class SmartFileChooser
{
  private static final SmartFileChooser INSTANCE = new SmartFileChooser();

  /**
   * Null until a file is first accepted or set; a JFileChooser given null starts in the user's
   * default directory.
   */
  private File currentDirectory;

  public static SmartFileChooser getInstance()
  {
    return INSTANCE;
  }

  public File getCurrentDirectory()
  {
    return currentDirectory;
  }

  public void setCurrentDirectory(final File currentDirectory)
  {
    this.currentDirectory = currentDirectory;
  }

  public FileChooserOpenResult performOpenFileChooser(final Component parentComponent,
      final IFileChooserOpenConfiguration configuration)
  {
    final JFileChooser chooser = createChooser(configuration, currentDirectory);
    // A missing selection is treated like cancel, so callers see a result with a file only after
    // approval.
    if (chooser.showOpenDialog(parentComponent) != JFileChooser.APPROVE_OPTION
        || chooser.getSelectedFile() == null)
    {
      return FileChooserOpenResult.createCanceled();
    }
    return accept(chooser.getSelectedFile());
  }

  /**
   * Lets the user choose a file to write, starting in the given directory (or the last one) with
   * the suggested name; adds the default extension and confirms overwriting as configured.
   */
  public IFileChooserSaveResult performSaveFileChooser(final Component parentComponent,
      final IFileChooserSaveConfiguration configuration, final File directory, final String suggestedFileName)
  {
    final JFileChooser chooser = createChooser(configuration, directory == null ? currentDirectory : directory);
    if (suggestedFileName != null)
    {
      // Placed in the directory the chooser actually opened, which differs from the argument when
      // that was null.
      chooser.setSelectedFile(new File(chooser.getCurrentDirectory(), suggestedFileName));
    }
    while (true)
    {
      if (chooser.showSaveDialog(parentComponent) != JFileChooser.APPROVE_OPTION
          || chooser.getSelectedFile() == null)
      {
        return FileChooserOpenResult.createCanceled();
      }
      File file = chooser.getSelectedFile();
      final String extension = configuration.getDefaultExtension();
      // Only names without any dot get the extension, lowered: with "PDF", "report" becomes
      // "report.pdf", while "report.v2" stays as typed.
      if (extension != null && extension.length() > 0 && file.getName().indexOf('.') < 0)
      {
        file = new File(file.getParentFile(), file.getName() + "." + extension.toLowerCase(Locale.ROOT)); //$NON-NLS-1$
      }
      // Declining the overwrite question falls through to the loop, which shows the save dialog
      // again so another name can be chosen.
      if (!file.exists() || !configuration.isConfirmOverwrite()
          || JOptionPane.showConfirmDialog(chooser, "Die Datei '" + file.getName() //$NON-NLS-1$
              + "' existiert bereits. Soll sie überschrieben werden?", configuration.getTitle(), //$NON-NLS-1$
              JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION)
      {
        return accept(file);
      }
    }
  }

  private FileChooserOpenResult accept(final File file)
  {
    // A chosen directory becomes the next start itself; for a file its parent is used, taken from
    // the absolute path so a relative name still has one.
    currentDirectory = file.isDirectory() ? file : file.getAbsoluteFile().getParentFile();
    return new FileChooserOpenResult(file);
  }

  private static JFileChooser createChooser(final IFileChooserConfiguration configuration, final File directory)
  {
    final JFileChooser chooser = new JFileChooser(directory);
    chooser.setDialogTitle(configuration.getTitle());
    chooser.setFileSelectionMode(configuration.getFileSelectionMode());
    chooser.setAcceptAllFileFilterUsed(configuration.isAcceptAllFileFilterUsed());
    final FileFilter[] filters = configuration.getChoosableFileFilters();
    if (filters != null)
    {
      for (final FileFilter filter : filters)
      {
        chooser.addChoosableFileFilter(filter);
      }
    }
    if (configuration.getDefaultFileFilter() != null)
    {
      chooser.setFileFilter(configuration.getDefaultFileFilter());
    }
    // The accessory gets a live view that reads the chooser's current selection on each call, not
    // a copy taken now.
    final JComponent accessory = configuration.getAccessory(new IFileChooser()
    {
      @Override
      public File getSelectedFile()
      {
        return chooser.getSelectedFile();
      }
    });
    if (accessory != null)
    {
      chooser.setAccessory(accessory);
    }
    return chooser;
  }
}
