/*
 * Puts the added buttons into an inner GridLayout panel of one row or one column, whose cells all
 * have the same size, and wraps it in a one-column GridDialogLayout panel that places the group.
 * Buttons stay in add order and are read only when createPanel runs.
 */
package net.gallanix.commons.swing.layout.util;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

import net.gallanix.commons.swing.layout.grid.GridAlignment;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;

/**
 * Builds a panel of equally sized buttons: a row aligned right, or a column aligned to the top.
 */
public class ButtonPanelBuilder
{
  private final LayoutDirection direction;
  private final List<Component> buttons = new ArrayList<Component>();

  public ButtonPanelBuilder()
  {
    this(LayoutDirection.HORIZONTAL);
  }

  public ButtonPanelBuilder(final LayoutDirection direction)
  {
    this.direction = direction;
  }

  public void add(final Component button)
  {
    buttons.add(button);
  }

  public JButton add(final Action action)
  {
    final JButton button = new JButton(action);
    add(button);
    return button;
  }

  public JPanel createPanel()
  {
    final boolean horizontal = direction == LayoutDirection.HORIZONTAL;
    final int spacing = LayoutUtilities.getComponentSpacing();
    // A count of zero lets that dimension grow with the buttons: three buttons in a row give a 1x3
    // grid of equal cells.
    final JPanel buttonPanel = new JPanel(horizontal ? new GridLayout(1, 0, spacing, 0) : new GridLayout(0, 1, 0,
        spacing));
    for (final Component button : buttons)
    {
      buttonPanel.add(button);
    }
    final JPanel panel = new JPanel(new GridDialogLayout(1, false, 0, 0));
    final GridDialogLayoutData data = new GridDialogLayoutData();
    data.setGrabExcessHorizontalSpace(true);
    data.setGrabExcessVerticalSpace(true);
    // The group takes all space, but END keeps a row at its own width on the right, while FILL
    // stretches a column to the full width and BEGINNING puts it at the top.
    data.setHorizontalAlignment(horizontal ? GridAlignment.END : GridAlignment.FILL);
    data.setVerticalAlignment(horizontal ? GridAlignment.CENTER : GridAlignment.BEGINNING);
    panel.add(buttonPanel, data);
    return panel;
  }
}
