package net.gallanix.commons.swing.color.widgets;

import java.awt.Color;

import net.gallanix.commons.core.model.ObjectModel;

/**
 * Model of a color (with alpha) that tells its listeners when the color changes.
 */
public class ColorModel extends ObjectModel<Color>
{
  public ColorModel()
  {
    this(Color.BLACK);
  }

  public ColorModel(final Color color)
  {
    super(color);
  }

  public Color getColor()
  {
    return getValue();
  }

  public void setColor(final Color color)
  {
    setValue(color);
  }
}
