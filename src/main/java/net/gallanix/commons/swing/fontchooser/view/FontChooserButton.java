/*
 * Wraps a JButton that mirrors a FontModel. A click opens a font dialog with a titled preview,
 * seeded with the model's font, and writes a chosen font back to the model. The button listens to
 * the model, so any font change, from the dialog or from elsewhere, refreshes its text and tooltip
 * through updateButton.
 */
package net.gallanix.commons.swing.fontchooser.view;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;

import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.fontchooser.model.FontModel;
import net.gallanix.commons.swing.fontchooser.util.FontUtilities;
import net.gallanix.commons.swing.fontchooser.view.accessory.FontPreviewPanel;
import net.gallanix.commons.swing.fontchooser.view.button.IFontChooserButtonConfiguration;

/**
 * Button that shows the font of a model and lets the user choose another one.
 */
public class FontChooserButton
{
  private final FontModel model;
  private final IFontChooserButtonConfiguration configuration;
  /**
   * Each button owns its own dialog factory and preview panel, reused for every click.
   */
  private final IFontChooserDialogFactory dialogFactory = new AccessoryFontChooserDialogFactory(
      new FontPreviewPanel(true));
  private final JButton button = new JButton();

  public FontChooserButton(final FontModel model)
  {
    this(model, new IFontChooserButtonConfiguration()
    {
      @Override
      public String getButtonText(final Font font)
      {
        return FontUtilities.getDescription(font);
      }
    });
  }

  public FontChooserButton(final FontModel model, final IFontChooserButtonConfiguration configuration)
  {
    this.model = model;
    this.configuration = configuration;
    button.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(final ActionEvent e)
      {
        final Font font = dialogFactory.showDialog(button, model.getFont());
        // Null means the user cancelled, so the model keeps its font.
        if (font != null)
        {
          model.setFont(font);
        }
      }
    });
    model.addChangeListener(new IChangeListener()
    {
      @Override
      public void stateChanged()
      {
        updateButton();
      }
    });
    // Sets text and tooltip once, before the first model change arrives.
    updateButton();
  }

  private void updateButton()
  {
    button.setText(configuration.getButtonText(model.getFont()));
    // The tooltip shows the font description even when the configuration returns a fixed text.
    button.setToolTipText(FontUtilities.getDescription(model.getFont()));
  }

  public JComponent getContent()
  {
    return button;
  }

  public void setEnabled(final boolean enabled)
  {
    button.setEnabled(enabled);
  }
}
