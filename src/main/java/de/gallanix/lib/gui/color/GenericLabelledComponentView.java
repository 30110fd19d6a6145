/*
 * Pairs a new JLabel showing the given text with a caller-supplied component and links the label
 * to that component, so a layout can place both separately through the two getters.
 */
package de.gallanix.lib.gui.color;

import javax.swing.JComponent;
import javax.swing.JLabel;

import net.gallanix.commons.swing.component.ILabelledView;

/**
 * A component with a label for it.
 */
public class GenericLabelledComponentView implements ILabelledView
{
  private final JLabel label;
  private final JComponent content;

  public GenericLabelledComponentView(final String labelText, final JComponent content)
  {
    this.label = new JLabel(labelText);
    this.content = content;
    label.setLabelFor(content);
  }

  @Override
  public JComponent getLabel()
  {
    return label;
  }

  @Override
  public JComponent getContent()
  {
    return content;
  }
}
