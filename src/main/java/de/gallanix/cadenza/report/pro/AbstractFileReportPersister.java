/*
 * Lets the user pick a report file in a file chooser, then saves the report to it or loads a
 * report from it. Both directions use the report writer and reader with the persister provider
 * given at construction. A single configuration class serves both choosers; it offers the rml
 * filter as default and asks before overwriting. Subclasses supply the save title, suggested file
 * name, bookmark setting, accessory component and a hook that runs after a successful save. Read
 * and write failures are logged and shown in an error dialog, after which the methods return false
 * or null, exactly as they do on cancel.
 */
package de.gallanix.cadenza.report.pro;

import de.gallanix.cadenza.core.repository.RepositoryReference;
import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.cadenza.report.Report;
import de.gallanix.cadenza.report.persistence.load.ReportLoadContext;
import de.gallanix.cadenza.report.persistence.load.ReportReader;
import de.gallanix.cadenza.report.persistence.registry.IReportElementPersisterProvider;
import de.gallanix.cadenza.report.persistence.save.ReportWriter;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.io.SourceException;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

import net.gallanix.commons.swing.filechooser.SmartFileChooser;
import net.gallanix.commons.swing.filechooser.chooser.IFileChooser;
import net.gallanix.commons.swing.filechooser.configuration.IFileChooserOpenConfiguration;
import net.gallanix.commons.swing.filechooser.configuration.IFileChooserSaveConfiguration;
import net.gallanix.commons.swing.filechooser.filefilter.ExtensionFileFilter;
import net.gallanix.commons.swing.filechooser.result.IFileChooserOpenResult;
import net.gallanix.commons.swing.filechooser.result.IFileChooserSaveResult;

/**
 * Saves reports to and loads them from files chosen by the user (extension rml).
 */
public abstract class AbstractFileReportPersister implements IReportPersister
{
  private static final Logger logger = Logging.getLogger(AbstractFileReportPersister.class);
  private static final String EXTENSION = "rml"; //$NON-NLS-1$
  /**
   * One filter instance, shared by every chooser this class opens, serving as both the only listed
   * filter and the default.
   */
  private static final FileFilter FILTER = new ExtensionFileFilter(EXTENSION, "Layoutvorlage"); //$NON-NLS-1$

  /**
   * Typed to ReportLoadContext because the same provider also serves the reader when loading.
   */
  private final IReportElementPersisterProvider<ReportLoadContext> persisterProvider;

  protected AbstractFileReportPersister(IReportElementPersisterProvider<ReportLoadContext> persisterProvider)
  {
    this.persisterProvider = persisterProvider;
  }

  /** @return a component shown beside the file list when saving, or null */
  protected abstract JComponent getAccessory(IFileChooser fileChooser);

  /** Called after the report was saved to the file. */
  protected abstract void postSave(File selectedFile);

  /**
   * Passed on through the chooser configuration's hasBookMarks, for saving and opening alike.
   */
  protected abstract boolean isBookmarksEnabled();

  protected abstract String getSuggestedFileName();

  protected abstract String getTitle();

  @Override
  public boolean isLoadEnabled()
  {
    return true;
  }

  @Override
  public boolean saveReport(Component parentComponent, Report report)
  {
    IFileChooserSaveResult result = SmartFileChooser.getInstance().performSaveFileChooser(parentComponent,
        new Configuration(getTitle(), true), null, getSuggestedFileName());
    if (result.isCanceled())
    {
      return false;
    }
    File file = result.getSelectedFile();
    try
    {
      // The stream is opened outside the inner try, so the finally closes only a stream that
      // exists; a failure to open goes straight to the IOException handler.
      OutputStream out = new FileOutputStream(file);
      try
      {
        new ReportWriter(persisterProvider).writeTo(out, report);
      }
      finally
      {
        // Closing in finally releases the file even when writing fails; an IOException thrown by
        // close itself is reported like any other write failure.
        out.close();
      }
    }
    catch (IOException e)
    {
      showError(parentComponent, file, e);
      return false;
    }
    catch (SourceException e)
    {
      showError(parentComponent, file, e);
      return false;
    }
    // Runs only after both the write and the close succeeded.
    postSave(file);
    return true;
  }

  @Override
  public Report loadReport(Component parentComponent)
  {
    IFileChooserOpenResult result = SmartFileChooser.getInstance().performOpenFileChooser(parentComponent,
        new Configuration("Layoutvorlage laden", false)); //$NON-NLS-1$
    if (result.isCanceled())
    {
      return null;
    }
    File file = result.getSelectedFile();
    try
    {
      InputStream in = new FileInputStream(file);
      try
      {
        // Returning from inside the try still runs the finally, so the stream is closed before the
        // report reaches the caller.
        return new ReportReader(persisterProvider).readFrom(in, null, file.getName(),
            RepositoryReference.CENTRAL_ROOT_REPOSITORY, DataSourceCategory.NONE);
      }
      finally
      {
        in.close();
      }
    }
    catch (IOException e)
    {
      showError(parentComponent, file, e);
    }
    catch (DisyIOException e)
    {
      showError(parentComponent, file, e);
    }
    // Reached only after an error dialog; callers cannot tell a failure from a cancel, since both
    // give null.
    return null;
  }

  private static void showError(Component parentComponent, File file, Exception e)
  {
    // Logged with the full exception, while the dialog shows only the exception's message.
    logger.error("Report file " + file + " failed", e); //$NON-NLS-1$ //$NON-NLS-2$
    JOptionPane.showMessageDialog(parentComponent, "Die Datei '" + file + "' konnte nicht verarbeitet werden: " //$NON-NLS-1$ //$NON-NLS-2$
        + e.getMessage(), "Fehler", JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
  }

  /** File chooser settings for reports. */
  private final class Configuration implements IFileChooserSaveConfiguration, IFileChooserOpenConfiguration
  {
    private final String title;
    private final boolean save;

    Configuration(String title, boolean save)
    {
      this.title = title;
      this.save = save;
    }

    @Override
    public String getTitle()
    {
      return title;
    }

    @Override
    public FileFilter[] getChoosableFileFilters()
    {
      return new FileFilter[] { FILTER };
    }

    @Override
    public FileFilter getDefaultFileFilter()
    {
      return FILTER;
    }

    @Override
    public boolean isAcceptAllFileFilterUsed()
    {
      return true;
    }

    @Override
    public boolean hasBookMarks()
    {
      return isBookmarksEnabled();
    }

    @Override
    public int getFileSelectionMode()
    {
      return JFileChooser.FILES_ONLY;
    }

    @Override
    public JComponent getAccessory(IFileChooser fileChooser)
    {
      // Saving and opening share this class; the flag set at construction decides whether the
      // subclass's accessory appears, so the open chooser gets none.
      return save ? AbstractFileReportPersister.this.getAccessory(fileChooser) : null;
    }

    @Override
    public String getDefaultExtension()
    {
      return EXTENSION;
    }

    @Override
    public boolean isConfirmOverwrite()
    {
      return true;
    }
  }
}
