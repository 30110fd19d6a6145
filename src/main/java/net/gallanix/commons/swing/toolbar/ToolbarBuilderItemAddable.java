package net.gallanix.commons.swing.toolbar;

import net.gallanix.commons.core.grouped.IItemAddable;

/**
 * Adds tool bar items and separators to a tool bar builder.
 */
public class ToolbarBuilderItemAddable implements IItemAddable<IToolBarItem>
{
  private final ToolBarBuilder builder;

  public ToolbarBuilderItemAddable(final ToolBarBuilder builder)
  {
    this.builder = builder;
  }

  @Override
  public void addItem(final IToolBarItem item)
  {
    item.addTo(builder);
  }

  @Override
  public void addSeparator()
  {
    builder.addSeparator();
  }
}
