package de.gallanix.lib.gui.text;

import de.gallanix.lib.gui.text.component.LabelTextComponent;

/**
 * Shows a hidable colored text in a Swing label, which is hidden with the text.
 */
public class HidableSwingColoredText extends SwingColoredText
{
  public HidableSwingColoredText(final LabelTextComponent label)
  {
    super(label);
  }

  @Override
  public void adjustTo(final IColoredText text)
  {
    super.adjustTo(text);
    getComponent().setVisible(!(text instanceof IHidableColoredText) || ((IHidableColoredText) text).isVisible());
  }
}
