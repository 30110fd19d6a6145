package de.gallanix.cadenza.tableimport.model;

/**
 * Settings of a table import: how many rows the preview shows and whether the file chooser
 * shows bookmarks.
 */
public class TableImportConfiguration
{
  private final int previewRowCount;
  private final boolean bookmarksEnabled;

  public TableImportConfiguration(final int previewRowCount, final boolean bookmarksEnabled)
  {
    if (previewRowCount < 0)
    {
      throw new IllegalArgumentException("Negative preview row count: " + previewRowCount); //$NON-NLS-1$
    }
    this.previewRowCount = previewRowCount;
    this.bookmarksEnabled = bookmarksEnabled;
  }

  public int getPreviewRowCount()
  {
    return previewRowCount;
  }

  public boolean isBookmarksEnabled()
  {
    return bookmarksEnabled;
  }
}
