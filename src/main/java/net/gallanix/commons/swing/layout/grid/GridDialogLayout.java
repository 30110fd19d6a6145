/*
 * Each size query and each layout rebuilds a Grid from the container's visible children.
 * Components are placed left to right, wrapping when a span no longer fits and skipping cells held
 * by row spans from above. Column widths and row heights then grow, first from single-span cells
 * and then from wider spans. Preferred and minimum sizes add up these sizes plus spacing and
 * insets. layoutContainer spreads the surplus or shortfall over grabbing columns and rows, then
 * positions each component in its cell by its alignment; only the constraint map persists between
 * calls.
 */
package net.gallanix.commons.swing.layout.grid;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.gallanix.commons.swing.layout.util.LayoutUtilities;

/**
 * Lays components out row by row in a grid of a fixed number of columns. Each component may span
 * several columns and rows, be aligned in or fill its cell and claim excess space (see
 * {@link GridDialogLayoutData}); an {@link EndOfLineMarkerComponent} ends the current row.
 */
public class GridDialogLayout implements LayoutManager2
{
  private final int numColumns;
  private final boolean makeColumnsEqualWidth;
  /**
   * Spacings can change after construction; new values take effect at the next size query or
   * layout, since nothing is cached.
   */
  private int horizontalSpacing;
  private int verticalSpacing;
  /**
   * Components without an entry use GridDialogLayoutData.DEFAULT.
   */
  private final Map<Component, IGridDialogLayoutData> constraints = new HashMap<Component, IGridDialogLayoutData>();

  public GridDialogLayout(final int numColumns, final boolean makeColumnsEqualWidth)
  {
    this(numColumns, makeColumnsEqualWidth, LayoutUtilities.getComponentSpacing(),
        LayoutUtilities.getComponentSpacing());
  }

  public GridDialogLayout(final int numColumns, final boolean makeColumnsEqualWidth, final int horizontalSpacing,
      final int verticalSpacing)
  {
    // At least one column is required, because the grid arrays and the span clamping depend on it.
    if (numColumns < 1)
    {
      throw new IllegalArgumentException("numColumns must be at least 1: " + numColumns); //$NON-NLS-1$
    }
    this.numColumns = numColumns;
    this.makeColumnsEqualWidth = makeColumnsEqualWidth;
    this.horizontalSpacing = horizontalSpacing;
    this.verticalSpacing = verticalSpacing;
  }

  public int getColumnCount()
  {
    return numColumns;
  }

  public void setHorizontalSpacing(final int horizontalSpacing)
  {
    this.horizontalSpacing = horizontalSpacing;
  }

  public void setVerticalSpacing(final int verticalSpacing)
  {
    this.verticalSpacing = verticalSpacing;
  }

  @Override
  public void addLayoutComponent(final Component component, final Object constraint)
  {
    // A null constraint drops any stored data, so the component falls back to the default; objects
    // that are not layout data are rejected.
    if (constraint == null)
    {
      constraints.remove(component);
    }
    else if (constraint instanceof IGridDialogLayoutData)
    {
      constraints.put(component, (IGridDialogLayoutData) constraint);
    }
    else
    {
      throw new IllegalArgumentException("Constraint must be IGridDialogLayoutData: " + constraint); //$NON-NLS-1$
    }
  }

  @Override
  public void addLayoutComponent(final String name, final Component component)
  {
    // no constraint: default layout data
  }

  @Override
  public void removeLayoutComponent(final Component component)
  {
    constraints.remove(component);
  }

  private IGridDialogLayoutData getData(final Component component)
  {
    final IGridDialogLayoutData data = constraints.get(component);
    return data == null ? GridDialogLayoutData.DEFAULT : data;
  }

  /** A component placed in the grid. */
  private static final class Cell
  {
    Component component;
    IGridDialogLayoutData data;
    int row, column, rowSpan, columnSpan;
    int width, height;
  }

  /** Grid of the parent's visible components with their sizes, either minimum or preferred. */
  private final class Grid
  {
    final List<Cell> cells = new ArrayList<Cell>();
    int rowCount;
    int[] widths, heights;
    boolean[] grabColumns, grabRows;

    Grid(final Container parent, final boolean minimum)
    {
      // Holds one boolean row per grid row, grown on demand, recording cells taken by earlier
      // components, including rows reached only through row spans.
      final List<boolean[]> occupied = new ArrayList<boolean[]>();
      int row = 0;
      int column = 0;
      for (final Component component : parent.getComponents())
      {
        // A marker ends the row only when something was placed in it. A marker at the start of a
        // row, or two markers in a row, add no empty row, and markers count even when invisible.
        if (component instanceof EndOfLineMarkerComponent)
        {
          if (column > 0)
          {
            row++;
            column = 0;
          }
          continue;
        }
        if (!component.isVisible())
        {
          continue;
        }
        final Cell cell = new Cell();
        cell.component = component;
        cell.data = getData(component);
        // Spans are clamped to at least 1, and a column span to the column count, so the component
        // always fits into an empty row.
        cell.columnSpan = Math.min(Math.max(1, cell.data.getHorizontalSpan()), numColumns);
        cell.rowSpan = Math.max(1, cell.data.getVerticalSpan());
        // Moves right until the cell is free, wrapping to the next row when the span would run
        // past the last column. For example, with 3 columns, column 2 and span 2, 2 + 2 > 3 sends
        // the component to column 0 of the next row. Rows past the occupied list are free, so the
        // loop ends.
        while (true)
        {
          if (column + cell.columnSpan > numColumns)
          {
            row++;
            column = 0;
          }
          if (isFree(occupied, row, column, cell))
          {
            break;
          }
          column++;
        }
        cell.row = row;
        cell.column = column;
        for (int r = row; r < row + cell.rowSpan; r++)
        {
          while (occupied.size() <= r)
          {
            occupied.add(new boolean[numColumns]);
          }
          for (int c = column; c < column + cell.columnSpan; c++)
          {
            occupied.get(r)[c] = true;
          }
        }
        // In minimum mode only a grabbing direction uses the minimum size; other components keep
        // their preferred size even then.
        final Dimension size = minimum && cell.data.isGrabExcessHorizontalSpace() ? component.getMinimumSize()
            : component.getPreferredSize();
        final Dimension heightSize = minimum && cell.data.isGrabExcessVerticalSpace()
            ? component.getMinimumSize() : component.getPreferredSize();
        // A width hint of 0 or more replaces the measured width; the indent is added on top and
        // removed again in layoutContainer.
        cell.width = (cell.data.getWidthHint() >= 0 ? cell.data.getWidthHint() : size.width)
            + cell.data.getHorizontalIndent();
        cell.height = cell.data.getHeightHint() >= 0 ? cell.data.getHeightHint() : heightSize.height;
        cells.add(cell);
        column += cell.columnSpan;
      }
      // Rows reached only by row spans count too, while a marker after the last component adds no
      // row.
      rowCount = occupied.size();
      grabColumns = new boolean[numColumns];
      grabRows = new boolean[rowCount];
      widths = new int[numColumns];
      heights = new int[rowCount];
      for (final Cell cell : cells)
      {
        markGrab(grabColumns, cell.column, cell.columnSpan, cell.data.isGrabExcessHorizontalSpace());
        markGrab(grabRows, cell.row, cell.rowSpan, cell.data.isGrabExcessVerticalSpace());
      }
      // Single-span cells are applied first, so wider spans only add what their columns or rows
      // still lack. The bound covers every span, since column spans are at most numColumns and row
      // spans end within rowCount.
      for (int span = 1; span <= Math.max(numColumns, rowCount); span++)
      {
        for (final Cell cell : cells)
        {
          if (cell.columnSpan == span)
          {
            widen(widths, grabColumns, cell.column, span, cell.width, horizontalSpacing);
          }
          if (cell.rowSpan == span)
          {
            widen(heights, grabRows, cell.row, span, cell.height, verticalSpacing);
          }
        }
      }
      // In equal-width mode every column takes the widest column's width.
      if (makeColumnsEqualWidth)
      {
        int max = 0;
        for (final int width : widths)
        {
          max = Math.max(max, width);
        }
        java.util.Arrays.fill(widths, max);
      }
    }

    private boolean isFree(final List<boolean[]> occupied, final int row, final int column, final Cell cell)
    {
      // Rows beyond the occupied list have nothing in them yet.
      for (int r = row; r < Math.min(row + cell.rowSpan, occupied.size()); r++)
      {
        for (int c = column; c < column + cell.columnSpan; c++)
        {
          if (occupied.get(r)[c])
          {
            return false;
          }
        }
      }
      return true;
    }

    int total(final int[] sizes, final int spacing)
    {
      int sum = 0;
      for (final int size : sizes)
      {
        sum += size;
      }
      // Spacing counts only between entries: sizes 10, 20 and 30 with spacing 5 give 70, and an
      // empty array gives 0.
      return sum + Math.max(0, sizes.length - 1) * spacing;
    }
  }

  private static void markGrab(final boolean[] grab, final int start, final int span, final boolean grabs)
  {
    // Only one entry per spanning cell grabs. If any spanned entry already grabs, nothing changes;
    // otherwise the last spanned entry is marked. For example, a cell over columns 0 to 2 with no
    // grabbing column marks column 2.
    if (!grabs)
    {
      return;
    }
    for (int i = start; i < start + span; i++)
    {
      if (grab[i])
      {
        return;
      }
    }
    grab[start + span - 1] = true;
  }

  /** Enlarges the spanned sizes so that they hold the needed size, giving grabbing ones the rest. */
  private static void widen(final int[] sizes, final boolean[] grab, final int start, final int span,
      final int needed, final int spacing)
  {
    // The current size includes the spacing inside the span. Missing space goes, from the last
    // entry backwards, to grabbing entries as rounded-up shares, or all to the last entry if none
    // grabs. For example, 10 missing over three grabbers gives 4, then 3, then 3.
    int current = (span - 1) * spacing;
    int grabCount = 0;
    for (int i = start; i < start + span; i++)
    {
      current += sizes[i];
      grabCount += grab[i] ? 1 : 0;
    }
    int missing = needed - current;
    for (int i = start + span - 1; i >= start && missing > 0; i--)
    {
      if (grabCount == 0 ? i == start + span - 1 : grab[i])
      {
        final int part = grabCount <= 1 ? missing : (missing + grabCount - 1) / grabCount;
        sizes[i] += part;
        missing -= part;
        grabCount--;
      }
    }
  }

  /** Spreads the difference between available and needed space over the grabbing entries. */
  private static void distribute(final int[] sizes, final boolean[] grab, final int difference)
  {
    int grabCount = 0;
    for (final boolean g : grab)
    {
      grabCount += g ? 1 : 0;
    }
    // Nothing changes when no entry grabs, so a grid without grabbing entries keeps its preferred
    // sizes even if they overflow or leave a gap.
    if (grabCount == 0 || difference == 0)
    {
      return;
    }
    int rest = difference;
    for (int i = 0; i < sizes.length; i++)
    {
      if (grab[i])
      {
        // Each grabber gets the remaining difference divided by the remaining grabbers, rounded
        // toward zero, so the last one takes the remainder: 10 over three gives 3, 3 and 4.
        // Shrinking stops at zero, which can leave the total above the available space.
        final int part = rest / grabCount--;
        sizes[i] = Math.max(0, sizes[i] + part);
        rest -= part;
      }
    }
  }

  private Dimension layoutSize(final Container parent, final boolean minimum)
  {
    final Grid grid = new Grid(parent, minimum);
    // The parent's insets are added around the grid.
    final Insets insets = parent.getInsets();
    return new Dimension(grid.total(grid.widths, horizontalSpacing) + insets.left + insets.right,
        grid.total(grid.heights, verticalSpacing) + insets.top + insets.bottom);
  }

  @Override
  public Dimension preferredLayoutSize(final Container parent)
  {
    // Holds the AWT tree lock so the child list does not change while the grid is built.
    synchronized (parent.getTreeLock())
    {
      return layoutSize(parent, false);
    }
  }

  @Override
  public Dimension minimumLayoutSize(final Container parent)
  {
    synchronized (parent.getTreeLock())
    {
      return layoutSize(parent, true);
    }
  }

  @Override
  public Dimension maximumLayoutSize(final Container target)
  {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  @Override
  public void layoutContainer(final Container parent)
  {
    synchronized (parent.getTreeLock())
    {
      // Layout always starts from preferred sizes; the minimum grid is used only for
      // minimumLayoutSize.
      final Grid grid = new Grid(parent, false);
      final Insets insets = parent.getInsets();
      final int availableWidth = parent.getWidth() - insets.left - insets.right;
      final int availableHeight = parent.getHeight() - insets.top - insets.bottom;
      // With equal widths and surplus space, every column gets the same share regardless of
      // grabbing: 310 pixels, 3 columns and spacing 5 give (310 - 10) / 3 = 100 each. Otherwise,
      // including when space is short, grabbing columns absorb the difference.
      if (makeColumnsEqualWidth && availableWidth > grid.total(grid.widths, horizontalSpacing))
      {
        java.util.Arrays.fill(grid.widths, (availableWidth - (numColumns - 1) * horizontalSpacing) / numColumns);
      }
      else
      {
        distribute(grid.widths, grid.grabColumns, availableWidth - grid.total(grid.widths, horizontalSpacing));
      }
      distribute(grid.heights, grid.grabRows, availableHeight - grid.total(grid.heights, verticalSpacing));
      // Each offset is the left or top edge of a column or row, starting inside the insets.
      final int[] xs = offsets(grid.widths, insets.left, horizontalSpacing);
      final int[] ys = offsets(grid.heights, insets.top, verticalSpacing);
      for (final Cell cell : grid.cells)
      {
        final int indent = cell.data.getHorizontalIndent();
        final int cellX = xs[cell.column] + indent;
        // A cell runs from its indented start to the right edge of its last spanned column,
        // covering the spacing between spanned columns.
        final int cellWidth = xs[cell.column + cell.columnSpan - 1] + grid.widths[cell.column + cell.columnSpan - 1]
            - cellX;
        final int cellY = ys[cell.row];
        final int cellHeight = ys[cell.row + cell.rowSpan - 1] + grid.heights[cell.row + cell.rowSpan - 1] - cellY;
        // The component never exceeds its cell; cell.width included the indent, so it is
        // subtracted here.
        final int width = Math.min(cell.width - indent, cellWidth);
        final int height = Math.min(cell.height, cellHeight);
        final int[] x = align(cell.data.getHorizontalAlignment(), cellX, cellWidth, width);
        final int[] y = align(cell.data.getVerticalAlignment(), cellY, cellHeight, height);
        // Negative sizes from a cramped cell are clamped to zero.
        cell.component.setBounds(x[0], y[0], Math.max(0, x[1]), Math.max(0, y[1]));
      }
    }
  }

  private static int[] offsets(final int[] sizes, final int start, final int spacing)
  {
    // For example, sizes 50 and 30 with start 4 and spacing 5 give offsets 4 and 59.
    final int[] offsets = new int[sizes.length];
    int position = start;
    for (int i = 0; i < sizes.length; i++)
    {
      offsets[i] = position;
      position += sizes[i] + spacing;
    }
    return offsets;
  }

  /** Position and size of a component of the given size in a cell. */
  private static int[] align(final GridAlignment alignment, final int cellStart, final int cellSize,
      final int size)
  {
    switch (alignment)
    {
      case FILL:
        return new int[] { cellStart, cellSize };
      case CENTER:
        // For example, size 20 in a cell of size 100 starting at 10 is placed at 50.
        return new int[] { cellStart + (cellSize - size) / 2, size };
      case END:
        return new int[] { cellStart + cellSize - size, size };
      // BEGINNING keeps the component at the cell start.
      default:
        return new int[] { cellStart, size };
    }
  }

  @Override
  public float getLayoutAlignmentX(final Container target)
  {
    return 0.5f;
  }

  @Override
  public float getLayoutAlignmentY(final Container target)
  {
    return 0.5f;
  }

  @Override
  public void invalidateLayout(final Container target)
  {
    // sizes are computed on each call
  }
}
