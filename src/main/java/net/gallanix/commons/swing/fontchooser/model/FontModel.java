package net.gallanix.commons.swing.fontchooser.model;

import java.awt.Font;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.swing.fontchooser.util.FontUtilities;

/**
 * Model of a font that tells its listeners when the font changes.
 */
public class FontModel extends ObjectModel<Font>
{
  public FontModel()
  {
    this(FontUtilities.getDefaultFont());
  }

  public FontModel(final Font font)
  {
    super(font);
  }

  public Font getFont()
  {
    return getValue();
  }

  public void setFont(final Font font)
  {
    setValue(font);
  }
}
