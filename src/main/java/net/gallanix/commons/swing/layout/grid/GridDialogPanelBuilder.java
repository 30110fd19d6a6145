/*
 * Collects dialog components in add order and turns them into one JPanel laid out by
 * GridDialogLayout. createPanel first asks every component for its column count and takes the
 * largest, at least 1, for the grid. Then each component adds its widgets in add order, each
 * followed by an end-of-line marker. Spacing and the equal-width flag are fixed at construction.
 */
package net.gallanix.commons.swing.layout.grid;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.JPanel;

import net.gallanix.commons.swing.layout.util.LayoutUtilities;

/**
 * Collects dialog components and builds a panel in which each fills its rows of one shared grid,
 * whose column count is the largest one needed.
 */
public class GridDialogPanelBuilder
{
  private final List<IDialogComponent> components = new ArrayList<IDialogComponent>();
  private final boolean makeColumnsEqualWidth;
  private final int horizontalSpacing;
  private final int verticalSpacing;

  public GridDialogPanelBuilder()
  {
    this(false);
  }

  public GridDialogPanelBuilder(final boolean makeColumnsEqualWidth)
  {
    this(makeColumnsEqualWidth, LayoutUtilities.getComponentSpacing(), LayoutUtilities.getComponentSpacing());
  }

  public GridDialogPanelBuilder(final boolean makeColumnsEqualWidth, final int horizontalSpacing,
      final int verticalSpacing)
  {
    this.makeColumnsEqualWidth = makeColumnsEqualWidth;
    this.horizontalSpacing = horizontalSpacing;
    this.verticalSpacing = verticalSpacing;
  }

  public void add(final IDialogComponent component)
  {
    components.add(component);
  }

  /** Adds an empty row of the given height. */
  public void addVerticalSpacing(final int height)
  {
    // The row reports one column, so it never widens the grid, yet its rigid area spans all
    // columns; the height is used as given, in pixels.
    add(new IDialogComponent()
    {
      @Override
      public int getColumnCount()
      {
        return 1;
      }

      @Override
      public void fillInto(final JPanel panel, final int columnCount)
      {
        panel.add(Box.createRigidArea(new Dimension(0, height)),
            GridDialogLayoutDataFactory.createHorizontalSpanData(columnCount));
      }
    });
  }

  public JPanel createPanel()
  {
    // Starting at 1 gives an empty builder a valid one-column layout.
    int columnCount = 1;
    for (final IDialogComponent component : components)
    {
      columnCount = Math.max(columnCount, component.getColumnCount());
    }
    final JPanel panel = new JPanel(new GridDialogLayout(columnCount, makeColumnsEqualWidth, horizontalSpacing,
        verticalSpacing));
    for (final IDialogComponent component : components)
    {
      // Each call of createPanel builds a new panel and calls fillInto on every component again.
      component.fillInto(panel, columnCount);
      panel.add(new EndOfLineMarkerComponent());
    }
    return panel;
  }
}
