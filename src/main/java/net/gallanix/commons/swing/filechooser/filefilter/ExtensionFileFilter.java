/*
 * Swing file filter that matches files by name suffix ignoring case, lets directories through so
 * they can be browsed, and describes itself with its extension patterns. Ready-made instances
 * cover common spreadsheet, data, document and image formats.
 */
package net.gallanix.commons.swing.filechooser.filefilter;

import java.io.File;
import java.util.Locale;

import javax.swing.filechooser.FileFilter;

/**
 * Accepts directories and files with one of the given extensions (case ignored).
 */
public class ExtensionFileFilter extends FileFilter
{
  public static final ExtensionFileFilter EXCEL_FILE_FILTER = new ExtensionFileFilter(new String[] { "xls", "xlsx" }, //$NON-NLS-1$ //$NON-NLS-2$
      "Excel"); //$NON-NLS-1$
  public static final ExtensionFileFilter CSV_FILE_FILTER = new ExtensionFileFilter("csv", "CSV"); //$NON-NLS-1$ //$NON-NLS-2$
  public static final ExtensionFileFilter DBF_FILE_FILTER = new ExtensionFileFilter("dbf", "dBASE"); //$NON-NLS-1$ //$NON-NLS-2$
  public static final ExtensionFileFilter PDF_FILE_FILTER = new ExtensionFileFilter("pdf", "PDF"); //$NON-NLS-1$ //$NON-NLS-2$
  public static final ExtensionFileFilter PNG_FILE_FILTER = new ExtensionFileFilter("png", "PNG"); //$NON-NLS-1$ //$NON-NLS-2$
  public static final ExtensionFileFilter JPEG_FILE_FILTER = new ExtensionFileFilter(new String[] { "jpg", "jpeg" }, //$NON-NLS-1$ //$NON-NLS-2$
      "JPEG"); //$NON-NLS-1$
  public static final ExtensionFileFilter GIF_FILE_FILTER = new ExtensionFileFilter("gif", "GIF"); //$NON-NLS-1$ //$NON-NLS-2$
  public static final ExtensionFileFilter TIFF_FILE_FILTER = new ExtensionFileFilter(new String[] { "tif", "tiff" }, //$NON-NLS-1$ //$NON-NLS-2$
      "TIFF"); //$NON-NLS-1$
  public static final ExtensionFileFilter IMAGE_FILE_FILTER = new ExtensionFileFilter(new String[] { "png", "jpg", //$NON-NLS-1$ //$NON-NLS-2$
      "jpeg", "gif", "tif", "tiff" }, "Bilder"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
  /**
   * The combined image filter comes first, followed by one filter per image format.
   */
  public static final ExtensionFileFilter[] ALL_IMAGE_FILE_FILTERS = { IMAGE_FILE_FILTER, PNG_FILE_FILTER,
      JPEG_FILE_FILTER, GIF_FILE_FILTER, TIFF_FILE_FILTER };

  private final String[] extensions;
  private final String description;

  public ExtensionFileFilter(final String extension)
  {
    // A single extension is described by its upper case form: "csv" yields "CSV (*.csv)".
    this(extension, extension.toUpperCase(Locale.ROOT));
  }

  public ExtensionFileFilter(final String extension, final String description)
  {
    this(new String[] { extension }, description);
  }

  public ExtensionFileFilter(final String[] extensions, final String description)
  {
    // An empty list is refused, so extensions[0] always exists for getDefaultExtension.
    if (extensions.length == 0)
    {
      throw new IllegalArgumentException("At least one extension required"); //$NON-NLS-1$
    }
    // Copied so later changes to the caller's array do not change the filter.
    this.extensions = extensions.clone();
    // Builds the description from the given label and the patterns in order; for EXCEL_FILE_FILTER
    // this gives "Excel (*.xls, *.xlsx)".
    final StringBuilder text = new StringBuilder(description).append(" ("); //$NON-NLS-1$
    for (int i = 0; i < extensions.length; i++)
    {
      text.append(i == 0 ? "*." : ", *.").append(extensions[i]); //$NON-NLS-1$ //$NON-NLS-2$
    }
    this.description = text.append(')').toString();
  }

  @Override
  public boolean accept(final File file)
  {
    // Directories are always accepted so the user can navigate into them regardless of extension.
    return file.isDirectory() || hasExtension(file);
  }

  /** Whether the name of the file ends with one of the extensions. */
  public boolean hasExtension(final File file)
  {
    // Both sides are lowered with the root locale, so "Photo.JPG" matches "jpg"; the dot is
    // required, so a file named just "jpg" does not match.
    final String name = file.getName().toLowerCase(Locale.ROOT);
    for (final String extension : extensions)
    {
      if (name.endsWith("." + extension.toLowerCase(Locale.ROOT))) //$NON-NLS-1$
      {
        return true;
      }
    }
    return false;
  }

  @Override
  public String getDescription()
  {
    return description;
  }

  /** The first extension, appended to file names without one. */
  public String getDefaultExtension()
  {
    return extensions[0];
  }

  public String[] getExtensions()
  {
    // Returns a copy, so callers cannot alter the filter's extensions.
    return extensions.clone();
  }
}
