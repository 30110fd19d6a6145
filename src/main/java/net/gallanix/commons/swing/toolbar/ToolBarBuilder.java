/*
 * Fills a single JToolBar with buttons for actions and with arbitrary components, styling buttons
 * through ToolBarUtilities. Separators go wherever they are added in call order, and getToolBar
 * returns the same tool bar instance throughout.
 */
package net.gallanix.commons.swing.toolbar;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JToolBar;

/**
 * Builds a tool bar of actions and components.
 */
public class ToolBarBuilder
{
  private final JToolBar toolBar = new JToolBar();

  public ToolBarBuilder()
  {
    this(true);
  }

  /** @param withBorder whether the tool bar shows its border */
  public ToolBarBuilder(final boolean withBorder)
  {
    ToolBarUtilities.setToolBarProperties(toolBar);
    // setToolBarProperties turns border painting off, so this call must come after it for the flag
    // to take effect; when there is no border, the border itself is also removed.
    toolBar.setBorderPainted(withBorder);
    if (!withBorder)
    {
      toolBar.setBorder(null);
    }
  }

  public AbstractButton add(final Action action)
  {
    final AbstractButton button = ToolBarUtilities.createToolBarButton(action);
    toolBar.add(button);
    return button;
  }

  public void add(final Action[] actions)
  {
    for (final Action action : actions)
    {
      add(action);
    }
  }

  public void add(final Component component)
  {
    if (component instanceof AbstractButton)
    {
      ToolBarUtilities.configureToolBarButton((AbstractButton) component);
    }
    toolBar.add(component);
  }

  public void add(final Component[] components)
  {
    for (final Component component : components)
    {
      add(component);
    }
  }

  public void addSeparator()
  {
    toolBar.addSeparator();
  }

  public JToolBar getToolBar()
  {
    return toolBar;
  }
}
