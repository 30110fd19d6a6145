/*
 * Adapts a component container to the grid dialog layout. The container's content goes into a
 * single cell that spans every column of the row and fills it in both directions.
 */
package net.gallanix.commons.swing.component;

import javax.swing.JPanel;

import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutDataFactory;
import net.gallanix.commons.swing.layout.grid.IDialogComponent;

/**
 * Dialog component showing the content of a container over the full width.
 */
public class ComponentContainerDialogComponent implements IDialogComponent
{
  private final IComponentContainer container;

  public ComponentContainerDialogComponent(final IComponentContainer container)
  {
    this.container = container;
  }

  @Override
  public int getColumnCount()
  {
    // Asks for one column only; fillInto still spans whatever column count the panel has, so a
    // 3-column grid gives a cell 3 columns wide.
    return 1;
  }

  @Override
  public void fillInto(final JPanel panel, final int columnCount)
  {
    panel.add(container.getContent(), GridDialogLayoutDataFactory.createHorizontalSpanData(columnCount,
        GridDialogLayoutData.FILL_BOTH));
  }
}
