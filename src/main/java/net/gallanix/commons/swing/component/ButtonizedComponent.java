/*
 * Pairs a component with a button that runs an action, side by side in one panel that getContent
 * returns. The constructor builds the whole panel once; setEnabled and setButtonVisible then
 * change both parts, or only the button, on that same panel.
 */
package net.gallanix.commons.swing.component;

import java.awt.BorderLayout;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import net.gallanix.commons.swing.layout.util.LayoutUtilities;

/**
 * A component with a small button for an action beside it; the button shows only the icon.
 */
public class ButtonizedComponent implements IComponentContainer
{
  private final JComponent component;
  private final JButton button;
  private final JPanel content;

  public ButtonizedComponent(final Action action, final JComponent component)
  {
    this.component = component;
    this.button = new JButton(action);
    // Only when the action has a small icon is the text hidden. In that case the action's name
    // becomes the tooltip if the button has none yet, so an icon-only button still has a text
    // hint. Without an icon the button shows its text as usual.
    if (action.getValue(Action.SMALL_ICON) != null)
    {
      button.setHideActionText(true);
      if (button.getToolTipText() == null)
      {
        button.setToolTipText((String) action.getValue(Action.NAME));
      }
    }
    // The shared component spacing is the horizontal gap between component and button. The panel
    // is not opaque, so the parent's background shows through.
    content = new JPanel(new BorderLayout(LayoutUtilities.getComponentSpacing(), 0));
    content.setOpaque(false);
    // The component in CENTER takes the spare width, while the button in EAST keeps its preferred
    // width.
    content.add(component, BorderLayout.CENTER);
    content.add(button, BorderLayout.EAST);
  }

  @Override
  public JComponent getContent()
  {
    return content;
  }

  public void setEnabled(final boolean enabled)
  {
    component.setEnabled(enabled);
    button.setEnabled(enabled);
  }

  public void setButtonVisible(final boolean visible)
  {
    button.setVisible(visible);
    // Revalidate so the layout hands the freed or needed width to the component at once.
    content.revalidate();
  }
}
