package de.gallanix.lib.gui.text;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * Editor of a hidable colored text; its title is a check box that switches the text on and off.
 */
public class HidableColoredTextView extends ColoredTextView
{
  private JCheckBox checkBox;

  public HidableColoredTextView(final IHidableColoredText text, final String title)
  {
    super(text, title);
  }

  @Override
  protected JComponent createTitle(final String title)
  {
    checkBox = new JCheckBox(title);
    return checkBox;
  }

  @Override
  protected void updateTitleAttribute()
  {
    ((IHidableColoredText) getColoredText()).setVisible(checkBox.isSelected());
  }

  @Override
  protected void updateTitleComponent()
  {
    checkBox.setSelected(((IHidableColoredText) getColoredText()).isVisible());
  }
}
