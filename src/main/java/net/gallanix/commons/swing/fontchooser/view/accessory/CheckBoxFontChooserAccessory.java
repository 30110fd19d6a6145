package net.gallanix.commons.swing.fontchooser.view.accessory;

import java.awt.Font;

import javax.swing.JComponent;

import net.gallanix.commons.core.model.BooleanModel;
import net.gallanix.commons.swing.action.ActionWidgetFactory;
import net.gallanix.commons.swing.action.SmartToggleAction;

/**
 * Check box for a boolean option shown with the font chooser.
 */
public class CheckBoxFontChooserAccessory implements IFontChooserAccessory
{
  private final JComponent checkBox;

  public CheckBoxFontChooserAccessory(final BooleanModel model, final String text)
  {
    checkBox = ActionWidgetFactory.createCheckBox(new SmartToggleAction(model, text));
  }

  @Override
  public JComponent getContent()
  {
    return checkBox;
  }

  @Override
  public void fontChanged(final Font font)
  {
    // independent of the font
  }
}
