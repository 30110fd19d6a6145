/*
 * Configuration that ignores the font and always shows the text given at construction.
 */
package net.gallanix.commons.swing.fontchooser.view.button;

import java.awt.Font;

/**
 * Font chooser button with a fixed text.
 */
public class LabelFontChooserButtonConfiguration implements IFontChooserButtonConfiguration
{
  private final String label;

  public LabelFontChooserButtonConfiguration(final String label)
  {
    this.label = label;
  }

  @Override
  public String getButtonText(final Font font)
  {
    // The font argument plays no part, so the text is the same for every font.
    return label;
  }
}
