package de.gallanix.lib.gui.color;

import net.gallanix.commons.swing.color.widgets.ColorChooserButton;
import net.gallanix.commons.swing.color.widgets.ColorModel;
import net.gallanix.commons.swing.color.widgets.IColorChooserConfiguration;

/**
 * A label and a button that shows the color of the model and lets the user choose another.
 */
public class ColorView extends GenericLabelledComponentView
{
  public ColorView(final String labelText, final ColorModel model, final IColorChooserConfiguration configuration)
  {
    super(labelText, new ColorChooserButton(model, configuration).getContent());
  }
}
