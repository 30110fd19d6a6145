/*
 * Holds the placement settings of one component for GridDialogLayout as plain mutable fields, read
 * through IGridDialogLayoutData and written through setters. The static presets are built by
 * create, which changes only alignment and grabbing, so they keep single spans, hints of -1 and no
 * indent. The copy constructor lets callers start from a preset or any other implementation and
 * then change only the copy.
 */
package net.gallanix.commons.swing.layout.grid;

/**
 * Constraints of a component in a {@link GridDialogLayout}: alignment in the cell, spans, grabbing
 * of excess space, size hints and indent. The constants are shared and must not be changed.
 */
public class GridDialogLayoutData implements IGridDialogLayoutData
{
  public static final IGridDialogLayoutData FILL_HORIZONTAL = create(GridAlignment.FILL, GridAlignment.CENTER,
      true, false);
  public static final IGridDialogLayoutData FILL_VERTICAL = create(GridAlignment.BEGINNING, GridAlignment.FILL,
      false, true);
  public static final IGridDialogLayoutData FILL_BOTH = create(GridAlignment.FILL, GridAlignment.FILL, true,
      true);
  /**
   * END without grabbing keeps the component at its own width on the right of its cell.
   */
  public static final IGridDialogLayoutData RIGHT = create(GridAlignment.END, GridAlignment.CENTER, false, false);
  public static final IGridDialogLayoutData CENTER = create(GridAlignment.CENTER, GridAlignment.CENTER, false,
      false);
  /**
   * Holds the same values as any new instance: BEGINNING, CENTER, no grabbing, span 1, no hints,
   * no indent.
   */
  public static final IGridDialogLayoutData DEFAULT = new GridDialogLayoutData();

  private GridAlignment horizontalAlignment = GridAlignment.BEGINNING;
  private GridAlignment verticalAlignment = GridAlignment.CENTER;
  private int horizontalSpan = 1;
  private int verticalSpan = 1;
  private boolean grabExcessHorizontalSpace;
  private boolean grabExcessVerticalSpace;
  /**
   * -1 means no hint, so the component's own preferred size is used.
   */
  private int widthHint = -1;
  private int heightHint = -1;
  private int horizontalIndent;

  public GridDialogLayoutData()
  {
  }

  /** Copies the given data. */
  public GridDialogLayoutData(final IGridDialogLayoutData data)
  {
    // Reads every value through the interface, so any implementation can serve as template; the
    // spans are taken as reported, without the at-least-one clamp of the setters.
    horizontalAlignment = data.getHorizontalAlignment();
    verticalAlignment = data.getVerticalAlignment();
    horizontalSpan = data.getHorizontalSpan();
    verticalSpan = data.getVerticalSpan();
    grabExcessHorizontalSpace = data.isGrabExcessHorizontalSpace();
    grabExcessVerticalSpace = data.isGrabExcessVerticalSpace();
    widthHint = data.getWidthHint();
    heightHint = data.getHeightHint();
    horizontalIndent = data.getHorizontalIndent();
  }

  /**
   * Starts from a default instance, so spans, hints and indent of every preset stay at their
   * defaults.
   */
  private static GridDialogLayoutData create(final GridAlignment horizontal, final GridAlignment vertical,
      final boolean grabHorizontal, final boolean grabVertical)
  {
    final GridDialogLayoutData data = new GridDialogLayoutData();
    data.setHorizontalAlignment(horizontal);
    data.setVerticalAlignment(vertical);
    data.setGrabExcessHorizontalSpace(grabHorizontal);
    data.setGrabExcessVerticalSpace(grabVertical);
    return data;
  }

  @Override
  public GridAlignment getHorizontalAlignment()
  {
    return horizontalAlignment;
  }

  public void setHorizontalAlignment(final GridAlignment horizontalAlignment)
  {
    this.horizontalAlignment = horizontalAlignment;
  }

  @Override
  public GridAlignment getVerticalAlignment()
  {
    return verticalAlignment;
  }

  public void setVerticalAlignment(final GridAlignment verticalAlignment)
  {
    this.verticalAlignment = verticalAlignment;
  }

  @Override
  public int getHorizontalSpan()
  {
    return horizontalSpan;
  }

  public void setHorizontalSpan(final int horizontalSpan)
  {
    // Values below 1 become 1, so 0 or -3 both give a span of 1 and a component always covers at
    // least one column.
    this.horizontalSpan = Math.max(1, horizontalSpan);
  }

  @Override
  public int getVerticalSpan()
  {
    return verticalSpan;
  }

  public void setVerticalSpan(final int verticalSpan)
  {
    // Same clamp as the horizontal span.
    this.verticalSpan = Math.max(1, verticalSpan);
  }

  @Override
  public boolean isGrabExcessHorizontalSpace()
  {
    return grabExcessHorizontalSpace;
  }

  public void setGrabExcessHorizontalSpace(final boolean grabExcessHorizontalSpace)
  {
    this.grabExcessHorizontalSpace = grabExcessHorizontalSpace;
  }

  @Override
  public boolean isGrabExcessVerticalSpace()
  {
    return grabExcessVerticalSpace;
  }

  public void setGrabExcessVerticalSpace(final boolean grabExcessVerticalSpace)
  {
    this.grabExcessVerticalSpace = grabExcessVerticalSpace;
  }

  @Override
  public int getWidthHint()
  {
    return widthHint;
  }

  public void setWidthHint(final int widthHint)
  {
    // No range is checked; -1 falls back to the component's own width.
    this.widthHint = widthHint;
  }

  @Override
  public int getHeightHint()
  {
    return heightHint;
  }

  public void setHeightHint(final int heightHint)
  {
    this.heightHint = heightHint;
  }

  @Override
  public int getHorizontalIndent()
  {
    return horizontalIndent;
  }

  public void setHorizontalIndent(final int horizontalIndent)
  {
    this.horizontalIndent = horizontalIndent;
  }
}
