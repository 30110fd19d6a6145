package net.gallanix.commons.swing.toolbar;

/**
 * Entry of a tool bar, adding itself to a builder.
 */
public interface IToolBarItem
{
  void addTo(ToolBarBuilder builder);
}
