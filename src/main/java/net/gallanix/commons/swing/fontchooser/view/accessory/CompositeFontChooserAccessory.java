/*
 * Stacks child accessories in a one-column grid and forwards each font change to every child in
 * array order.
 */
package net.gallanix.commons.swing.fontchooser.view.accessory;

import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JPanel;

import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;

/**
 * Several accessories one below the other.
 */
public class CompositeFontChooserAccessory implements IFontChooserAccessory
{
  private final IFontChooserAccessory[] accessories;
  private JPanel content;

  public CompositeFontChooserAccessory(final IFontChooserAccessory[] accessories)
  {
    // Works on a copy of the array, so later changes to the caller's array do not add or swap
    // children.
    this.accessories = accessories.clone();
  }

  @Override
  public JComponent getContent()
  {
    // Built on the first request and then reused, so each child's content is added to one panel
    // only once.
    if (content == null)
    {
      content = new JPanel(new GridDialogLayout(1, false));
      for (final IFontChooserAccessory accessory : accessories)
      {
        content.add(accessory.getContent(), GridDialogLayoutData.FILL_BOTH);
      }
    }
    return content;
  }

  @Override
  public void fontChanged(final Font font)
  {
    for (final IFontChooserAccessory accessory : accessories)
    {
      accessory.fontChanged(font);
    }
  }
}
