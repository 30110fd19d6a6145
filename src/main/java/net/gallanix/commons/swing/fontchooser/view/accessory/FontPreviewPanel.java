package net.gallanix.commons.swing.fontchooser.view.accessory;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Shows a sample text in the chosen font.
 */
public class FontPreviewPanel implements IFontChooserAccessory
{
  private final JLabel label = new JLabel("AaBbYyZz 0123", SwingConstants.CENTER); //$NON-NLS-1$

  /** @param titled whether the preview has a titled border */
  public FontPreviewPanel(final boolean titled)
  {
    label.setPreferredSize(new Dimension(250, 60));
    label.setBorder(titled ? BorderFactory.createTitledBorder("Vorschau") //$NON-NLS-1$
        : BorderFactory.createEtchedBorder());
  }

  @Override
  public JComponent getContent()
  {
    return label;
  }

  @Override
  public void fontChanged(final Font font)
  {
    label.setFont(font);
  }
}
