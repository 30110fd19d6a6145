package net.gallanix.commons.swing.toolbar;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

/**
 * Look of tool bars and their buttons: flat, not floatable, icon only where there is an icon.
 */
public final class ToolBarUtilities
{
  public static final Insets TOOLBAR_MARGIN = new Insets(1, 1, 1, 1);

  private ToolBarUtilities()
  {
  }

  /** Button for the action; a toggle button if the action has a selected state. */
  public static AbstractButton createToolBarButton(final Action action)
  {
    final AbstractButton button = action.getValue(Action.SELECTED_KEY) != null ? new JToggleButton(action)
        : new JButton(action);
    configureToolBarButton(button);
    return button;
  }

  public static void configureToolBarButton(final AbstractButton button)
  {
    button.setFocusable(false);
    button.setRolloverEnabled(true);
    button.setMargin(TOOLBAR_MARGIN);
    if (button.getIcon() != null)
    {
      button.setHideActionText(true);
      if (button.getToolTipText() == null && button.getAction() != null)
      {
        button.setToolTipText((String) button.getAction().getValue(Action.NAME));
      }
    }
  }

  public static void setToolBarProperties(final JToolBar toolBar)
  {
    toolBar.setFloatable(false);
    toolBar.setRollover(true);
    toolBar.setBorderPainted(false);
    toolBar.setMargin(TOOLBAR_MARGIN);
  }

  /** Panel holding several tool bars side by side. */
  public static Container createEmptyToolBar()
  {
    return new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
  }
}
