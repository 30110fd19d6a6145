package net.gallanix.commons.swing.layout.grid;

/**
 * Creates frequently used {@link GridDialogLayoutData}.
 */
public class GridDialogLayoutDataFactory
{
  protected GridDialogLayoutDataFactory()
  {
  }

  /** Fills horizontally over the given number of columns. */
  public static GridDialogLayoutData createHorizontalSpanData(final int columnCount)
  {
    return createHorizontalSpanData(columnCount, GridDialogLayoutData.FILL_HORIZONTAL);
  }

  /** Copies the template and lets it span the given number of columns. */
  public static GridDialogLayoutData createHorizontalSpanData(final int columnCount,
      final IGridDialogLayoutData template)
  {
    final GridDialogLayoutData data = new GridDialogLayoutData(template);
    data.setHorizontalSpan(columnCount);
    return data;
  }

  public static GridDialogLayoutData createRightData()
  {
    return new GridDialogLayoutData(GridDialogLayoutData.RIGHT);
  }

  /** Aligns to the top of the cell. */
  public static GridDialogLayoutData createTopData()
  {
    final GridDialogLayoutData data = new GridDialogLayoutData();
    data.setVerticalAlignment(GridAlignment.BEGINNING);
    return data;
  }

  /** Fills the cell width without claiming excess space. */
  public static GridDialogLayoutData createHorizontalFillNoGrab()
  {
    final GridDialogLayoutData data = new GridDialogLayoutData();
    data.setHorizontalAlignment(GridAlignment.FILL);
    return data;
  }
}
